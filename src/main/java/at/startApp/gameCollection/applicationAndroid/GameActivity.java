/*
 * Runs the screen for one board game. onCreate picks a layout by screen orientation, connects the
 * GameView to the touch, button and search listeners, restores any saved game and shows the start
 * dialog on a fresh launch. Touches go through handleTouch, which decides when a gesture completes
 * a move, plays it on the view and passes control to startComputerTurn. startComputation sets the
 * search limits from the stored difficulty, schedules message 4 for when the time is up and runs a
 * MoveTask on a new thread. At game end, finishGame shows the result and may record statistics,
 * adapt the difficulty and submit a score in the background.
 */
package at.startApp.gameCollection.applicationAndroid;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import at.startApp.gameCollection.GameResourceIds;
import at.startApp.gameCollection.IdResources;
import at.startApp.gameCollection.LayoutResources;
import at.startApp.gameCollection.MenuResources;
import at.startApp.gameCollection.board.Game;
import at.startApp.gameCollection.board.GameProperties;
import at.startApp.gameCollection.board.GameResult;
import at.startApp.gameCollection.board.BaseGameController;
import at.startApp.gameCollection.data.DialogHelper;
import at.startApp.gameCollection.data.GamePrefs;
import at.startApp.gameCollection.data.GameStats;
import at.startApp.gameCollection.data.GeneralUtilities;
import at.startApp.gameCollection.data.PrefKey;
import at.startApp.gameCollection.data.ServerApi;
import at.startApp.gameCollection.log.GameLog;
import at.startApp.gameCollection.log.OptionsData;
import at.startApp.gameCollection.search.SearchEngine;

public class GameActivity extends Activity {
	/**
	 * Id of the game to play, read from the "NameOfGame" extra; it stays -1 when that extra is
	 * missing, and then onCreate sets no layout.
	 */
	int gameId = -1;

	/**
	 * Static and never set in this class, so it keeps the default 0; changeColor proceeds only
	 * while it is non-negative.
	 */
	private static int sessionId;
	/**
	 * Static, so the value from the last onCreate is shared by every instance and passed on to the
	 * statistics screen.
	 */
	private static boolean smallGamesOnly;

	/**
	 * One callback object serves both the Handler below and the search engine's listener (set in
	 * onCreate and startComputerTurn), so search messages and messages 2 and 4 all reach the same
	 * place.
	 */
	private final CalculationHandler handlerCallback = new CalculationHandler(
			this);
	final Handler handler = new Handler(handlerCallback);
	private final BoardTouchListener touchListener = new BoardTouchListener(this);

	public static void submitScore(Context context, String gameTypeName) {
		// Returns without sending when high scores are turned off, when no registration id is
		// found, or when calculateRating counts no games.
		boolean isUseHighScore = OptionsData.getBoolean(context, PrefKey.PREF_USEHIGHSCORE.getKey());
		if (!isUseHighScore) return;

		// A stored registration id is preferred, and GeneralUtilities is asked only when none is
		// stored.
		String registrationId = OptionsData.getString(context,"at.startApp.gameCollection.registrationid" );
		if(registrationId == null)
			registrationId = GeneralUtilities.getRegistrationId(context);
		if (registrationId == null)
			return;

		// One slot per level; finishGame only records levels 0 to levelCount()-1.
		double rating[] = new double[GameProperties.levelCount()];
		int games[] = new int[GameProperties.levelCount()];

		// calculateRating fills one rating and one game count per level and returns a count that
		// is sent as is.
		int count = GameStats.calculateRating(context, gameTypeName, rating, games);
		if (count <= 0)
			return;
		// Both per-level arrays are reduced to single totals; for example, games {2, 0, 3} over
		// three levels gives "5".
		String gamesPlayed = String.valueOf(sumInts(games));
		String score = String.valueOf(sumDoubles(rating));

		// The "" + prefixes turn each value into a string for the request; a false return is only
		// logged.
		if (!ServerApi.sendGameResults("" + registrationId, ""
				+ gameTypeName, "" + count, score, gamesPlayed, true)) {
			GameLog.error("Error");
		}
	}

