/*
 * Shows a statistics summary in one TextView: a count of stored game results per game type,
 * followed by either a performance table built from the saved ratings or a plain explanation text.
 * The text is built in onCreate and rebuilt when a request with code 1002 returns. Both blocks get
 * a 0.9 relative size and a monospace face so the padded columns line up.
 */
package at.startApp.gameCollection.applicationAndroid;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.RelativeSizeSpan;
import android.text.style.TypefaceSpan;
import android.widget.Button;
import android.widget.TextView;

import at.startApp.gameCollection.GameResourceIds;
import at.startApp.gameCollection.IdResources;
import at.startApp.gameCollection.LayoutResources;
import at.startApp.gameCollection.board.GameProperties;
import at.startApp.gameCollection.board.GameType;
import at.startApp.gameCollection.log.GameLog;
import at.startApp.gameCollection.data.GamePrefs;
import at.startApp.gameCollection.data.GameStats;
import at.startApp.gameCollection.data.GeneralUtilities;

/**
 * Information activity with statistics summary
 */
public class MainStatisticsActivity extends Activity {
	
	Activity activity;

	public MainStatisticsActivity() {
		this.activity = this;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch(requestCode) {
		case 1002:
			// Only request 1002 triggers a refresh; results of other requests are ignored.
			TextView tvInfo=(TextView)this.findViewById(IdResources.tvMainStatisticsInfo);
			if(tvInfo==null) {
				GameLog.error("MainStatistics onActivityResult tvMainOptionsInfo==null");
			} else {
				updateStatisticsText();
				tvInfo.invalidate();
			}
			break;
		}
	}
	
	private void updateStatisticsText() {
		TextView tvInfo=(TextView)this.findViewById(IdResources.tvMainStatisticsInfo);
		if(tvInfo!=null) {
			boolean multicore=GamePrefs.isMulticore(this);
			SpannableStringBuilder ssb=new SpannableStringBuilder();
			// start marks where each block begins so the spans below cover only that block.
			int start=ssb.length();
			String statistics="";
	        // Each row is read as an array whose index 2 holds the game name; with null nothing is
	        // added and the first block stays empty.
	        String[][] results=GameStats.loadGameResults(this, null);
			if(results!=null) {
				int countGame=0;
				// The header gives the total row count, e.g. 12 stored results print as "12 " plus
				// the label, then a column header padded to widths 20 and 4.
				statistics+=results.length+" "+getString(GameResourceIds.gamesPlayedStatistics)+"\n\n";
				statistics+=GeneralUtilities.pad(getString(GameResourceIds.game), 20, false);
				statistics+=GeneralUtilities.pad(getString(GameResourceIds.gamesPlayed), 4, true)+"\n";
				for(GameType gt:GameType.values()) {
					statistics+=GeneralUtilities.pad(getString(gt.getLabelResId()), 20, false);
					countGame=0;
					for(int i=0;i<results.length;i++) {
						// Counts the rows of this game type; a type with none shows "-" instead of
						// 0, while two matching rows print "2".
						if(String.valueOf(gt.getName()).equals(results[i][2]))	countGame++;
					}
					statistics+=GeneralUtilities.pad(((countGame==0)?"-":(countGame+"")), 4, true)+"\n";
				}
			}
			ssb.append(statistics);
			ssb.setSpan(new RelativeSizeSpan(0.9f), start, ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			ssb.setSpan(new TypefaceSpan("monospace"), start, ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

			start=ssb.length();
			statistics="";

			statistics+="\n\n";
			// One rating per index up to levelCount; only index 0 decides whether the
			// performance table is shown.
			int eloTableFirst[]=new int[GameProperties.levelCount()];
			for(int i=0;i<GameProperties.levelCount();i++) {
				// Ratings and positions per second are loaded for the current multicore setting,
				// so switching that setting shows the other stored set.
				eloTableFirst[i]=GamePrefs.loadElo(this.getApplicationContext(), multicore, i);
			}
			int posPerSec=GamePrefs.loadPosPerSecond(this.getApplicationContext(), multicore);
			
			if(eloTableFirst[0]>0) {
				statistics+=getString(GameResourceIds.explainMainStatisticsPerf)+"\n";
				// The full rating array and the speed go to EloTestActivity.buildEloText, whose
				// text follows the explanation line.
				statistics+=EloTestActivity.buildEloText(this.getApplicationContext(), eloTableFirst, posPerSec)+"\n";
			} else {
				statistics+=getString(GameResourceIds.mainStatistics)+"\n\n";
			}

			ssb.append(statistics);
			ssb.setSpan(new RelativeSizeSpan(0.9f), start, ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			ssb.setSpan(new TypefaceSpan("monospace"), start, ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		
			tvInfo.setText(ssb);
		} else {
			GameLog.error("MainStatistics tvMainOptionsInfo==null");
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutResources.main_statistics);
		updateStatisticsText();
		// The text is filled before the button lookup, so a missing button only loses its listener
		// and is logged.
		Button okButton = (Button) findViewById(IdResources.buttonOk);
		if(okButton==null) {
			GameLog.error("okButton==null");
		} else {
		okButton.setOnClickListener(new MainStatisticsFinishListener(this));
		}
	}
}
