package at.startApp.gameCollection.applicationAndroid;

import android.view.View;

/**
 * Opens the game info screen of the given activity.
 */
class SecondActionClickListener implements View.OnClickListener
{
	final GameActivity gameActivity;
	
	SecondActionClickListener(GameActivity gameActivity)
	{
		this.gameActivity = gameActivity;
	}

	@Override
	public void onClick(View v)
	{
		gameActivity.openGameInfo();
	}
}
