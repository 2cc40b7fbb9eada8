/*
 * Runs a fixed list of best-move checks and reports one line per check. Each row of testCases is
 * handed by runAllTests to runTest, which builds a game from the row's game type and board grid,
 * searches it with a ParallelEngine with the opening book off, and tests whether the expected move
 * text occurs in the engine's answer. Each line shows pass or fail, the engine's move and a speed
 * figure.
 */
package at.startApp.gameCollection.data;

import java.util.Locale;

import at.startApp.gameCollection.board.Game;
import at.startApp.gameCollection.board.GameProperties;
import at.startApp.gameCollection.board.GameType;
import at.startApp.gameCollection.search.ParallelEngine;
import at.startApp.gameCollection.search.SearchEngine;

public class ChessTests {

	/**
	 * Row layout: command, side to move, board as a character grid, expected move text, search
	 * depth, game type name.
	 */
	public final static String testCases[][] = {
		{"GETBESTMOVE", "BLACK", "R      N k   n       r          K   ", "xa6", "2", GameType.SMALL_CHESS.getName()},
		{"GETBESTMOVE", "WHITE", "R        k   n        r          K  ", "a6", "2", GameType.SMALL_CHESS.getName()},
		{"GETBESTMOVE", "WHITE", "                             Q              p  K      R   q    k", "f3", "4", GameType.CHESS.getName()},
		};
		
	public static String runTest(int n, int color, String boardStr, String move, int depth, String gameTypeName) {
		String result = null;
		GameProperties setup; 
		// An unknown game type name returns null, which runAllTests then appends as the text
		// "null".
		if (gameTypeName.equals(GameType.SMALL_CHESS.getName())) {
			setup = new GameProperties(GameType.SMALL_CHESS);
		} else if (gameTypeName.equals(GameType.CHESS.getName())) {
			setup = new GameProperties(GameType.CHESS);
		} else return null; 

		Game game = new Game(setup, 3);
		game.currentNode().board.loadCharGrid(boardStr);		
		game.setComputerColor(color);
		game.setColorToPlay(color);
			
		long startTime = System.currentTimeMillis();
		SearchEngine engine;
		try {
			engine = new ParallelEngine(setup, 1, depth, 4000, 2);
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
		engine.setOpeningBookEnabled(false);
		// Both sides are lower-cased with the same locale, so the substring check ignores case; an
		// expected "xa6" matches any answer containing "xa6".
		String moveResult = engine.findBestMove(game).toString().toLowerCase(Locale.GERMANY);
		boolean ok = moveResult.indexOf(move.toLowerCase(Locale.GERMANY)) >= 0;
		long end = System.currentTimeMillis();
		// Divides nodes searched by elapsed milliseconds; when no time passed it shows 0 to avoid
		// dividing by zero. Example: 8000 nodes in 200 ms gives 40.
		result = "Test "+n+": "+ok+" Move="+moveResult+" Positions/sec="+(end==startTime?0:engine.getNodesSearched()/(end-startTime))+"("+engine.getNodesSearched()+"/"+(end-startTime)+")";
		return result;
	}
	
	public static String runAllTests() {
		String result = "";
		
		for (int i=0; i<testCases.length; i++) {
			// Any row with another command discards all output so far and makes the whole run
			// return null.
			if (!testCases[i][0].equals("GETBESTMOVE")) {
				result = null;
				break;
			}
			// WHITE maps to color 2 and any other text to 1.
			int color = (testCases[i][1].equals("WHITE")) ? 2 : 1;
			String boardStr = testCases[i][2];
			String validmove = testCases[i][3];
			String desc = testCases[i][4];
			// Column 4 holds the depth; a non-numeric value throws NumberFormatException.
			int depth = Integer.parseInt(desc);
			result += runTest(i, color, boardStr, validmove, depth, testCases[i][5])+"\n";
		}
		
		return result;
	}
}
