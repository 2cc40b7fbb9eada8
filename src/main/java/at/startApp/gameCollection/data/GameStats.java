/*
 * Reads stored game results from the playedgames table and turns them into per-level totals.
 * loadGameResults opens its own helper and database on each call and closes them before returning,
 * so callers never hold a connection. calculateRating builds on it: it parses each row's result as
 * points and the tail of its elo key as the level. Rows whose level falls outside the caller's
 * arrays are skipped.
 */
package at.startApp.gameCollection.data;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import at.startApp.gameCollection.log.GameLog;

/**
 * Reads the results that GeneralUtilities.saveGameResult stores in the table playedgames.
 */
public class GameStats {

	/**
	 * Groups the game's results by their elo key; the level is the key's last part. Fills the
	 * games and the points per level and returns the total points, 0 when there are none.
	 */
	public static int calculateRating(Context context, String gameTypeName, double[] pointsPerLevel, int[] gamesPerLevel) {
		double total = 0;
		String[][] results = loadGameResults(context, String.valueOf(gameTypeName));
		for (int row = 0; results != null && row < results.length; row++) {
			String key = results[row][3];
			// Example: key "V22_M_3" gives level 3. A key without '_' is parsed whole, and a tail
			// that is not a number throws NumberFormatException out of this method.
			int level = Integer.parseInt(key.substring(key.lastIndexOf('_') + 1));
			// pointsPerLevel must be at least as long as gamesPerLevel, whose length alone bounds
			// the level.
			if (level < 0 || level >= gamesPerLevel.length) continue;
			double points = Double.parseDouble(results[row][1]);
			gamesPerLevel[level]++;
			pointsPerLevel[level] += points;
			total += points;
		}
		// The cast drops the fraction, so 2.5 total points return 2.
		return (int) total;
	}

	/**
	 * Returns the rows {end, result, game, elo} of one game, or of all games for null, or null
	 * when there are none.
	 */
	public static String[][] loadGameResults(Context context, String gameTypeName) {
		String[][] results = null;
		GameDatabaseHelper helper = new GameDatabaseHelper(context);
		SQLiteDatabase db = helper.getReadableDatabase();
		Cursor cursor = null;
		try {
			cursor = (gameTypeName == null)
					? db.rawQuery("SELECT end, result, game, elo FROM playedgames", null)
					: db.rawQuery("SELECT end, result, game, elo FROM playedgames WHERE game = ?", new String[] { gameTypeName });
			// results stays null when the query finds no rows.
			if (cursor.getCount() > 0) {
				results = new String[cursor.getCount()][4];
				// moveToNext starts before the first row, so row 0 receives the first record.
				for (int row = 0; cursor.moveToNext(); row++)
					for (int col = 0; col < 4; col++) results[row][col] = cursor.getString(col);
			}
		} catch (Exception err) {
			// Any failure is only logged, and results is returned as far as it was filled,
			// possibly null.
			GameLog.error("Database read error " + err.toString());
		} finally {
			// Runs on every path, so the cursor, database and helper are closed even after an
			// error.
			if (cursor != null) cursor.close();
			db.close();
			helper.close();
		}
		return results;
	}
}
