/*
 * Click handler shared by all grid cells; it launches the entry behind the clicked view, using the
 * adapter's context and its small-games flag.
 */
package at.startApp.gameCollection.applicationAndroid;

import android.view.View;

class GridItemClickListener implements View.OnClickListener
{
    final GameGridAdapter adapter;

    GridItemClickListener(GameGridAdapter adapter)
    {
        this.adapter = adapter;
    }

    // start the activity for the clicked entry
    @Override
    public void onClick(View view)
    {
        GameGridAdapter.launchFromView(view, adapter.context, adapter.smallGamesOnly);
    }
}
