/*
 * Forwarding handler: each click calls showOptionsDialog on the stored GameActivity, which is also
 * passed as the method's argument.
 */
package at.startApp.gameCollection.applicationAndroid;

import android.view.View;

/**
 * Opens the options dialog for the given activity.
 */
class OptionsButtonClickListener implements View.OnClickListener
{
	final GameActivity gameActivity;
	
	OptionsButtonClickListener(GameActivity gameActivity)
	{
		this.gameActivity = gameActivity;
	}

	@Override
	public void onClick(View v)
	{
		gameActivity.showOptionsDialog(gameActivity);
	}
}
