/*
 * Click handler that finishes the given GameStatisticsActivity, so clicking its view closes the
 * statistics screen.
 */
package at.startApp.gameCollection.applicationAndroid;

import android.view.View;

class GameStatisticsFinishListener implements View.OnClickListener
{
    final GameStatisticsActivity activity;

    GameStatisticsFinishListener(GameStatisticsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        activity.finish();
    }
}
