/*
 * Test helpers that drive a GameController the way the game screen does. start builds a controller
 * at difficulty 0 and can swap in a symbol grid and side to move. play and playAll turn square
 * names into makeMove touches through square(), and judge success by the state history growing by
 * one entry. moves, hasMove and status ask the move generator's root evaluator about the current
 * state. computerMove sets the search from the level, as the screen does, then lets the controller
 * search and play.
 */
package at.startApp.gameCollection;

import org.robolectric.RuntimeEnvironment;

import at.startApp.gameCollection.applicationAndroid.GameController;
import at.startApp.gameCollection.board.Board;
import at.startApp.gameCollection.board.GameType;
import at.startApp.gameCollection.data.GamePrefs;
import at.startApp.gameCollection.engine.Move;
import at.startApp.gameCollection.engine.MoveList;

/** Drives a game through the app's GameController, as the game screen does. */
public final class Play {
	public static GameController start(GameType type) {
		// The stored difficulty is reset to 0 before the controller is built, so each game starts
		// at the same saved level whatever an earlier test stored.
		GamePrefs.saveDifficulty(RuntimeEnvironment.getApplication(), 0);
		return new GameController(RuntimeEnvironment.getApplication(), type, 0);
	}

	/** Replaces the board with a symbol grid (top row first) and gives the move to side toMove. */
	public static GameController start(GameType type, String grid, int toMove) {
		GameController gc = start(type);
		// The "/" row separators are removed before loading, so the grid reaches loadCharGrid as
		// one unbroken run of symbols.
		gc.state.getLatestBoard().loadCharGrid(grid.replace("/", ""));
		gc.state.setColorToPlay(toMove);
		return gc;
	}

	/** Puts a piece code on a square, for pieces whose symbol another piece shares. */
	public static void put(GameController gc, int piece, String square) {
		int[] at = square(square);
		gc.state.getLatestBoard().setCell((byte) piece, at[0], at[1]);
	}

	/** Plays "e2-e4" (or "c3" for a placement) by touch; true when the game took the move. */
	public static boolean play(GameController gc, String move) {
		int size = gc.state.size();
		// The target is always the last two characters and the source the first two, so a
		// placement such as "c3" touches the same square twice.
		int[] to = square(move.substring(move.length() - 2));
		int[] from = square(move.substring(0, 2));
		gc.makeMove(from[0], from[1], to[0], to[1]);
		// A rejected move, or a touch that only selects a piece, leaves the history size unchanged
		// and yields false.
		return gc.state.size() == size + 1;
	}

	public static void playAll(GameController gc, String moves) {
		// Moves are split on commas only, with no trimming; the first rejected move throws and the
		// rest are not tried.
		for (String m : moves.split(",")) {
			if (!play(gc, m)) throw new AssertionError("not played: " + m);
		}
	}

	public static MoveList moves(GameController gc) {
		return gc.moveGenerator.getRootEvaluator().generateMoves(new MoveList(), gc.state);
	}

	public static boolean hasMove(GameController gc, String move) {
		MoveList ml = moves(gc);
		for (int i = 0; i < ml.size(); i++) {
			// The match is case-insensitive against each generated move's coordinates() text.
			if (ml.get(i).coordinates().equalsIgnoreCase(move)) return true;
		}
		return false;
	}

	/** -1 running, 0 draw, 1 or 2 the winner (2 moves first). */
	public static int status(GameController gc) {
		return gc.moveGenerator.getRootEvaluator().evaluate(gc.state);
	}

	public static Board board(GameController gc) {
		return gc.state.getLatestBoard();
	}

	/** The computer's move at the given level, as GameActivity starts it, played on the game. */
	public static Move computerMove(GameController gc, int level) {
		gc.moveGenerator.setSearchParams(gc.setup.getSearchDepth(level), gc.setup.getTimeLimit(level), level);
		Move m = gc.computerMove();
		// Returns null when the controller refuses to execute the move it found.
		return gc.executeComputerMove(m) ? m : null;
	}

	static int[] square(String name) {
		char rank = Character.toUpperCase(name.charAt(1));
		// The letter gives the column and the second character the row: "e2" gives {4, 1}, digits
		// 1 to 9 give rows 0 to 8, and "cA" gives {2, 9}.
		return new int[] { Character.toLowerCase(name.charAt(0)) - 'a', rank >= 'A' ? rank - 'A' + 9 : rank - '1' };
	}
}
