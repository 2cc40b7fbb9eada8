/*
 * Click handler that finishes the given GameInfoActivity, so clicking the view it is attached to
 * closes that screen.
 */
package at.startApp.gameCollection.applicationAndroid;

import android.view.View;

class GameInfoFinishListener implements View.OnClickListener
{
    final GameInfoActivity activity;

    GameInfoFinishListener(GameInfoActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        activity.finish();
    }
}
