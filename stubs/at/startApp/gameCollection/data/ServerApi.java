/*
 * STAND-IN: the remote registration and high-score server can't be had here. This class keeps
 * what it is sent in memory, for this process only, and answers from that: a new id for each
 * registration, and ranks and a top-10 list computed from the scores submitted for a game.
 */
package at.startApp.gameCollection.data;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ServerApi {
	private static final Map<String, String> nicknames = new HashMap<String, String>();
	// game name -> registration id -> submitted rating
	private static final Map<String, Map<String, Double>> scores = new HashMap<String, Map<String, Double>>();
	static final List<String> errors = new ArrayList<String>();
	private static int lastId = 0;

	public static synchronized String registerMember(String nickname) {
		String id = "M" + (++lastId);
		nicknames.put(id, nickname);
		return id;
	}

	public static synchronized void updateUserData(Context context, String registrationId, String nickname) {
		if (nicknames.containsKey(registrationId)) nicknames.put(registrationId, nickname);
	}

	/** Stores the member's rating for the game; false for an unknown member or a rating that is no number. */
	public static synchronized boolean sendGameResults(String registrationId, String gameTypeName, String rating,
			String points, String gamesPlayed, boolean flag) {
		if (!nicknames.containsKey(registrationId)) return false;
		try {
			double value = Double.parseDouble(rating);
			Map<String, Double> gameScores = scores.get(gameTypeName);
			if (gameScores == null) scores.put(gameTypeName, gameScores = new LinkedHashMap<String, Double>());
			gameScores.put(registrationId, value);
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}

	/** The member's rank for the game and the top 10, or null while the member has no score there. */
	public static synchronized Highscore getHighscore(Context context, String registrationId, String gameTypeName,
			double rating) {
		Map<String, Double> gameScores = scores.get(gameTypeName);
		if (gameScores == null || !gameScores.containsKey(registrationId)) return null;
		List<Map.Entry<String, Double>> ranked = new ArrayList<Map.Entry<String, Double>>(gameScores.entrySet());
		ranked.sort((a, b) -> Double.compare(b.getValue(), a.getValue()));
		Highscore highscore = new Highscore();
		highscore.entries = new String[Math.min(10, ranked.size())][];
		int position = 0;
		for (int i = 0; i < ranked.size(); i++) {
			// equal scores share a position
			if (i == 0 || !ranked.get(i).getValue().equals(ranked.get(i - 1).getValue())) position = i + 1;
			String id = ranked.get(i).getKey();
			if (id.equals(registrationId)) highscore.position = position;
			if (i < 10) highscore.entries[i] = new String[] { "" + position, nicknames.get(id),
					"" + Math.round(ranked.get(i).getValue()) };
		}
		return highscore;
	}

	/** Keeps the report; never throws. */
	public static synchronized void sendError(String registrationId, String debugText, String device) {
		errors.add(registrationId + " " + device + "\n" + debugText);
	}
}
