/*
 * Acts as the callback of the activity's handler and also serves the search as a SearchListener.
 * Messages are told apart by their what code: 2 marks a search start and blocks input, 3 moves the
 * progress bar, 1 shows the computed move and result and may pass the turn, 6 skips a turn, 5
 * shows an error, 7 refreshes the result label and 4 sets the flag the search reads through
 * isCancelled. The flag is cleared on each search start, so a new search runs until a later code
 * 4.
 */
package at.startApp.gameCollection.applicationAndroid;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import at.startApp.gameCollection.GameResourceIds;
import at.startApp.gameCollection.board.BaseGameController;
import at.startApp.gameCollection.board.Game;
import at.startApp.gameCollection.board.GameResult;
import at.startApp.gameCollection.board.PlayerSymbols;
import at.startApp.gameCollection.search.SearchListener;
import at.startApp.gameCollection.log.GameLog;
import at.startApp.gameCollection.engine.Move;
import at.startApp.gameCollection.data.DialogHelper;
import at.startApp.gameCollection.data.GeneralUtilities;

/**
 * Listens to {@link Message}s, reacts on these by updating the UI.
 */
public class CalculationHandler implements Handler.Callback, SearchListener {

	final GameActivity activity;
	boolean calculationDone;

	public CalculationHandler(GameActivity host) {
		this.activity = host;
		this.calculationDone=false;
	}

	@Override
	public void onProgress(int progress, int max, String progressText) {
		// Progress is posted as a code 3 message instead of setting the bar directly, so the bar
		// changes only where the handler processes messages. Negative progress is sent as 0, e.g.
		// onProgress(-5, 10, x) yields 0 of 10.
		Bundle b = new Bundle();

		b.putInt("KEY_CURRENT_TIME_PROGRESS", (progress>0)?progress:0);
		b.putInt("KEY_MAX_TIME_PROGRESS", max);

		Message m = new Message();
		m.setData(b);
		// show time progress
		m.what = 3;
		activity.handler.sendMessage(m);
	}

	@Override
	public final boolean isCancelled() {
		return this.calculationDone;
	}

