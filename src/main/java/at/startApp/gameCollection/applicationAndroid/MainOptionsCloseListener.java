/*
 * Close handler for the options screen: it stores the current options through saveOptions before
 * finishing, so leaving through this button keeps the changes.
 */
package at.startApp.gameCollection.applicationAndroid;

import android.view.View;

class MainOptionsCloseListener implements View.OnClickListener
{
    final MainOptionsActivity activity;

    MainOptionsCloseListener(MainOptionsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        activity.saveOptions();
        activity.finish();
    }
}
