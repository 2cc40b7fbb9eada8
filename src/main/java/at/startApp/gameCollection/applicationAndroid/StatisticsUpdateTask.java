/*
 * Runnable that reloads game info into the activity's infoText when asked to, then posts message
 * 101 to the activity's handler, where StatisticsMessageCallback shows the text.
 */
package at.startApp.gameCollection.applicationAndroid;

import android.os.Bundle;
import android.os.Message;

class StatisticsUpdateTask implements Runnable
{
    final GameStatisticsActivity activity;
    boolean shouldRefresh;

    public StatisticsUpdateTask(GameStatisticsActivity activity, boolean shouldRefresh)
    {
        this.activity = activity;
        this.shouldRefresh = shouldRefresh;
    }

    @Override
    public void run()
    {
        Bundle data = new Bundle();
        
        if (shouldRefresh)
            activity.loadGameInfo(activity.infoText);

        Message message = new Message();
        // display the statistics text
        message.what = 101;
        message.setData(data);
        // The text view is updated when the handler processes this message on its looper's thread,
        // not inside run.
        activity.handler.sendMessage(message);
    }
}
