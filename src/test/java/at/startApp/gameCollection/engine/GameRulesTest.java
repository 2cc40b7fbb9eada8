/*
 * Plays one game from each rule family through a GameController made by the shared start helper.
 * Moves are given as coordinate strings. A test starts either from the game's own layout or from a
 * grid string with a chosen side to move. It then checks the move list, the piece counts or the
 * result code. Several tests play a rejected move and then a legal one for the same side, so they
 * rely on a refused move leaving the position and the side to move unchanged.
 */
package at.startApp.gameCollection.engine;

import static at.startApp.gameCollection.Play.*;
import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import at.startApp.gameCollection.applicationAndroid.GameController;
import at.startApp.gameCollection.board.GameType;

/** Each family of games: it starts from its layout, a legal move is played, a capture or win is seen. */
@RunWith(RobolectricTestRunner.class)
public class GameRulesTest {

	@Test
	public void chessCapturesAPawn() {
		GameController gc = start(GameType.CHESS);
		playAll(gc, "e2-e4,d7-d5");
		// This is tried before the capture, so a refused move must still leave White to play
		// e4-d5.
		assertFalse("a pawn cannot move sideways", play(gc, "e4-f4"));
		assertTrue(play(gc, "e4-d5"));
		// The captured side drops from 16 to 15, so player1Count is the side that moved second.
		assertEquals(15, board(gc).player1Count);
		// -1 is the code for a game still running; the later tests read 2 only after a deciding
		// move or position.
		assertEquals(-1, status(gc));
	}

	@Test
	public void checkersCaptureIsForcedAndRemovesTheMan() {
		GameController gc = start(GameType.CHECKERS);
		playAll(gc, "c3-d4,f6-e5");
		// After f6-e5 the man on d4 can jump, and a list of size one shows that every plain step
		// is dropped while a capture exists.
		assertEquals("only the capture may be played", 1, moves(gc).size());
		// This step would be legal in a position with no capture, so it fails only because the
		// jump is forced.
		assertFalse(play(gc, "a3-b4"));
		assertTrue(play(gc, "d4-f6"));
		assertEquals(11, board(gc).player1Count);
	}

	@Test
	public void checkersSideWithoutPiecesLoses() {
		// The six-by-six grid holds a single piece with side 1 to move, so the game is decided
		// before any move.
		GameController gc = start(GameType.SMALLCHECKERS, "      /      /      /  Y   /      /      ", 1);
		assertEquals(2, status(gc));
	}

	@Test
	public void shogiCapturedPieceIsDroppedBack() {
		GameController gc = start(GameType.SMALL_SHOGI);
		playAll(gc, "e1-e4,d5-e4");
		MoveList ml = moves(gc);
		Move drop = null;
		// The loop stops at the first drop, so the order of the move list does not matter.
		for (int i = 0; i < ml.size() && drop == null; i++) {
			if (ml.get(i).isDrop()) drop = ml.get(i);
		}
		assertNotNull("the captured pawn can be dropped", drop);
		// A drop puts a piece from hand back on the board, so player2Count must rise above this
		// earlier count.
		int before = board(gc).player2Count;
		assertTrue(gc.executeComputerMove(drop));
		assertTrue(board(gc).player2Count > before);
	}

	@Test
	public void xiangqiCannonCapturesOverAScreenAndChariotsMate() {
		GameController gc = start(GameType.XIANGQI);
		// The cannon goes from b3 to row A, the tenth row of the board, and takes the piece there,
		// so the other side falls from 16 to 15 pieces.
		assertTrue(play(gc, "b3-bA"));
		assertEquals(15, board(gc).player1Count);

		// The ten-row grid is read with side 1 to move, and it must already give result 2.
		gc = start(GameType.XIANGQI, "D   g    /D        /         /         /         /"
				+ "         /         /         /         /   G     ", 1);
		assertEquals(2, status(gc));
	}

	@Test
	public void taflCapturesBetweenTwoAndKingEscapesToTheEdge() {
		GameController gc = start(GameType.BRANDUBH);
		assertTrue(play(gc, "d3-a3"));
		assertFalse("pieces move like rooks", play(gc, "d1-c2"));
		// Side 2 moves next, and c1-c2 has to close a capture so that player1Count falls to 4
		// while the game goes on.
		String grid = " -   - /       /-     -/   *   /       /+-     /  +    ";
		gc = start(GameType.BRANDUBH, grid, 2);
		assertTrue(play(gc, "c1-c2"));
		assertEquals(4, board(gc).player1Count);
		assertEquals(-1, status(gc));
		// The position is still open (-1) until c6-c7 reaches the last row of the seven-row grid.
		gc = start(GameType.BRANDUBH, " -   - /  *    /-     -/       /       /+-     /  +    ", 2);
		assertEquals(-1, status(gc));
		assertTrue(play(gc, "c6-c7"));
		assertEquals(2, status(gc));
	}

	@Test
	public void petteiaStoneBetweenTwoIsRemovedAndTheLastStoneLoses() {
		GameController gc = start(GameType.SMALL_PETTEIA);
		assertTrue(play(gc, "a1-a5"));
		gc = start(GameType.SMALL_PETTEIA, "      /      /      /      /      /      ", 2);
		// The grid empties the board, and the pieces are then placed square by square, so only
		// these five are present.
		put(gc, -54, "a6"); put(gc, -54, "b6"); put(gc, -54, "d2"); put(gc, 54, "c2"); put(gc, 54, "e1");
		assertTrue(play(gc, "e1-e2"));
		assertEquals(2, board(gc).player1Count);
		assertEquals(-1, status(gc));
		// Writing over b6 changes the position without a move, and the result is computed again
		// from the new board.
		put(gc, 32, "b6");
		assertEquals(2, status(gc));
	}

	@Test
	public void reversiPlacementFlipsTheEnclosedStone() {
		GameController gc = start(GameType.REVERSI);
		// Reversi starts with four legal placements.
		assertEquals(4, moves(gc).size());
		assertTrue(play(gc, "d6"));
		// With d6 the mover goes from 2 to 4 discs (one placed, one flipped), and the opponent
		// goes from 2 to 1.
		assertEquals(4, board(gc).player2Count);
		assertEquals(1, board(gc).player1Count);
	}

	@Test
	public void connectFourAndTicTacToeRowsWin() {
		GameController gc = start(GameType.CONNECT4);
		// The first side holds a1, b1 and c1, and the second blocks nothing on row 1.
		playAll(gc, "a1,a2,b1,b2,c1,c2");
		assertEquals(-1, status(gc));
		// d1 makes four in a row on row 1, so the result changes from -1 to 2.
		assertTrue(play(gc, "d1"));
		assertEquals(2, status(gc));

		gc = start(GameType.TTT);
		// The first side plays a1, b2 and c3, which is the diagonal.
		playAll(gc, "a1,a2,b2,a3,c3");
		assertEquals(2, status(gc));
	}
}
