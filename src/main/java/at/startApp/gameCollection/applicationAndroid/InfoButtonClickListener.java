/*
 * Stateless forwarding handler: every click calls openGameInfo on the GameActivity supplied at
 * construction, ignoring the clicked view.
 */
package at.startApp.gameCollection.applicationAndroid;

import android.view.View;

/**
 * Opens the game info screen of the given activity.
 */
class InfoButtonClickListener implements View.OnClickListener
{
	final GameActivity gameActivity;
	
	InfoButtonClickListener(GameActivity gameActivity)
	{
		this.gameActivity = gameActivity;
	}

	@Override
	public void onClick(View v)
	{
		gameActivity.openGameInfo();
	}
}
