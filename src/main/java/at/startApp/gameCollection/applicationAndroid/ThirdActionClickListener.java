package at.startApp.gameCollection.applicationAndroid;

import android.view.View;

/**
 * Opens the statistics screen of the given activity.
 */
class ThirdActionClickListener implements View.OnClickListener
{
	final GameActivity gameActivity;
	
	ThirdActionClickListener(GameActivity gameActivity)
	{
		this.gameActivity = gameActivity;
	}

	@Override
	public void onClick(View v)
	{
		gameActivity.openStatistics();
	}
}
