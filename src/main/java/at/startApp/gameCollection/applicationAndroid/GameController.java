package at.startApp.gameCollection.applicationAndroid;

import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import at.startApp.gameCollection.GameResourceIds;
import at.startApp.gameCollection.board.BoardBounds;
import at.startApp.gameCollection.board.Difficulty;
import at.startApp.gameCollection.board.Game;
import at.startApp.gameCollection.board.GameResult;
import at.startApp.gameCollection.board.GameStatus;
import at.startApp.gameCollection.board.GameType;
import at.startApp.gameCollection.search.ParallelEngine;
import at.startApp.gameCollection.search.SearchEngine;
import at.startApp.gameCollection.log.GameLog;
import at.startApp.gameCollection.engine.Move;
import at.startApp.gameCollection.engine.MoveList;
import at.startApp.gameCollection.data.GamePrefs;

/**
 * Couples a Game with the search engine for one board screen and keeps the touch mark and game
 * status.
 */
public class GameController extends at.startApp.gameCollection.board.BaseGameController {

	public SearchEngine moveGenerator=null;
	private final Context context;
	private int markedX, markedY;
	boolean moveInProgress;
	public boolean marked;
	long startTime=0;
	int status;

	/**
	 * Starts a new game with game type and search depth.
	 */
	public GameController(Context context, GameType gt, int searchDepth) {
		super(gt, searchDepth);
		this.context=context;
		reset();
	}

	/**
	 * Creates a GameController from serialized state.
	 */
	public GameController(Context context, Bundle from) {
		super(new Game(from.getString(StateKey.STATE_GC_BOARDCONTEXT.getKey())));
		this.context = context;
		// reset() builds the engine for the restored position; the mark and status read after it
		// stay as they were saved.
		this.reset();
		this.markedX = from.getInt(StateKey.STATE_GC_LASTX.getKey());
		this.markedY = from.getInt(StateKey.STATE_GC_LASTY.getKey());
		this.marked =  from.getBoolean(StateKey.STATE_GC_FIELD_MARKED.getKey(), false);
		this.status = from.getInt(StateKey.STATE_GC_STATUS.getKey());
	}

	/**
	 * Resets mark, start time and status and creates a new engine.
	 */
	public void reset() {
		moveInProgress=false;
		marked=false;
		markedX=-1;
        markedY=-1;
        startTime=System.currentTimeMillis();
        // Status -1 means the game is still running; isStillPlaying and all move methods depend on
        // it. The engine is rebuilt from the current preferences.
        status=-1;

        // create new engine
        this.moveGenerator = new ParallelEngine(this.setup,
					(GamePrefs.isMulticore(context)) ? 4 : 1,
					GamePrefs.loadDifficulty(context));
	}

	/** The level of the game, which its depth limit holds. */
	public Difficulty getLevel() {
		return Difficulty.fromLevel(state.depthLimit);
	}

	/**
	 * Saves the state of this controller.
	 */
	public void saveState(final Bundle out) {
		out.putInt(StateKey.STATE_GC_LASTX.getKey(), this.markedX);
		out.putInt(StateKey.STATE_GC_LASTY.getKey(), this.markedY);
		out.putBoolean(StateKey.STATE_GC_FIELD_MARKED.getKey(), this.marked);
		out.putInt(StateKey.STATE_GC_STATUS.getKey(), this.status);
		// The board is stored as a string under the key the restoring constructor reads it from.
		out.putString(StateKey.STATE_GC_BOARDCONTEXT.getKey(), this.state.serialize());
	}

	/**
	 * Both getters return -1 when no cell is marked, whatever coordinates are stored.
	 */
	public int getMarkedX() {
		return marked ?	markedX : -1;
	}
	public int getMarkedY() {
		return marked ?	markedY : -1;
	}

	public boolean isStillPlaying() {
		return status==-1;
	}

	/**
	 * Nothing outside the board is allowed; on mirrored positions any inside cell is, otherwise
	 * only once a cell is marked.
	 */
	public boolean isMoveAllowed(int x, int y) {
		if (!BoardBounds.isInside(state.getLatestBoard(), setup.hasDrawRule, x, y)) {
			return false;
		} else if (!setup.isMirrored) {
			return marked;
		} else {
			return true;
		}
	}

