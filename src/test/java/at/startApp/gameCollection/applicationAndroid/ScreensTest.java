/*
 * Starts each screen the way the app starts it and checks what the user would see. Screens are
 * built with Robolectric, either from hand-made intents or from the intent a main-grid click
 * produced. Game screens are played by real touch events on the drawn board. Because the
 * computer's search and the Elo tests run on background threads that post to the main looper,
 * await repeatedly idles that looper until a condition holds. Every test starts from a saved
 * difficulty of 0.
 */
package at.startApp.gameCollection.applicationAndroid;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static at.startApp.gameCollection.Play.board;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import at.startApp.gameCollection.GameResourceIds;
import at.startApp.gameCollection.IdResources;
import at.startApp.gameCollection.board.GameType;
import at.startApp.gameCollection.data.GamePrefs;
import at.startApp.gameCollection.data.GameStats;
import at.startApp.gamecollectionfree.FreeGameCollectionMainActivity;

/** Each screen, started as the app starts it. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	@Before
	public void lowestLevel() {
		GamePrefs.saveDifficulty(RuntimeEnvironment.getApplication(), 0);
	}

	/** Clicks grid entry position of the main screen and returns the intent it starts. */
	private static Intent clickGridEntry(int position) {
		// A fresh main screen is built for each click; the started intent is read from that
		// screen's shadow, so it never comes from an earlier screen.
		FreeGameCollectionMainActivity main = Robolectric.buildActivity(FreeGameCollectionMainActivity.class).setup().get();
		GridView grid = (GridView) main.findViewById(IdResources.gamegridview);
		grid.getAdapter().getView(position, null, grid).performClick();
		return shadowOf(main).getNextStartedActivity();
	}

	private static <T extends Activity> T launch(Class<T> screen, Intent intent) {
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	private static GameActivity startGame(GameType type) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameActivity.class);
		intent.putExtra("NameOfGame", type.getId());
		intent.putExtra("SmallGamesOnly", true);
		return launch(GameActivity.class, intent);
	}

	/** Touches the middle of a board cell of the drawn board, as a finger on the screen would. */
	private static void touch(GameActivity activity, int column, int row) {
		GameView view = activity.getGameView();
		// The board is drawn once onto an off-screen bitmap before the touch, so the touch meets
		// the view as it is after a draw.
		view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)));
		int cell = view.getWidth() / view.setup.width;
		float x = (column + 0.5f) * cell;
		// Row 0 is at the bottom of the view, so the row is flipped. With a width of 480 over 6
		// columns the cell is 80, and column 0, row 1 on a 6-high board lands at x 40, y
		// (6-1-1+0.5)*80 = 360.
		float y = (view.setup.height - 1 - row + 0.5f) * cell;
		long now = SystemClock.uptimeMillis();
		// Only an ACTION_DOWN is sent; a move is made from two such touches, the first on the
		// piece and the second on its target.
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
	}

	/** Runs the main looper until done holds, as the app's background threads post their results to it. */
	private static void await(BooleanSupplier done) throws InterruptedException {
		// The loop gives up silently after 120 seconds, so a timeout shows up as the caller's next
		// assertion failing.
		for (long end = System.currentTimeMillis() + 120000; !done.getAsBoolean() && System.currentTimeMillis() < end;) {
			Thread.sleep(20);
			// Idling the main looper runs whatever the background threads have posted, which is
			// how a computer answer reaches the screen.
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** Waits until the screen has handled the computer's answer, if a search was started. */
	private static void awaitAnswer(GameActivity activity) throws InterruptedException {
		await(() -> activity.state != CalculationState.STARTED);
	}

	@Test
	public void mainGridListsTheFreeGamesAndStartsOne() {
		FreeGameCollectionMainActivity main = Robolectric.buildActivity(FreeGameCollectionMainActivity.class).setup().get();
		// The free main grid has 21 entries; entry 0 starts the game screen with Connect Four's
		// id.
		assertEquals(21, ((GridView) main.findViewById(IdResources.gamegridview)).getAdapter().getCount());
		Intent started = clickGridEntry(0);
		assertEquals(GameActivity.class.getName(), started.getComponent().getClassName());
		assertEquals(GameType.CONNECT4.getId(), started.getIntExtra("NameOfGame", -1));
	}

	@Test
	public void firstStartShowsTheInfoAndTheMenuTheAbout() {
		FreeGameCollectionMainActivity main = Robolectric.buildActivity(FreeGameCollectionMainActivity.class).setup().get();
		assertEquals(main.getString(GameResourceIds.mainInfoSmall),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		// The first start leaves the saved difficulty at 2, although the setup saved 0.
		assertEquals(2, GamePrefs.loadDifficulty(main));
		shadowOf(main).clickMenuItem(IdResources.menuItemAbout);
		assertEquals(main.getString(GameResourceIds.aboutText),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		Robolectric.buildActivity(FreeGameCollectionMainActivity.class).setup();
		// Two dialogs in all, the info and the about text, because the second start shows no info
		// again.
		assertEquals("the info is shown on the first start only", 2, ShadowAlertDialog.getShownDialogs().size());
	}

	@Test
	public void chessGameTakesATouchMoveAndTheComputerAnswers() throws Exception {
		GameActivity activity = startGame(GameType.SMALL_CHESS);
		touch(activity, 0, 1);
		touch(activity, 0, 2);
		// The history holds the start position plus one entry per move, so 2 means the player's
		// two-touch move was taken, and 3 means the computer then answered.
		assertEquals(2, activity.getGameView().controller.state.size());
		awaitAnswer(activity);
		assertEquals(3, activity.getGameView().controller.state.size());
		assertTrue(activity.getGameView().isInputEnabled());
	}

	@Test
	public void connectFourTakesATouchAndTheComputerAnswers() throws Exception {
		GameActivity activity = startGame(GameType.CONNECT4);
		touch(activity, 3, 0);
		awaitAnswer(activity);
		// One touch on a column is a whole move in Connect Four, so after the answer the history
		// again holds 3 entries.
		assertEquals(3, activity.getGameView().controller.state.size());
	}

	@Test
	public void undoTakesBackTheMovePairAndRestartStartsAgain() throws Exception {
		GameActivity activity = startGame(GameType.SMALL_CHESS);
		touch(activity, 1, 1);
		touch(activity, 1, 2);
		awaitAnswer(activity);
		shadowOf(activity).clickMenuItem(IdResources.menuItemUndo);
		// Undo removes both the player's move and the computer's answer, leaving only the start
		// position.
		assertEquals(1, activity.getGameView().controller.state.size());
		touch(activity, 1, 1);
		touch(activity, 1, 2);
		awaitAnswer(activity);
		GameController before = activity.getGameView().controller;
		shadowOf(activity).clickMenuItem(IdResources.menuItemRestart);
		// Restart replaces the controller with a new one rather than clearing the old one.
		assertNotSame(before, activity.getGameView().controller);
		assertEquals(1, activity.getGameView().controller.state.size());
	}

	@Test
	public void gameContinuesAfterTheScreenIsRecreated() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameActivity.class);
		intent.putExtra("NameOfGame", GameType.SMALL_CHESS.getId());
		ActivityController<GameActivity> screen = Robolectric.buildActivity(GameActivity.class, intent).setup();
		touch(screen.get(), 2, 1);
		touch(screen.get(), 2, 2);
		awaitAnswer(screen.get());
		// This touch only selects a piece in column 3, so the recreated screen must restore the
		// selection as well as the moves.
		touch(screen.get(), 3, 1);
		String board = screen.get().getGameView().controller.state.getLatestBoard().toReversedString();
		screen.recreate();
		assertEquals(3, screen.get().getGameView().controller.state.size());
		assertEquals(board, screen.get().getGameView().controller.state.getLatestBoard().toReversedString());
		// The marked column 3 is the one touched just before recreate.
		assertEquals("the marked piece stays marked", 3, screen.get().getGameView().controller.getMarkedX());
	}

	@Test
	public void finishedGameIsRecordedInTheStatistics() throws Exception {
		GameActivity activity = startGame(GameType.TTT);
		GameController gc = activity.getGameView().controller;
		// Cell numbers 0 to 8 map to column cell % 3 and row cell / 3, so cell 5 is column 2, row
		// 1; only cells holding 32 are touched. The loop stops as soon as the game ends.
		for (int cell = 0; cell < 9 && gc.isStillPlaying(); cell++) {
			if (board(gc).getCell(cell % 3, cell / 3) == 32) {
				touch(activity, cell % 3, cell / 3);
				awaitAnswer(activity);
			}
		}
		assertFalse(gc.isStillPlaying());
		// Finishing one game adds exactly one saved result under the game's name.
		assertEquals(1, GameStats.loadGameResults(activity, GameType.TTT.getName()).length);
	}

	@Test
	public void gameInfoAndGameStatisticsOpenForTheGame() throws Exception {
		GameActivity activity = startGame(GameType.SMALL_CHESS);
		activity.findViewById(IdResources.btnInfo).performClick();
		Intent info = shadowOf(activity).getNextStartedActivity();
		TextView infoText = (TextView) launch(GameInfoActivity.class, info).findViewById(IdResources.tvGameInfo);
		assertTrue("the first line names the level the computer plays",
				infoText.getText().toString().startsWith(activity.getString(GameResourceIds.level) + " 1\n"));
		assertTrue(infoText.getText().toString().contains(activity.getString(GameResourceIds.help_Chess5_6)));

		activity.findViewById(IdResources.btnStatistik).performClick();
		Intent statistics = shadowOf(activity).getNextStartedActivity();
		// The statistics intent carries the game's name, not its id.
		assertEquals(GameType.SMALL_CHESS.getName(), statistics.getStringExtra("KEY_INFO_TEXT"));
		GameStatisticsActivity screen = launch(GameStatisticsActivity.class, statistics);
		// The statistics screen works in the background behind a progress dialog, so the text is
		// read only once that dialog has closed.
		await(() -> !screen.progressDialog.isShowing());
		TextView text = (TextView) screen.findViewById(IdResources.tvGameStatistics);
		assertTrue(text.getText().toString().contains(screen.getString(GameResourceIds.noGameYetOrEloRating)));
	}

	@Test
	public void mainInfoAndMainStatisticsOpen() {
		// Stored for both core modes, so the first start's calibration has nothing left to measure.
		int[] elos = { 1600, 1650, 1700, 1750, 1800 };
		// Values are saved for both core modes so that neither is unrated when the main screen
		// starts.
		GamePrefs.saveEloValues(RuntimeEnvironment.getApplication(), true, elos);
		GamePrefs.saveEloValues(RuntimeEnvironment.getApplication(), false, elos);
		// Grid entries 19 and 20 start the main info and main statistics screens rather than
		// games.
		Intent info = clickGridEntry(19);
		TextView infoText = (TextView) launch(MainInfoActivity.class, info).findViewById(IdResources.tvMainInfoText);
		assertEquals(infoText.getContext().getString(GameResourceIds.mainInfoSmall), infoText.getText().toString());

		Intent statistics = clickGridEntry(20);
		MainStatisticsActivity screen = launch(MainStatisticsActivity.class, statistics);
		TextView text = (TextView) screen.findViewById(IdResources.tvMainStatisticsInfo);
		assertTrue(text.getText().toString().contains(screen.getString(GameResourceIds.explainMainStatisticsPerf)));
		// The last stored value, 1800, is listed together with level 5.
		assertTrue(text.getText().toString().contains("1800 " + screen.getString(GameResourceIds.textLevelElo) + " 5"));
	}

	@Test
	public void mainOptionsSaveNicknameAndHighscoreSetting() {
		MainOptionsActivity screen = launch(MainOptionsActivity.class, new Intent());
		((EditText) screen.findViewById(IdResources.editTextNickname)).setText("Anna");
		((CheckBox) screen.findViewById(IdResources.checkBoxHighscore)).setChecked(true);
		screen.findViewById(IdResources.buttonSave).performClick();
		assertEquals("Anna", GamePrefs.loadNickname(screen));
		assertTrue(GamePrefs.isUseHighscore(screen));
		// Saving also closes the options screen.
		assertTrue(screen.isFinishing());
	}

	@Test
	public void eloTestStartsAndStops() {
		EloTestActivity screen = launch(EloTestActivity.class, new Intent());
		View stop = screen.findViewById(IdResources.buttonCalculateStop);
		assertNotNull(screen.findViewById(IdResources.progressElo));
		// Stop ends the test and finishes the screen.
		stop.performClick();
		assertTrue(screen.isFinishing());
	}

	@Test
	public void selfTestOnlyLeavesTheEloValuesAlone() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), EloTestActivity.class);
		intent.putExtra("SELF_TEST_ONLY", true);
		EloTestActivity screen = launch(EloTestActivity.class, intent);
		// The test thread is a private field, so it is reached by reflection and joined, so that
		// the self test is finished before anything is checked.
		java.lang.reflect.Field testThread = EloTestActivity.class.getDeclaredField("testThread");
		testThread.setAccessible(true);
		((Thread) testThread.get(screen)).join();
		// Idling afterwards runs the results the thread posted to the main looper.
		shadowOf(Looper.getMainLooper()).idle();
		assertNotNull(screen.selfTest);
		// A self-test-only run sets selfTest but stores no Elo values for the current core mode.
		assertNull(GamePrefs.loadEloValues(screen, GamePrefs.isMulticore(screen)));
	}

	@Test
	public void fullEloTestScoresTheColditzSetAndRatesEachLevel() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), EloTestActivity.class);
		intent.putExtra("FULL_TEST", true);
		Bundle lastTestLeft = new Bundle();
		lastTestLeft.putBoolean("KEY_TEST_ACTIVE", true);
		// The saved state resumes an active test at number 29 with five zeroed results, so only
		// the tail of the full test is still run.
		lastTestLeft.putInt("KEY_CURRENT_TESTNR", 29);
		lastTestLeft.putIntArray("KEY_SAVED_RESULTS", new int[5]);
		EloTestActivity screen = Robolectric.buildActivity(EloTestActivity.class, intent).setup(lastTestLeft).get();
		TextView info = (TextView) screen.findViewById(IdResources.elo_info);
		// The info text names the level Elo only once the ratings have been computed, so this is
		// the point at which they are stored.
		await(() -> info.getText().toString().contains(screen.getString(GameResourceIds.textLevelElo)));
		int[] elos = GamePrefs.loadEloValues(screen, false);
		// The ratings read back are for the single-core mode, and each level must be rated
		// strictly above the one below it.
		for (int level = 1; level < elos.length; level++) {
			assertTrue("level " + (level + 1) + " is rated above the level below it", elos[level] > elos[level - 1]);
		}
	}
}
