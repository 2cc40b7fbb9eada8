/*
 * Click handler that finishes the given MainStatisticsActivity, so clicking its view closes the
 * statistics screen.
 */
package at.startApp.gameCollection.applicationAndroid;

import android.view.View;

class MainStatisticsFinishListener implements View.OnClickListener
{
    final MainStatisticsActivity activity;

    MainStatisticsFinishListener(MainStatisticsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        activity.finish();
    }
}