	/**
	 * Disables mark position. This is called when a move is executed.
	 */
	public void clearMark() {
		// Only the flag is cleared; the coordinates stay until setMark or reset.
		if(marked) {
			marked=false;
		}
	}

	/**
	 * Sets mark position on the point starting from top left with x and y being the cell
	 * on the board - not the location in pixels.
	 *
	 * @param x the x coordinate of a touched cell
	 * @param y the y coordinate of a touched cell
	 *
	 */
	public void setMark(int x, int y) {
		marked=true;
		markedX=x;
		markedY=y;
	}

	/** Updates the status and returns the current game result. */
	public GameResult updateResult() {
        // Side effect: refreshes status, which blocks further moves once it leaves -1.
        status = moveGenerator.getRootEvaluator().evaluate(state);
    	return resultFor(getGameMode(), status, state.getComputerColor());
	}

	/**
	 * Makes the move from the given field to the given field if it is legal.
	 */
	public GameStatus makeMove(int fromX, int fromY, int toX, int toY) {
		// Moves are accepted only while status is -1; otherwise the mark is cleared and a
		// game-ended error returned.
		if(isStillPlaying()) {
			Move move = new Move();

			// Mirrored positions place on a single cell, so source and target are the same.
			if (setup.isMirrored) {
				move.set(toX, toY, toX, toY, (byte)32, false, false, false, false, 0, 0, null, 0);
			} else {
				MoveList ml = new MoveList();

				moveGenerator.getRootEvaluator().generateMoves(ml, state);
				// Sorted before lookup so findMove sees the moves in weight order.
				ml.sortByWeight();
				move = findMove(state, fromX, fromY, toX, toY, ml);

				if (move == null) {
					this.clearMark();

					// A same-cell tap without a move just clears the mark; a different target
					// shows a toast but still returns ok.
					if (fromX == toX && fromY == toY) {
						// selected a field with no move: clear prior mark
						return GameStatus.ok();
					} else {
						Toast.makeText(
							context,
							context.getString(GameResourceIds.invalid_move),
							Toast.LENGTH_LONG
						).show();

						return GameStatus.ok();
					}
				}
			}

			if (!moveGenerator.makeMoveIfValid(state, move)) {
				GameLog.warn("isMoveValid: Move not found ("+((move == null) ? "null" : move.coordinates()) +")");

				this.clearMark();

				// A rejected same-cell selection on a non-mirrored board is not reported as an
				// error.
				if (setup.isMirrored || move.fromCol != move.toCol || move.fromRow != move.toRow) {
					return GameStatus.error(context.getString(GameResourceIds.illegalMove));
				} else {
					return GameStatus.ok();
				}
			}

            state.seekLatest();
            return GameStatus.ok();
		} else {
			this.clearMark();
			return GameStatus.error(context.getString(GameResourceIds.gameEnded));
		}
	}

	/**
	 * Non-mirrored moves start at the stored mark coordinates, read directly rather than through
	 * getMarkedX/Y.
	 */
	public GameStatus makeHumanMove(int x, int y) {
		if (setup.isMirrored) {
			return makeMove(x, y, x, y);
		} else {
			return makeMove(markedX, this.markedY, x, y);
		}
	}

	/**
	 * The function computes the next computer move. Then it returns the move it has calculated.
	 *
	 * @return the calculated move
	 */
	public Move computerMove() {
		// Returns null once the game has ended; otherwise the root score and depth limit are set
		// before the search.
		Move move=null;
		if(isStillPlaying()) {
			state.setComputerColor(state.getColorToPlay());
			state.limitDepth(GamePrefs.loadDifficulty(context));

			move = moveGenerator.findBestMove(state);
		}
		return move;
	}

	/**
	 * True only when a move was given, the game is running and the engine accepts the move.
	 */
	public boolean executeComputerMove(Move move) {
		boolean result=false;
		if(isStillPlaying()) {
			if(move!=null) {
				if(!moveGenerator.makeMoveIfValid(state,move)) {
					GameLog.error("GameController.computerMoveExecute MOVE_ERR "+move.toString());
				} else {
                    state.seekLatest();
					clearMark();
					result=true;
				}
			}
		}
		return result;
	}

}