	/**
	 * Reads exactly levelCount() entries, so a shorter array throws.
	 */
	private static int sumInts(int[] ar) {
		int sum = 0;
		for (int i = 0; i < GameProperties.levelCount(); i++)
			sum+=ar[i];
		return sum;
	}

	/**
	 * The sum is kept as a double and narrowed once, e.g. {1.6, 1.6} gives (int)3.2 = 3.
	 */
	private static int sumDoubles(double[] ar) {
		double sum = 0;
		for (int i = 0; i < GameProperties.levelCount(); i++)
			sum+=ar[i];
		return (int) sum;
	}


	/**
	 * The returned status goes to BaseGameController.resultFor; finishGame records statistics only when it
	 * is not -1.
	 */
	private int evaluateStatus() {
		// Assumes a game view exists, since it dereferences getGameView() directly; finishGame
		// checks for null before calling it.
		GameView gameView = getGameView();
		GameController gc = gameView.controller;
		return gc.moveGenerator.getRootEvaluator().evaluate(gc.state);
	}

	public void finishGame() {
		// Any Throwable is reported and logged here rather than passed up, so a failure while
		// ending a game does not propagate into the touch handler that called it.
		try {
			GameView gameView = getGameView();
			if (gameView == null)
				return;
			int status = evaluateStatus();

			GameController gc = gameView.controller;
			GameMode mode = gc.getGameMode();
			Game game = gc.state;

			String winnerDialogText = null;
			// resultFor maps the game mode, the evaluated status and the computer's color to a
			// GameResult; getResultText gives null for results it does not list.
			GameResult boardResult = BaseGameController.resultFor(mode, status,
					game.getComputerColor());
			winnerDialogText = getResultText(this, boardResult);

			int result = BaseGameController.resultToScore(boardResult);			// Versus Computer: -1 if computer wins, +1 if user wins
			double score = BaseGameController.scoreValue(result);
			boolean recordStats = false;

			// A status of -1 ends the method here, so neither the result dialog nor any statistics
			// follow.
			if (status != -1) {
				String gameTypeName = gameView.setup.getType().getName();

				int level = game.depthLimit;
				// A depth limit outside 0 to levelCount()-1 has no statistics slot, so only the
				// dialog is shown and no result is recorded, adapted or submitted.
				if (level < 0 || level >= GameProperties.levelCount()) {
					showResultDialog(winnerDialogText, this); // make sure the result dialog is shown anyway
					return;
				}

				boolean multiCore = GamePrefs.isMulticore(getApplicationContext());
				// The Elo key combines the multicore setting and the level, so results are stored
				// separately for each pair.
				final String eloKey = GamePrefs.getEloKey(multiCore, level, "V22");

				// Statistics count only unmodified human-versus-computer games whose type has a
				// name.
				if (gameTypeName != null && !game.modified && gc.isHumanVsComputer()) {
					GeneralUtilities.saveGameResult(getApplicationContext(), gameTypeName, score, eloKey);
					recordStats = true;
				}
				showResultDialog(winnerDialogText, this);

				if (recordStats) {
					adjustAutoLevel(result);

					/** Submit Score to global **/
					Thread t = new Thread(new SubmitScoreRunnable(this, this,
							gameTypeName, result, multiCore));
					t.start();
				}
			}
		} catch (Throwable t) {
			GeneralUtilities.reportErrorInContext(this, t);
			GameLog.error( "Throwable catched " + t.getMessage());
		}
	}

