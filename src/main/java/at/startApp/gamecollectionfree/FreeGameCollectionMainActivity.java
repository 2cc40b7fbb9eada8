/*
 * Main screen of the free edition. onCreate shows a grid of games and hands taps on it to
 * GameGridItemClickListener. On first use, as judged by GamePrefs.isNotUsedYet, it stores default
 * preferences and shows an info dialog. The options menu offers about, info and exit.
 */
package at.startApp.gamecollectionfree;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.GridView;

import at.startApp.gameCollection.applicationAndroid.GameGridAdapter;
import at.startApp.gameCollection.applicationAndroid.EloCalculator;
import at.startApp.gameCollection.data.DialogHelper;
import at.startApp.gameCollection.data.GamePrefs;

public class FreeGameCollectionMainActivity extends Activity {
	
	/**
	 * Set to this in onCreate; the click listener reads it to launch games, so it must be assigned
	 * before any grid click arrives.
	 */
	Activity activity;
	private EloCalculator eloCalculator;


	// stores the default settings of the free version
	private void initialize() {
		
		// Free-version defaults saved as preferences: difficulty 2, multicore on, highscore off,
		// auto-adapt on.
		GamePrefs.saveDifficulty(this, 2);
		GamePrefs.saveMulticore(this, true);
        GamePrefs.saveUseHighscore(this, false);
        GamePrefs.saveAutoAdapt(this, true);
      
		
		eloCalculator = new EloCalculator(this);
	}
	
	
	
	    
	private void showMainInfo()
	{
		DialogHelper.showDialog(this, getString(R.string.title_mainInfo), getString(R.string.mainInfoSmall), getString(R.string.app_name));
	}

    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.activity = this;
        setContentView(R.layout.main);

        GridView gridview = (GridView) findViewById(R.id.gamegridview);
        gridview.setAdapter(new GameGridAdapter(this, true));

        // The listener keeps a reference to this activity and reads its activity field when a grid
        // item is tapped.
        gridview.setOnItemClickListener(new GameGridItemClickListener(this));
        
        
        // Defaults are stored and the info dialog shown only when this call returns true;
        // otherwise eloCalculator is never assigned and stays null.
        if (GamePrefs.isNotUsedYet(this, getString(R.string.app_name)))
        {
        	initialize();
        	showMainInfo();
        }

    }
    
    @Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.standard_menu, menu);
		return true;
	}

    @Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.menuItemAbout)
		{
			DialogHelper.showDialog(this, getString(R.string.title_about), getString(R.string.aboutText), null);
		}else if(item.getItemId() == R.id.menuItemInfo)
		{
			showMainInfo();
		}else if (item.getItemId() == R.id.menuItemExit)
		{
			finish();
			// finish alone would only close this activity; System.exit then ends the whole
			// process.
			System.exit(0);
		}	
		else
		{
			// Items not matched above go to the superclass and its result is returned; the three
			// handled items fall through to return true.
			return super.onOptionsItemSelected(item);
		}
		return true;
	}

	
}
