/*
 * Fetches the player's server high-score place and formats it as text. fetchHighscore runs only
 * when the high-score preference is on and needs a registration id, registering first if none is
 * stored. It averages the per-level ratings through GameStats.calculateRating and sends that
 * average to ServerApi.getHighscore. The build methods turn position and entries into display
 * text.
 */
package at.startApp.gameCollection.data;

import android.content.Context;

import at.startApp.gameCollection.GameResourceIds;
import at.startApp.gameCollection.board.GameProperties;
import at.startApp.gameCollection.log.GameLog;
import at.startApp.gameCollection.log.OptionsData;

public class Highscore {
	public String entries[][]; // rows of position, nickname, score
	public int position;
	
	public static Highscore fetchHighscore(Context context, String gameTypeName) {
		Highscore highscore = null;
		// The preference is stored as an int; only a positive value turns it on.
		if (OptionsData.getBoolean(context, PrefKey.PREF_USEHIGHSCORE.getKey())) {
	    	String registrationId = OptionsData.getString(context, "at.startApp.gameCollection.registrationid");
	    	// Only reached when no id is stored, so a successful registration returns the new id
	    	// here.
	    	if (registrationId == null) registrationId = GeneralUtilities.getRegistrationId(context);
	    	if (registrationId == null) {
	    		GameLog.warn("GameStatisticsActivity.getHighscorePosition RegistrationID==null");
	    		return null;
	    	}
		    // Both arrays are sized by levelCount() and filled by calculateRating.
		    double[] ratings = new double[GameProperties.levelCount()];
		    int[] results = new int[GameProperties.levelCount()];
		    double avg = GameStats.calculateRating(context, gameTypeName, ratings, results);
		    highscore = ServerApi.getHighscore(context, registrationId, gameTypeName, avg);
		}
		return highscore;
	}	
	
	public String buildPositionMessage(Context context, String nickname) {
		String info = "";
		// Shows the server position between blank lines.
		info += "\n\n"+context.getString(GameResourceIds.positionHighscore)+" "+position+"\n\n";
		nickname = OptionsData.getString(context, PrefKey.PREF_NICKNAME.getKey());
		if (nickname != null && nickname.length() != 0)
			info += context.getString(GameResourceIds.etdTitleNickname)+": "+nickname+"\n\n";
		else
			info += context.getString(GameResourceIds.noNickNameInfo)+"\n\n";
		return info;
	}

	public String buildTop10Text(String currentPosition) {
		String info = "";
		// Without entries the top-10 text is empty, with no header.
		if (entries == null || entries.length == 0) return info;
		
		info += "TOP 10:\n";
		info += " "+GeneralUtilities.pad("Nr",2, true)+" "+GeneralUtilities.pad("Nickname", 20, false)+" "+GeneralUtilities.pad("Score", 5, true)+"\n";
		for (int i=0; i<entries.length; i++) {
			String nic = entries[i][1];
			// An empty nickname shows "-" and one longer than 20 characters is cut to 20 so the
			// columns stay aligned.
			if (nic.length() == 0) nic="-";
			else if (nic.length()>20) nic = nic.substring(0, 20);
			// equal scores share the position shown above
			if (i>0 && entries[i-1][2].equals(entries[i][2])) info += "   "; 
			else info += " "+GeneralUtilities.pad(entries[i][0], 2, true);
			// Scores are right-aligned to five places; "1200" becomes " 1200".
			info += " "+GeneralUtilities.pad(nic, 20, false)+" "+GeneralUtilities.pad(entries[i][2], 5, true)+"\n";
		}

		return info;
	}

	
}