	/**
	 * Returns null for any result not listed below, such as one for a game still in progress;
	 * changeColor relies on null to mean the game goes on.
	 */
	public static String getResultText(Context context, GameResult result) {
		String winnerDialogText = null;
		switch (result) {
		case DRAW:
			winnerDialogText = context.getString(GameResourceIds.dialogDraw);
			break;
		case BLACK_WINS:
			winnerDialogText = context.getString(GameResourceIds.dialogWinBlack);
			break;
		case WHITE_WINS:
			winnerDialogText = context.getString(GameResourceIds.dialogWinWhite);
			break;
		case WIN_COMPUTER:
			winnerDialogText = context.getString(GameResourceIds.dialogWinComputer);
			break;
		case WIN_HUMAN_PLAYER:
			winnerDialogText = context.getString(GameResourceIds.dialogWinPlayer);
			break;
		default:
			break;
		}
		return winnerDialogText;
	}

	/**
	 * Runs only when auto-adapt is on. A loss (-1) lowers a difficulty above 0 by one. A win
	 * raises a difficulty below 4 only if the stored last result was also a win, so two wins in a
	 * row are needed. After each change, the last result is set to 999 to start a new streak. For
	 * example, with difficulty 2 and last result 1, a win gives difficulty 3 and last result 999;
	 * the next win only stores 1, and a third win gives 4. Any other result is just stored, which
	 * breaks a streak.
	 */
	private void adjustAutoLevel(int result) {
		if (GamePrefs.isAutoAdapt(this)) {
			int lastResult = GamePrefs.loadLastResult(this);
			GamePrefs.saveLastResult(this, result);
			int difficulty = GamePrefs.loadDifficulty(this);
			if (result == -1) {
				if (difficulty > 0) {
					GamePrefs.saveLastResult(this, 999);
					GamePrefs.saveDifficulty(this, difficulty - 1);
					Toast toast = Toast.makeText(this,
							GameResourceIds.toastAutoLevelDec, Toast.LENGTH_LONG);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
				}
			} else if (result == 1) {
				if (lastResult == 1 && difficulty < 4) {
					GamePrefs.saveLastResult(this, 999);
					GamePrefs.saveDifficulty(this, difficulty + 1);
					Toast toast = Toast.makeText(this,
							GameResourceIds.toastAutoLevelInc, Toast.LENGTH_LONG);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
				}
			}
		}
	}

	/**
	 * downX and downY hold the board column and row of the last DOWN touch (-1 before any), and
	 * moved is set once a MOVE leaves that cell.
	 */
	int downX = -1;
	int downY = -1;
	boolean moved = false;

	/**
	 * Returns true whenever the view exists and accepts input, even if no move is played; it
	 * returns false otherwise or after an error.
	 */
	public boolean handleTouch(TouchAction action, int x, int y, int column, int row) {
		GameView gameView = getGameView();
		boolean handled = false;

		try {
			if (gameView != null) {
				if (gameView.isInputEnabled()) {
					boolean finishMove;
					// A drag on a non-mirrored board highlights from the pressed cell to the
					// current point; it completes a move only when the controller has nothing
					// marked.
					if (action == TouchAction.MOVE && !gameView.setup.isMirrored) {
						if (column != downX || row != downY) {
							moved = true;
						}
						gameView.setHighlightBounds(true, downX, downY, x, y);
						gameView.invalidate();
						finishMove = !gameView.controller.marked;

 					} else {
						// Every other action clears the highlight. DOWN records the cell and
						// always plays at the cursor, and CLICK always plays too.
						gameView.setHighlightBounds(false, -1, -1, -1, -1);
						finishMove = false;
						if (action == TouchAction.DOWN) {
							finishMove = true;
							downX = column;
							downY = row;
							moved = false;
						}
						if (action == TouchAction.UP && !gameView.setup.isMirrored) {
							// A release completes a move only in a different cell or after a drag;
							// for example, pressing and releasing cell (3,4) without moving just
							// repaints.
							finishMove = downX != column || downY != row || moved;
							moved = false;
							gameView.setHighlightBounds(false, -1, -1, -1, -1);
						}
						if (action == TouchAction.CLICK) {
							finishMove = true;
						}
					}
					if (finishMove) {
						// A CLICK plays at the current cursor; other actions first move the cursor
						// to the touch point.
						if (action != TouchAction.CLICK) {
							gameView.moveCursorIfEnabled(x, y);
							if (moved){
								gameView.moveCursorIfEnabled(x, y);
							}
						}
						// A non-null text means the move ended the game, so the result is shown
						// and finishGame runs before startComputerTurn.
						String winnerText = gameView.playAtCursor();
						
						if (winnerText != null) {
							setMoveInfo(winnerText);
							finishGame();
						}
						startComputerTurn(gameView);
					} else {
						gameView.invalidate();
					}
					handled = true;
				}
			}
		} catch (Throwable t2) {
			GeneralUtilities.reportErrorInContext(this, t2);
		}
		return handled;
	}

