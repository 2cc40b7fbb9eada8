/*
 * Handles taps on the game grid: logs the tapped position, then calls
 * GameGridAdapter.launchFromView with the tapped view and the activity stored in the main
 * activity's activity field.
 */
package at.startApp.gamecollectionfree;

import android.view.View;
import android.widget.AdapterView;

import at.startApp.gameCollection.applicationAndroid.GameGridAdapter;
import at.startApp.gameCollection.log.GameLog;

class GameGridItemClickListener implements AdapterView.OnItemClickListener {
	
	final FreeGameCollectionMainActivity mainActivity;
	
	GameGridItemClickListener(FreeGameCollectionMainActivity mainActivity) {
		this.mainActivity = mainActivity;
	}
	

	@Override
	public void onItemClick(AdapterView parent, View v, int position, long id) {
		GameLog.debug("setOnItemClickListener pos=" + position);
		GameGridAdapter.launchFromView(v, mainActivity.activity, true);
		
	}

}
