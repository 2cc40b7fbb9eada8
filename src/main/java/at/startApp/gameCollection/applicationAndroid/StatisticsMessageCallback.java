/*
 * Handles messages for the statistics screen's handler: message 101, sent by StatisticsUpdateTask,
 * puts the built statistics text into the text view and closes the progress dialog.
 */
package at.startApp.gameCollection.applicationAndroid;

import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import at.startApp.gameCollection.IdResources;

import static at.startApp.gameCollection.log.GameLog.warn;

class StatisticsMessageCallback implements Handler.Callback
{
    final GameStatisticsActivity activity;

    public StatisticsMessageCallback(GameStatisticsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message message)
    {
        switch (message.what)
        {
            case 101: // display the statistics text
                ((TextView) activity.findViewById(IdResources.tvGameStatistics)).setText(activity.buildStatistics(activity.infoText));
                if (activity.progressDialog!=null)
                    activity.progressDialog.dismiss();
                else
                    warn("Handler Callback: MSG_DISPLAY_TEXT progressDialog==null");
                return true;
        }
        // Returning false for any other code tells the Handler the message was not consumed, so it
        // passes it on to its own handleMessage.
        return false;
    }
}