	/**
	 * Starts a search only when it is the computer's turn and the game is still running; in every
	 * other case input is enabled again and the view repainted.
	 */
	public void startComputerTurn(GameView gameView) {
		if (gameView.controller.isComputerTurn()) {
			GameResult result = gameView.controller.updateResult();
			if (result == GameResult.STILL_PLAYING) {
				// The listener is set again before each search, and message 2 is queued now but
				// handled later on the thread that created the activity.
				gameView.controller.moveGenerator.setListener(handlerCallback);
				handler.sendEmptyMessage(2);

				startComputation();
				return;
			}
		}
		gameView.enableInput();
		gameView.invalidate();
	}

	/**
	 * Starts as NOT_STARTED; startComputation sets it to STARTED.
	 */
	CalculationState state = CalculationState.NOT_STARTED;

	public void startComputation() {
		// The stored difficulty sets the game's depth limit and picks the setup's time limit and
		// search depth.
		int difficulty = GamePrefs.loadDifficulty(this);

		GameView gameView = getGameView();
		// Does nothing when there is no view or the computer is not to move.
		if (gameView == null || !gameView.controller.isComputerTurn()) {
			return;
		}
		gameView.controller.state.limitDepth(difficulty);

		int maxTime = gameView.controller.setup.getTimeLimit(difficulty);
		int maxDepth = gameView.controller.setup.getSearchDepth(difficulty);
		// A search depth of 0 is only logged; the search still starts with it.
		if (maxDepth == 0) {
			GameLog.error( "maxDepth=" + maxDepth );
		}

		gameView.controller.moveGenerator.setSearchParams(maxDepth, maxTime, difficulty);
		
		// message 4 is delivered once the search time is up
		handler.removeMessages(4);
		handler.sendEmptyMessageDelayed(4, maxTime);
		
		Thread t = new Thread(new MoveTask(this, gameView));
		// The state is set before start(), so the new thread sees STARTED under Java's rules for
		// Thread.start.
		state = CalculationState.STARTED;
		t.start();
	}
	
	public ProgressBar getProgressBar() {
		return (ProgressBar) findViewById(IdResources.progress);
	}

	public String getStatusText() {
		GameView gameView = getGameView();
		return gameView != null ? getString(gameView.controller.getLevel()
				.getDescriptionId()) : "";
	}

