/*
 * Click handler for one dialog button: it casts the stored host activity to GameActivity, asks it
 * to undo a move, and closes the dialog it was built with.
 */
package at.startApp.gameCollection.applicationAndroid;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

/**
 * Dialog button handler that asks the host activity to undo a move and then cancels the dialog.
 */
class UndoClickListener implements View.OnClickListener {

	/**
	 * Must be a GameActivity when clicked, or the cast in onClick throws ClassCastException.
	 */
	private final Activity hostActivity;
	final GameActivity gameActivity;
	private final Dialog dialog;

	UndoClickListener(GameActivity gameActivity, Activity hostActivity, Dialog dialog) {
		this.gameActivity = gameActivity;
		this.hostActivity = hostActivity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		((GameActivity) hostActivity).undoMove();
		// Cancelled only after the action returns, so an exception thrown by the action leaves the
		// dialog open.
		dialog.cancel();
	}
}
