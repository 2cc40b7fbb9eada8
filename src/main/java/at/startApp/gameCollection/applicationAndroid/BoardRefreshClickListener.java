/*
 * Click handler that redraws the game view and then closes the dialog it was given.
 */
package at.startApp.gameCollection.applicationAndroid;

import android.app.Dialog;
import android.view.View;

class BoardRefreshClickListener implements View.OnClickListener
{
	final GameActivity gameActivity;
	private final Dialog dialog;

	BoardRefreshClickListener(GameActivity gameActivity, Dialog dialog)
    {
	    this.gameActivity = gameActivity;
	    this.dialog = dialog;
    }

	@Override
	public void onClick(View v)
	{
		// invalidate only schedules a redraw of the board; cancel then dismisses the dialog.
		gameActivity.getGameView().invalidate();
		dialog.cancel();
	}
}