	/**
	 * Returns "" when there is no view, controller or engine; otherwise the level description is
	 * followed by statistics on the last search.
	 */
	public String getMoveInfo() {
		GameView gameView = getGameView();
		if (gameView == null || gameView.controller == null) {
			return "";
		}
		String retval = getStatusText();

		SearchEngine engine = gameView.controller.moveGenerator;
		if (engine != null) {
			// Elapsed time is rounded up to whole seconds: 1 ms gives 1, 1000 ms gives 1, 1001 ms
			// gives 2. At 0 ms the statistics part is left out.
			long totalsec = (engine.elapsedMillis + 999L) / 1000L;
			if (totalsec > 0) {
				retval += "\n";
				retval += getString(GameResourceIds.lastMoveInfo) + ":\n";
				retval += " " + getString(GameResourceIds.lastMoveInfoTime) + "=" + totalsec
						+ " sec, ";
				retval += " " + getString(GameResourceIds.lastMoveInfoDepth) + "="
						+ engine.targetDepth + "\n";
					retval += " " + getString(GameResourceIds.lastMoveInfoPos) + "="
							+ engine.getNodesSearched() + ", ";
				retval += " "
						+ getString(GameResourceIds.lastMoveInfoRating)
						+ "="
						+ engine.bestScore
						+ "\n";
				retval += " "
						+ "";
			}
			return retval;
		}
		return "";
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onSaveInstanceState(Bundle state) {
		// Both the superclass state and the game are saved only when a game view exists; onCreate
		// reads the game back through restoreState.
		GameView gameView = getGameView();
		if (gameView != null) {
			super.onSaveInstanceState(state);
			gameView = (GameView) findViewById(IdResources.game_view);
			if (gameView != null) {
				gameView.saveState(state);
			}
		}
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// restored by onCreate()
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Writes the same move_info view as setInfoText, so whichever runs last is what is shown.
	 */
	void setMoveInfo(String winnerText) {
		TextView moveInfo;
		moveInfo = ((TextView) findViewById(IdResources.move_info));
		if (moveInfo != null) {
			moveInfo.setText(winnerText);
			moveInfo.invalidate();
		}
	}

	void setInfoText(String text) {
		TextView infoText = ((TextView) findViewById(IdResources.move_info));
		if (infoText != null) {
			infoText.setText(text);
			infoText.invalidate();
		}
	}

	/**
	 * Static so it can serve any activity. The dialog sits at the bottom right; OK goes to
	 * RestartDialogClickListener and cancel to DialogCancelListener.
	 */
	public static void showResultDialog(String message, Activity activity) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle(activity.getApplicationContext().getResources()
				.getString(GameResourceIds.dialogTitle, false));

		builder.setMessage(message);
		builder.setPositiveButton(GameResourceIds.okButton, new RestartDialogClickListener(activity));
		builder.setNegativeButton(GameResourceIds.cancelButton, new DialogCancelListener());

		AlertDialog alert = builder.create();
		alert.requestWindowFeature(Window.FEATURE_NO_TITLE);
		WindowManager.LayoutParams params = alert.getWindow().getAttributes();
		params.gravity = Gravity.BOTTOM | Gravity.RIGHT;
		alert.getWindow().setAttributes(params);

		alert.show();
	}

	/**
	 * Builds the dialog on this activity but reads the title from the given activity's resources;
	 * each button listener receives the dialog.
	 */
	public void showOptionsDialog(Activity activity) {

		if (activity == null) {
			return;
		}

		final Dialog dialog = new Dialog(this);
		dialog.setContentView(LayoutResources.game_options);

		Resources resources = activity.getResources();
		if (resources == null) {
			return;
		}

		final String title = resources.getString(GameResourceIds.title_gameOptions,
		false);

		dialog.setTitle(title);

		Button buttonUndo = (Button) dialog.findViewById(IdResources.buttonUndo);
		Button buttonInfo = (Button) dialog.findViewById(IdResources.buttonInfo);
		Button buttonRestart = (Button) dialog.findViewById(IdResources.buttonRestart);
		Button buttonColor = (Button) dialog.findViewById(IdResources.buttonChangeColor);
		Button buttonCancel = (Button) dialog.findViewById(IdResources.buttonCancel);

		buttonColor.setOnClickListener(new ChangeColorClickListener(this, activity, dialog));
		buttonInfo.setOnClickListener(new GameInfoClickListener(this, activity, dialog));
		buttonRestart.setOnClickListener(new RestartClickListener(this, activity, dialog));
		buttonUndo.setOnClickListener(new UndoClickListener(this, activity, dialog));
		buttonCancel.setOnClickListener(new CancelDialogClickListener(this, dialog));

		dialog.show();
	}

	/**
	 * GameInfoActivity reads KEY_MOVE_INFO_TEXT and KEY_INFO_TEXT, and the info text is the
	 * setup's help string.
	 */
	void openGameInfo() {
		GameView gameView = getGameView();
		if (gameView != null) {
			Intent startIntent = new Intent(GameActivity.this,
					GameInfoActivity.class);
			startIntent.putExtra("KEY_NAME_OF_GAME", gameView.setup.getType().getName());
			startIntent.putExtra("KEY_MOVE_INFO_TEXT", getMoveInfo());
			startIntent.putExtra("KEY_INFO_TEXT", getString(gameView.setup.helpId));
			startActivity(startIntent);
		}
	}

	void openStatistics() {
		GameView gameView = getGameView();
		if (gameView != null) {
			Intent startIntent = new Intent(GameActivity.this,
					GameStatisticsActivity.class);
			// The statistics screen receives the game type name under KEY_INFO_TEXT, along with
			// the small-games flag.
			startIntent.putExtra("KEY_INFO_TEXT", gameView.setup.getType().getName());
			startIntent.putExtra("SmallGamesOnly", smallGamesOnly);
			startActivity(startIntent);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Each handled item returns true, and unknown items go to the superclass.
		if (item.getItemId() == IdResources.menuItemInfo) {
			openGameInfo();
		} else if (item.getItemId() == IdResources.menuItemStatistics) {
			openStatistics();
		} else if (item.getItemId() == IdResources.menuItemQuit) {
			finish();
		} else if (item.getItemId() == IdResources.menuItemUndo) {
			undoMove();
		} else if (item.getItemId() == IdResources.menuItemChangeColor) {
			changeColor();
		} else if (item.getItemId() == IdResources.menuItemRestart) {
			restartGame();
		} else {
			return super.onOptionsItemSelected(item);
		}
		return true;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater mi = getMenuInflater();
		mi.inflate(MenuResources.game_menu, menu);
		return true;
	}

	/**
	 * Resets the view and clears the info text, then shows the start dialog again so mode and
	 * level can be chosen anew.
	 */
	public void restartGame() {
		GameView gameView = getGameView();
		if (gameView != null) {
			gameView.initView(this);
			setInfoText("");
			gameView.invalidate();
			showStartDialog(this);
		}
	}

	public void undoMove() {
		GameView gameView = getGameView();
		// Needs more than two states in the history. After a human move and a computer reply, the
		// first pop leaves the computer to move, so a second pop returns the turn to the human.
		if (gameView != null && gameView.controller.state.size() > 2) {
			Game game = gameView.controller.state;

			game.popState();
			if(game.getColorToPlay() == game.getComputerColor())
				game.popState();
			game.seekLatest();
			gameView.controller.updateResult();

			gameView.enableInput();
			setInfoText(getString(GameResourceIds.undoStatusText));
			gameView.active = true;
			gameView.invalidate();
		}
	}

	public void changeColor() {
		GameView gameView = getGameView();
		if (gameView != null && sessionId >= 0 && gameView.controller != null) {
			// Gives the computer the side now to move, so it moves next; input stays disabled
			// until startComputerTurn or an undo enables it.
			gameView.controller.state.setComputerColor( gameView.controller.state.getColorToPlay() );
			gameView.disableInput();
			GameResult result = gameView.controller.updateResult();
			if (gameView.controller.isComputerTurn()) {
				String winnerText = getResultText(this, result);

				// A null text means the game is still running, so a search is started; otherwise
				// only the result is shown.
				if (winnerText == null) {
					setMoveInfo(getString(GameResourceIds.calculating));
					handler.sendEmptyMessage(2);

					// Marked before the search thread starts, so the game does not change while the
					// search reads it.
					gameView.controller.state.markModified();
					startComputation();
				} else {
					setMoveInfo(winnerText);
				}
			}
			gameView.invalidate();
		}
	}

	/**
	 * Returns null when the current layout has no game view, for example when onCreate set no
	 * layout because gameId is negative.
	 */
	protected GameView getGameView() {
		return (GameView) findViewById(IdResources.game_view);
	}

	protected void showQuitDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(GameResourceIds.dialogQuitMessage);
		builder.setPositiveButton(GameResourceIds.okButton, new FinishActivityClickListener(this));
		builder.setNegativeButton(GameResourceIds.cancelButton, new NoOpClickListener(this));
		builder.create().show();
	}

	/**
	 * Fills the start dialog from saved preferences (auto-adapt, game mode, difficulty) and
	 * attaches listeners that react to changes; the OK button uses BoardRefreshClickListener.
	 */
	protected void showStartDialog(Activity activity) {

		if (activity == null) {
			return;
		}

		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(LayoutResources.game_start);

		Resources resources = activity.getResources();
		if (resources == null) {
			return;
		}

		final TextView difficultyText = (TextView) dialog.findViewById(IdResources.textViewDifficultySpinner);

		final TextView seekBarText = (TextView) dialog.findViewById(IdResources.optionsTextSeekBar2);
		final SeekBar seekBar = (SeekBar) dialog.findViewById(IdResources.seekBarOption);
		final Spinner gameModeSpinner = (Spinner) dialog.findViewById(IdResources.spinnerGameModes);
		final TextView autoLevelText = (TextView) dialog.findViewById(IdResources.optionsTextAutoLevel);
		final CheckBox autolevel = (CheckBox) dialog.findViewById(IdResources.checkBoxAutoLevel);

		autolevel.setChecked(GamePrefs.isAutoAdapt(activity));
		autolevel.setOnCheckedChangeListener(new AutoLevelCheckedListener(this,activity));

		String oldMode = GamePrefs.loadGameMode(activity);
		// The saved mode is selected before the selection listener is attached.
		if (oldMode != null) {
			gameModeSpinner.setSelection(GameMode.indexOfName(oldMode));
		}
		gameModeSpinner.setOnItemSelectedListener(new GameModeSelectionListener(
				this, activity, seekBar, difficultyText, seekBarText, autolevel,
				autoLevelText));

		int oldLevel = OptionsData.getInt(activity, PrefKey.PREF_DIFFICULTY.getKey());
		seekBar.setProgress(oldLevel);
		LevelSeekBarListener levelSeekBarListener = new LevelSeekBarListener(
				seekBarText, activity.getBaseContext());
		seekBar.setOnSeekBarChangeListener(levelSeekBarListener);

		// The label is set by hand because setProgress ran before the seek bar listener was
		// attached.
		seekBarText.setText(levelSeekBarListener.formatLevel(oldLevel));

		Button buttonOK = (Button) dialog.findViewById(IdResources.buttonOk);

		buttonOK.setOnClickListener(new BoardRefreshClickListener(this, dialog));

		dialog.show();
	}

	@Override
	/** Called when the activity is first created. */
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Only a non-negative "NameOfGame" extra leads to setup; otherwise only the superclass
		// runs and no layout is set.
		gameId = getIntent().getIntExtra("NameOfGame", -1);
		smallGamesOnly = getIntent().getBooleanExtra("SmallGamesOnly", false);
		if (gameId >= 0) {
			SharedPreferences settings = getSharedPreferences(
					"GamePreferences", 0);
			SharedPreferences.Editor editor = settings.edit();
			// The id is written to "GamePreferences" with commit, which writes synchronously.
			editor.putInt("GameId", gameId);
			editor.commit();

			// A rotation recreates the activity and passes through here again, with the saved
			// bundle.
			if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
				setContentView(LayoutResources.game_vertical);
			} else {
				setContentView(LayoutResources.game_horizontal);
			}

			ProgressBar progressBar = (ProgressBar) findViewById(IdResources.progress);
			if (progressBar == null) {
				GameLog.error("GameActivity.onCreate progressBar not found");
			}

			GameView gameView = (GameView) findViewById(IdResources.game_view);
			if (gameView != null) {
				// The engine listener is attached only when controller, engine and root search all
				// exist; otherwise the gap is just logged.
				if ((gameView.controller == null)
						|| (gameView.controller.moveGenerator == null)
						|| (gameView.controller.moveGenerator.getRootSearch() == null)) {
					GameLog.error( "GameActivity.onCreate gameView==null or gameController, engine, algorithm" );
				} else {
					gameView.controller.moveGenerator.setListener(handlerCallback);
				}
				gameView.setOnTouchListener(touchListener);

				gameView.setEnabled(true);
				gameView.setClickable(true);

				gameView.setGameActivity(this);

				// With a trackball or D-pad the view takes focus and resets its cursor, so moves
				// can be made with keys.
				if (getResources().getConfiguration().navigation == Configuration.NAVIGATION_TRACKBALL
						|| getResources().getConfiguration().navigation == Configuration.NAVIGATION_DPAD) {
					gameView.setFocusable(true);
					gameView.requestFocus();
					gameView.resetCursor();
				}

				String failedGameId = gameView.restoreState(savedInstanceState);
				if (failedGameId != null) {
					setInfoText("Error restoring game " + failedGameId + "  gameId="
							+ savedInstanceState.getInt("state_gameid") + " "
							+ savedInstanceState.getString("state_gc_boardcontext"));
				}

				// The four buttons form a focus chain from options to info, statistics, home and
				// back to the game view, with up and down going to the game view.
				ImageView buttonOptions = (ImageView) findViewById(IdResources.btnOptions);
				if ((buttonOptions) != null) {
					buttonOptions.setOnClickListener(new OptionsButtonClickListener(
							this));
					buttonOptions.setFocusable(true);
					buttonOptions.setNextFocusLeftId(IdResources.game_view);
					buttonOptions.setNextFocusUpId(IdResources.game_view);
					buttonOptions.setNextFocusDownId(IdResources.game_view);
					buttonOptions.setNextFocusRightId(IdResources.btnInfo);
				}

				ImageView buttonInfo = (ImageView) findViewById(IdResources.btnInfo);
				if ((buttonInfo) != null) {
					buttonInfo.setOnClickListener(new InfoButtonClickListener(
							this));
					buttonInfo.setFocusable(true);
					buttonInfo.setNextFocusLeftId(IdResources.btnOptions);
					buttonInfo.setNextFocusUpId(IdResources.game_view);
					buttonInfo.setNextFocusDownId(IdResources.game_view);
					buttonInfo.setNextFocusRightId(IdResources.btnStatistik);
				}

				ImageView buttonStatistic = (ImageView) findViewById(IdResources.btnStatistik);
				if ((buttonStatistic) != null) {
					buttonStatistic.setOnClickListener(new StatisticsButtonClickListener(
							this));
					buttonStatistic.setFocusable(true);
					buttonStatistic.setNextFocusLeftId(IdResources.btnInfo);
					buttonStatistic.setNextFocusUpId(IdResources.game_view);
					buttonStatistic.setNextFocusDownId(IdResources.game_view);
					buttonStatistic.setNextFocusRightId(IdResources.btnHome);
				}

				ImageView buttonHome = (ImageView) findViewById(IdResources.btnHome);
				if ((buttonHome) != null) {
					buttonHome.setOnClickListener( new HomeButtonClickListener(this) );
					buttonHome.setFocusable(true);
					buttonHome.setNextFocusLeftId(IdResources.btnStatistik);
					buttonHome.setNextFocusUpId(IdResources.game_view);
					buttonHome.setNextFocusDownId(IdResources.game_view);
					buttonHome.setNextFocusRightId(IdResources.game_view);
				}

				// A negative stored difficulty is raised to 0 before any level is read.
				if (GamePrefs.loadDifficulty(this) < 0) {
					GamePrefs.saveDifficulty(this, 0);
				}
				
				// Only a fresh launch shows the start dialog, so a recreated activity keeps its
				// restored game.
				if (savedInstanceState == null) {
					showStartDialog(this);
				}

				// The help dialog appears only when isNotUsedYet returns true for this game type.
				if( GamePrefs.isNotUsedYet(this, GameProperties.getTypeName(gameId)))
					DialogHelper.showDialog(this, getString(GameResourceIds.appInfoMenu), getString(gameView.setup.helpId), GameProperties.getTypeName(gameId));
			}
		}
	}

}
