/*
 * Wraps OptionsData with one load and save pair per setting. Each key is built either from a
 * PrefKey constant or from PREFIX plus a fixed suffix. Values kept per core mode, the Elo per
 * level and the positions per second, add "M" or "S" to the key, so single-core and multi-core
 * figures never overwrite each other. markUsed and isNotUsedYet share the "used." key family to
 * track first uses. Every method is static and takes the Context that OptionsData needs.
 */
package at.startApp.gameCollection.data;

import android.content.Context;

import at.startApp.gameCollection.board.GameProperties;
import at.startApp.gameCollection.log.OptionsData;

/**
 * Typed access to the stored settings. Every value goes through OptionsData, so an absent int
 * reads as -1 and an absent boolean as false.
 */
public class GamePrefs {
	/**
	 * Same prefix as the PrefKey strings, so all keys share one namespace and a suffix here must
	 * not equal a PrefKey tail.
	 */
	private static final String PREFIX = "at.startApp.gameCollection.";

	public static int loadDifficulty(Context context) {
		return OptionsData.getInt(context, PrefKey.PREF_DIFFICULTY.getKey());
	}

	/**
	 * Each save method returns whatever OptionsData reports for the write.
	 */
	public static boolean saveDifficulty(Context context, int difficulty) {
		return OptionsData.putInt(context, PrefKey.PREF_DIFFICULTY.getKey(), difficulty);
	}

	public static boolean isMulticore(Context context) {
		// Key built from PREFIX and not from PrefKey, like the autoadapt, gamemode, lastresult and
		// per-core keys.
		return OptionsData.getBoolean(context, PREFIX + "multicore");
	}

	public static boolean saveMulticore(Context context, boolean multicore) {
		return OptionsData.putBoolean(context, PREFIX + "multicore", multicore);
	}

	public static boolean isUseHighscore(Context context) {
		return OptionsData.getBoolean(context, PrefKey.PREF_USEHIGHSCORE.getKey());
	}

	public static boolean saveUseHighscore(Context context, boolean useHighscore) {
		return OptionsData.putBoolean(context, PrefKey.PREF_USEHIGHSCORE.getKey(), useHighscore);
	}

	public static boolean isAutoAdapt(Context context) {
		return OptionsData.getBoolean(context, PREFIX + "autoadapt");
	}

	public static boolean saveAutoAdapt(Context context, boolean autoAdapt) {
		return OptionsData.putBoolean(context, PREFIX + "autoadapt", autoAdapt);
	}

	/** Returns null when no nickname is stored. */
	public static String loadNickname(Context context) {
		return OptionsData.getString(context, PrefKey.PREF_NICKNAME.getKey());
	}

	public static boolean saveNickname(Context context, String nickname) {
		return OptionsData.putString(context, PrefKey.PREF_NICKNAME.getKey(), nickname);
	}

	/** Returns the stored GameMode name, or null when none is stored. */
	public static String loadGameMode(Context context) {
		return OptionsData.getString(context, PREFIX + "gamemode");
	}

	public static boolean saveGameMode(Context context, String gameMode) {
		return OptionsData.putString(context, PREFIX + "gamemode", gameMode);
	}

	public static int loadLastResult(Context context) {
		return OptionsData.getInt(context, PREFIX + "lastresult");
	}

	public static boolean saveLastResult(Context context, int result) {
		return OptionsData.putInt(context, PREFIX + "lastresult", result);
	}

	/** True while key has not been marked by markUsed; only asks, never marks. */
	public static boolean isNotUsedYet(Context context, String key) {
		return !OptionsData.getBoolean(context, PREFIX + "used." + key);
	}

	/** Marks key as used and returns whether this was its first use. */
	public static boolean markUsed(Context context, String key) {
		// Read before the write, so the first call for a key returns true and every later call
		// returns false.
		boolean first = isNotUsedYet(context, key);
		OptionsData.putBoolean(context, PREFIX + "used." + key, true);
		return first;
	}

	/** One Elo value per level, or null when none has been stored for this core mode. */
	public static int[] loadEloValues(Context context, boolean multicore) {
		// Sized by GameProperties.levelCount(), one slot per level.
		int[] elos = new int[GameProperties.levelCount()];
		for (int level = 0; level < elos.length; level++) {
			elos[level] = loadElo(context, multicore, level);
			// A negative value, including the -1 of a missing entry, marks the set as incomplete.
			// The whole array is then dropped rather than returned partly filled.
			if (elos[level] < 0) return null;
		}
		return elos;
	}

	public static boolean saveEloValues(Context context, boolean multicore, int[] elos) {
		// ok &= keeps going after a failed write, so every level is still written and any single
		// failure makes the result false.
		boolean ok = true;
		// elos must hold at least levelCount() entries, or this loop throws
		// ArrayIndexOutOfBoundsException partway through, after some levels are already written.
		for (int level = 0; level < GameProperties.levelCount(); level++)
			ok &= OptionsData.putInt(context, eloPrefKey(multicore, level), elos[level]);
		return ok;
	}

	public static int loadElo(Context context, boolean multicore, int level) {
		// -1 for a level never stored, which loadEloValues treats as a missing set.
		return OptionsData.getInt(context, eloPrefKey(multicore, level));
	}

	public static int loadPosPerSecond(Context context, boolean multicore) {
		// Example: multicore true reads PREFIX + "pospersecondM".
		return OptionsData.getInt(context, PREFIX + "pospersecond" + coreMode(multicore));
	}

	public static boolean savePosPerSecond(Context context, int posPerSecond, boolean multicore) {
		return OptionsData.putInt(context, PREFIX + "pospersecond" + coreMode(multicore), posPerSecond);
	}

	/** The key under which a game result is stored: version, core mode and level, e.g. "V22_M_3". */
	public static String getEloKey(boolean multicore, int level, String version) {
		// GameStats.calculateRating parses the level from the text after the last underscore, so
		// the level must stay the final part of this key.
		return version + "_" + coreMode(multicore) + "_" + level;
	}

	private static String eloPrefKey(boolean multicore, int level) {
		// Example: multicore false and level 2 give PREFIX + "eloS2". Because the mode is always a
		// single letter, the level digits that follow it are unambiguous.
		return PREFIX + "elo" + coreMode(multicore) + level;
	}

	private static String coreMode(boolean multicore) {
		// The same letters are used by the pref keys and by getEloKey.
		return multicore ? "M" : "S";
	}
}
