/*
 * Click handler that finishes the given MainInfoActivity, so clicking its view closes the info
 * screen.
 */
package at.startApp.gameCollection.applicationAndroid;

import android.view.View;

class MainInfoFinishListener implements View.OnClickListener
{
    final MainInfoActivity activity;

    MainInfoFinishListener(MainInfoActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        activity.finish();
    }
}
