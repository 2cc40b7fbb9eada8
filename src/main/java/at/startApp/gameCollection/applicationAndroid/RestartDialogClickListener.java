/*
 * Holds only the activity given at construction and hands every dialog click to that activity's
 * restartGame, so one instance can serve several buttons of the same dialog.
 */
package at.startApp.gameCollection.applicationAndroid;

import android.app.Activity;
import android.content.DialogInterface;

class RestartDialogClickListener implements DialogInterface.OnClickListener
{
	private final Activity	activity;

	RestartDialogClickListener(Activity activity)
	{
		this.activity = activity;
	}

	/**
	 * Restarts the game for any button. The activity must be a GameActivity, or the cast throws.
	 */
	@Override
	public void onClick(DialogInterface dialog, int id)
	{
		((GameActivity) activity).restartGame();
	}
}
