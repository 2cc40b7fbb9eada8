/*
 * Forwarding handler: each click calls openStatistics on the stored GameActivity and ignores which
 * view was clicked.
 */
package at.startApp.gameCollection.applicationAndroid;

import android.view.View;

/**
 * Opens the statistics screen of the given activity.
 */
class StatisticsButtonClickListener implements View.OnClickListener
{
	final GameActivity gameActivity;
	
	StatisticsButtonClickListener(GameActivity gameActivity)
	{
		this.gameActivity = gameActivity;
	}

	@Override
	public void onClick(View v)
	{
		gameActivity.openStatistics();
	}
}
