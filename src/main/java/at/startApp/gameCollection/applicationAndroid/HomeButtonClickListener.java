/*
 * Back-to-home handler that asks before leaving a game in progress. It reads the controller state
 * of the activity's game view and either shows the quit dialog or finishes the activity straight
 * away.
 */
package at.startApp.gameCollection.applicationAndroid;

import android.view.View;

class HomeButtonClickListener implements View.OnClickListener
{
	final GameActivity gameActivity;

	HomeButtonClickListener(GameActivity gameActivity)
	{
		this.gameActivity = gameActivity;
	}
	
	@Override
	public void onClick(View v)
	{
		GameView gameView = gameActivity.getGameView();
		// With more than one board stack entry, a quit dialog asks first. Otherwise, or with no
		// view, the activity closes at once.
		if(gameView != null && gameView.controller.state.size() > 1)
		{
			gameActivity.showQuitDialog();
		}
		else
		{
			gameActivity.finish();
		}
	}
}