	@Override
	public boolean handleMessage(Message msg) {
		// Stays false for unknown codes, a null game view, a missing progress bundle, or a throw
		// before a case sets it.
		boolean result = false;

		try {
			final GameView gameView = activity.getGameView();

			if(gameView != null) {
				final Game state = gameView.controller.state;

				switch (msg.what) {
				case 1:
					// move calculated
					activity.state = CalculationState.FINISHED;

					// The move arrives as text under KEY_CALCULATED_MOVE and is parsed back into a
					// Move here.
					Move calculatedMove=Move.parse(msg.getData().getString("KEY_CALCULATED_MOVE"));

					// With an empty game stack the message stops here, after finishMove re-enables
					// input.
					if(state.size()<1) {
						GameLog.warn("Handler Callback: MSG_MOVE_CALCULATED Stacksize<1 for move: " + calculatedMove.toString());
						finishMove(gameView);
						break;
					}

					if(!calculatedMove.valid) {
						activity.setInfoText(activity.getString(GameResourceIds.nomove));
					}
					else {
						activity.setMoveInfo(activity.getString(GameResourceIds.mymove)+" "+calculatedMove.toString());
					}

					// opening name
					String openingName=msg.getData().getString("KEY_OPENING_NAME");
					// A non-null opening name replaces the info text that was just set for the
					// move.
					if(openingName!=null) {
						activity.setInfoText(openingName);
					}

					// check game result
					final GameResult result1st = gameView.controller.updateResult();
					// The result is read once before and once after finishGame; a non-null text
					// from the second read overwrites the first.
					final String resultText1st = GameActivity.getResultText(activity, result1st);

					if(resultText1st!=null) {
						activity.setInfoText(resultText1st);
					}

					activity.finishGame();

					// get game result after finish game code has been run
					final GameResult result2nd = gameView.controller.updateResult();
					final String resultText2nd = GameActivity.getResultText(activity, result2nd);
					if(resultText2nd!=null) {
						activity.setInfoText(resultText2nd);
					}

					// reset progress display
					this.onProgress(0, 1, null);

					// While the game runs and the side to move has no legal move, the turn passes
					// to the computer's color and, if that is now the computer's turn, it starts.
					if(gameView.controller.status == -1) {
						if(BaseGameController.hasNoLegalMoves(gameView.controller.moveGenerator.getRootEvaluator(), state)) {
							// no legal moves: pass
							state.setColorToPlay(
									state.getComputerColor()
							);

							if(gameView.controller.isComputerTurn()) {
								activity.startComputation();
							}
						}
					}

					// Input is re-enabled and the screen allowed to sleep even when a computer
					// turn was just started above.
					finishMove(gameView);
					result = true;
					break;

				case 2:
					// computation started
					gameView.disableInput();
					this.onSearchStart();

					activity.setMoveInfo(activity.getString(GameResourceIds.calculating));

					DialogHelper.setKeepScreenOn(activity, true);

					result = true;
					break;

				case 5:
					// error calculating move
					Bundle b = msg.getData();
					int reasonCode = 0;
					if (b != null) {
						// getInt gives 0 for a missing key, so the text ends in "(0)" when no
						// reason was sent.
						reasonCode = b.getInt("KEY_ERROR_REASON");
					}
					activity.setInfoText(activity.getString(GameResourceIds.error_calculating_move) + "(" + reasonCode + ")");
					result = true;
					break;

				case 6:
					// no move: skip
					state.setColorToPlay(
							PlayerSymbols.opponentOf(state.getColorToPlay())
					);

					activity.setInfoText(activity.getString(GameResourceIds.skippingmove));

					// Only with the corner-win rule does the computer take the skipped-to turn at
					// once; input is re-enabled either way.
					if(state.setup.hasCornerWin) {
						activity.startComputerTurn(gameView);
					}

					finishMove(gameView);
					result = true;
					break;

				case 3:
					// show time progress
					Bundle bundle = msg.getData();
					if (bundle != null) {
						int max = bundle.getInt("KEY_MAX_TIME_PROGRESS");
						int time = bundle.getInt("KEY_CURRENT_TIME_PROGRESS");

						// only update on change
						if (activity.getProgressBar() == null) {
							GameLog.error("Handler Callback: MSG_SHOW_TIME progressBarTime==null");
						} else if(time != activity.getProgressBar().getProgress()) {
							activity.getProgressBar().setMax(max);
							activity.getProgressBar().setProgress(time);
						}

						result = true;
					} else {
						GameLog.error("Handler Callback: Error bundle=null in MSG_SHOW_TIME");
					}

					break;

				case 4:
					// computation finished
					this.calculationDone=true;
					result = true;
					break;

				case 7:
					//  update label content!
					GameResult gameResult = gameView.controller.updateResult();
					String resultText = GameActivity.getResultText(activity, gameResult);
					if (resultText != null) {
						activity.setInfoText(resultText);
					} else {
						// With no result text the label falls back to the no-move string.
						activity.setInfoText(activity.getString(GameResourceIds.nomove));
					}

					result = true;
					break;
				}
			}
		} catch (Throwable t) {
			// report any error instead of letting it escape
			GeneralUtilities.reportErrorInContext(activity, t);
		}

		return result;
	}

	private void finishMove(final GameView gameView) {
		// Undoes what code 2 did: input back on, board redrawn, keep-screen-on released.
		gameView.enableInput();
		gameView.invalidate();
		DialogHelper.setKeepScreenOn(activity, false);
	}

	@Override
	public void onSearchStart() {
		// Clearing here lets isCancelled report false for the new search until a later code 4.
		this.calculationDone = false;
	}

}
