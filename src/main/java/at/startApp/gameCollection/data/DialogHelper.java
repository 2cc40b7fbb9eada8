package at.startApp.gameCollection.data;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import at.startApp.gameCollection.GameResourceIds;

/**
 * common behaviour for the Alert Dialogs
 *
 */
public class DialogHelper {
	
	/** 
	 * create a dialog with title, message and an OK button without action and show it
	 */
	public static void showDialog(Activity activity, String title, String message, String usedKey) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle(title);
		builder.setMessage(message);
		builder.setPositiveButton(GameResourceIds.okButton, new NoOpClickListener());
		AlertDialog alert = builder.create();

		// removes the title bar
		alert.requestWindowFeature(Window.FEATURE_NO_TITLE);
				
		// place the dialog at the bottom right
		 WindowManager.LayoutParams lp = alert.getWindow().getAttributes();  
		 lp.gravity = Gravity.BOTTOM | Gravity.RIGHT;
		 alert.getWindow().setAttributes(lp);
	
		// A null usedKey skips marking it as used.
		if (usedKey != null) GamePrefs.markUsed(activity, usedKey);
		alert.show();
	}
	
	public static void setKeepScreenOn(Activity activity, boolean keepOn) {
		// The flag keeps the display on only while this activity's window is visible.
		if (keepOn) activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		else activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}

}
