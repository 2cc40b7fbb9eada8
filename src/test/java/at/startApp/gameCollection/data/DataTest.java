/*
 * Checks the data layer without the screens. Preferences written through GamePrefs must be
 * readable through OptionsData under the PrefKey keys, and Elo values and speeds are kept per core
 * mode. GameStats builds per-level counts and points from the results GeneralUtilities saves.
 * BoardParser must accept a position string without move counters. EloTestSuite must turn solve
 * times into ratings. A submitted score must come back ranked from the highscore server.
 */
package at.startApp.gameCollection.data;

import static org.junit.Assert.*;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import at.startApp.gameCollection.applicationAndroid.GameActivity;
import at.startApp.gameCollection.board.BoardContextState;
import at.startApp.gameCollection.board.BoardParser;
import at.startApp.gameCollection.board.GameType;
import at.startApp.gameCollection.board.PositionUtil;
import at.startApp.gameCollection.log.OptionsData;

@RunWith(RobolectricTestRunner.class)
public class DataTest {
	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void settingsAreStoredAndReadBackThroughOptionsData() {
		// An untouched store gives -1 for the difficulty and null for Elo values and the game
		// mode.
		assertEquals(-1, GamePrefs.loadDifficulty(context));
		assertNull(GamePrefs.loadEloValues(context, true));
		assertNull(GamePrefs.loadGameMode(context));

		GamePrefs.saveDifficulty(context, 3);
		GamePrefs.saveUseHighscore(context, true);
		GamePrefs.saveNickname(context, "Anna");
		GamePrefs.saveEloValues(context, true, new int[] { 1500, 1600, 1700, 1800, 1900 });
		GamePrefs.savePosPerSecond(context, 4200, true);
		assertEquals(3, OptionsData.getInt(context, PrefKey.PREF_DIFFICULTY.getKey()));
		assertTrue(OptionsData.getBoolean(context, PrefKey.PREF_USEHIGHSCORE.getKey()));
		assertEquals("Anna", OptionsData.getString(context, PrefKey.PREF_NICKNAME.getKey()));
		assertArrayEquals(new int[] { 1500, 1600, 1700, 1800, 1900 }, GamePrefs.loadEloValues(context, true));
		assertNull("single core has its own values", GamePrefs.loadEloValues(context, false));
		assertEquals(4200, GamePrefs.loadPosPerSecond(context, true));
	}

	@Test
	public void firstUseHoldsUntilTheKeyIsMarked() {
		assertTrue(GamePrefs.isNotUsedYet(context, "Chess6"));
		// Asking twice gives true both times, so the query alone never marks a key as used.
		assertTrue(GamePrefs.isNotUsedYet(context, "Chess6"));
		GamePrefs.markUsed(context, "Chess6");
		assertFalse(GamePrefs.isNotUsedYet(context, "Chess6"));
		// Marking one key leaves other keys unused.
		assertTrue(GamePrefs.isNotUsedYet(context, "TTT"));
	}

	@Test
	public void statisticsAreComputedFromSavedResults() {
		double[] points = new double[5];
		int[] games = new int[5];
		// With no saved results the rating is 0, and loading all results gives null rather than an
		// empty array.
		assertEquals(0, GameStats.calculateRating(context, "Chess6", points, games));
		assertNull(GameStats.loadGameResults(context, null));

		GeneralUtilities.saveGameResult(context, "Chess6", 1.0, GamePrefs.getEloKey(true, 2, "V22"));
		GeneralUtilities.saveGameResult(context, "Chess6", 0.5, GamePrefs.getEloKey(true, 2, "V22"));
		GeneralUtilities.saveGameResult(context, "Chess6", 1.0, GamePrefs.getEloKey(false, 0, "V22"));
		GeneralUtilities.saveGameResult(context, "TTT", 1.0, GamePrefs.getEloKey(true, 4, "V22"));

		assertEquals(2, GameStats.calculateRating(context, "Chess6", points, games));
		// The games and points arrays are indexed by the level in the Elo key. The two level-2
		// results count as 2 games worth 1.0 + 0.5 = 1.5 points, the level-0 result adds 1 game,
		// and the TTT result is left out.
		assertArrayEquals(new int[] { 1, 0, 2, 0, 0 }, games);
		assertEquals(1.5, points[2], 0);
		String[][] rows = GameStats.loadGameResults(context, null);
		assertEquals(4, rows.length);
		// A null name returns the rows of every game in the order saved, with the game name in
		// column 2, so the TTT row comes last.
		assertEquals("TTT", rows[3][2]);
	}

	@Test
	public void positionWithoutMoveCountersIsParsed() {
		BoardContextState state = BoardParser.parse("4k3/8/8/3pP3/8/8/8/4K3 w - d6", GameType.CHESS.getId(), 0);
		// The "w" side is color 2, the side that moves first.
		assertEquals(2, state.colorToPlay);
		assertEquals(PositionUtil.squareFromName("d6"), state.epPosition);
		// A missing full-move counter leaves fullMovesNumber at 0.
		assertEquals(0, state.fullMovesNumber);
	}

	@Test
	public void suiteWithoutColditzScoresSecondsOnTheBt2450Set() {
		EloTestSuite suite = new HandlerProgressReporter(null);
		int[] ratings = suite.runTestSuite(29, 1, false, null);
		for (int level = 0; level < ratings.length; level++) {
			int seconds = suite.getAccumulatedScores()[level];
			// Each level either solves in under 10 seconds or is charged the full 900.
			assertTrue("level " + level + " scored " + seconds, seconds == 900 || (seconds >= 0 && seconds < 10));
			// The rating drops one point per 30 seconds in whole steps, so 900 gives 2450 - 30 =
			// 2420 while 9 seconds still gives 2450.
			assertEquals(2450 - seconds / 30, ratings[level]);
		}
	}

	@Test
	public void submittedScoreIsRankedByTheServer() {
		GamePrefs.saveUseHighscore(context, true);
		GamePrefs.saveNickname(context, "Anna");
		String rival = ServerApi.registerMember("Bert");
		// A rival is registered with a result of 5 at each step, so the local score has something
		// to rank against.
		ServerApi.sendGameResults(rival, "Chess6", "5", "5", "5", true);
		GeneralUtilities.saveGameResult(context, "Chess6", 1.0, GamePrefs.getEloKey(true, 1, "V22"));

		GameActivity.submitScore(context, "Chess6");
		Highscore highscore = Highscore.fetchHighscore(context, "Chess6");
		// The local player comes second behind the rival, and submitting the score also stores a
		// registration id in the options.
		assertEquals(2, highscore.position);
		assertEquals("Bert", highscore.entries[0][1]);
		assertEquals("Anna", highscore.entries[1][1]);
		assertNotNull(OptionsData.getString(context, "at.startApp.gameCollection.registrationid"));
	}
}
