/*
 * Covers single rules across several games. Each test builds a position from the opening or from a
 * layout string, and checks it with the move list, hasMove, piece counts or the result code.
 * Outside the board rules, it walks the chess opening book to check the opening labels and that
 * every book move is legal. It also checks that copying a Move keeps capture chains longer than
 * ten jumps. Last, it checks that the number of search threads follows the saved multicore
 * preference.
 */
package at.startApp.gameCollection.engine;

import static at.startApp.gameCollection.Play.*;
import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import at.startApp.gameCollection.GameResourceIds;
import at.startApp.gameCollection.applicationAndroid.GameController;
import at.startApp.gameCollection.board.GameType;
import at.startApp.gameCollection.data.GamePrefs;
import at.startApp.gameCollection.search.ParallelEngine;

/** Rule slips that gave wrong results in play; each test failed before its mend. */
@RunWith(RobolectricTestRunner.class)
public class RuleSlipsTest {
	/**
	 * These are empty grids of eight and nine rows with rows split by "/". Shogi tests start from
	 * EMPTY9 and add pieces with put.
	 */
	static final String EMPTY8 = "        /        /        /        /        /        /        /        ";
	static final String EMPTY9 = "         /         /         /         /         /         /         /         /         ";

	@Test
	public void chessKingSeesCheckAndIsMated() {
		GameController gc = start(GameType.CHESS, "k   q   /" + EMPTY8.substring(9, 63) + "/    K   ", 2);
		// From E1 the king may go to D1 but not to E2, so moves into attack are filtered out.
		assertTrue(hasMove(gc, "E1-D1"));
		assertFalse("e2 is attacked by the queen", hasMove(gc, "E1-E2"));
		gc = start(GameType.CHESS, EMPTY8.substring(0, 27) + "/    K   /        /        / R      /R      k", 1);
		// The side to move has no legal move and the result is already 2.
		assertEquals(0, moves(gc).size());
		assertEquals(2, status(gc));
	}

	@Test
	public void chessPawnsStepTwiceAndCaptureEnPassant() {
		GameController gc = start(GameType.CHESS);
		// The opening gives 16 pawn moves and 4 knight moves.
		assertEquals(20, moves(gc).size());
		// a7-a6 spends a tempo so that d7-d5 comes straight after e4-e5, which is the one moment
		// en passant is allowed.
		playAll(gc, "e2-e4,a7-a6,e4-e5,d7-d5");
		// The pawn moves to the empty d6 and still takes the pawn that passed it.
		assertTrue(play(gc, "e5-d6"));
		assertEquals(15, board(gc).player1Count);
		assertEquals(32, board(gc).getCell(3, 4));
	}

	@Test
	public void xiangqiPromotedSoldierGivesCheck() {
		GameController gc = start(GameType.XIANGQI, "   g     /         /         /         /         /"
				+ "         /    d    /         /    f    /D   G    ", 2);
		MoveList ml = moves(gc);
		assertTrue(ml.size() > 0);
		for (int i = 0; i < ml.size(); i++) {
			// The first two characters of coordinates() are the origin square, so every answer
			// must move the piece on E1.
			assertEquals("only the general can answer the check", "E1", ml.get(i).coordinates().substring(0, 2));
		}
	}

	@Test
	public void shogiKnightOnlyAttacksTwoRowsAhead() {
		GameController gc = start(GameType.SHOGI, EMPTY9, 2);
		put(gc, 18, "e2");
		put(gc, -23, "c2");
		put(gc, -18, "e9");
		// Both king steps must stay legal: neither e1 nor e3 is two rows ahead of c2, so a piece
		// there with knight moves must not cover them.
		assertTrue(hasMove(gc, "E2-E1"));
		assertTrue(hasMove(gc, "E2-E3"));
	}

	@Test
	public void shogiPawnMayMateByAPushButNotByADrop() {
		GameController gc = shogiKingBoxedIn();
		// The piece goes into hand, and its drops show up with the "AD" origin.
		board(gc).addPiece((byte) 25);
		assertTrue(hasMove(gc, "AD-A7"));
		assertFalse("a pawn dropped with mate", hasMove(gc, "AD-A8"));
		// The position is built again so that it has no piece in hand, and the pawn is placed on
		// a7 to be pushed.
		gc = shogiKingBoxedIn();
		put(gc, 25, "a7");
		assertTrue("a pawn pushed with mate", hasMove(gc, "A7-A8"));
	}

	/**
	 * Builds a shogi position on an empty board with side 2 to move, used by both halves of the
	 * pawn-mate test.
	 */
	private static GameController shogiKingBoxedIn() {
		GameController gc = start(GameType.SHOGI, EMPTY9, 2);
		put(gc, 18, "e1");
		put(gc, -18, "a9");
		put(gc, -24, "b9");
		put(gc, -25, "b8");
		put(gc, 21, "b7");
		return gc;
	}

	@Test
	public void smallShoShogiStarts() {
		GameController gc = start(GameType.SMALL_SHO_SHOGI);
		assertEquals(17, board(gc).player2Count);
		assertEquals(17, board(gc).player1Count);
		assertTrue(moves(gc).size() > 0);
	}

	@Test
	public void kingsGambitAcceptedIsTheCapture() {
		GameController gc = start(GameType.CHESS);
		playAll(gc, "e2-e4,e7-e5,f2-f4");
		// After 1.e4 e5 2.f4 every book candidate carries an opening label: E5-F4 must be labelled
		// as accepted and every other move as declined.
		for (Candidate c : gc.setup.getOpeningMoves(gc.state)) {
			int expected = c.move.coordinates().equals("E5-F4") ? GameResourceIds.openingKingsGambitAccepted
					: GameResourceIds.openingKingsGambitDeclined;
			assertEquals(c.move.coordinates(), expected, c.value);
		}
	}

	@Test
	public void everyBookMoveIsLegal() {
		assertEquals(0, illegalBookMoves(start(GameType.CHESS)));
	}

	/**
	 * Walks the opening book depth first. It plays each candidate, recurses into the next position
	 * and pops the state to go back. It stops where getOpeningMoves returns null or an empty
	 * array, and it returns how many book moves were refused.
	 */
	private static int illegalBookMoves(GameController gc) {
		Candidate[] candidates = gc.setup.getOpeningMoves(gc.state);
		int illegal = 0;
		java.util.Set<String> tried = new java.util.HashSet<String>();
		for (int i = 0; candidates != null && i < candidates.length; i++) {
			// tried is local to one position, so a move repeated in that position's list is
			// checked once, while the same move in another branch is still checked.
			if (!tried.add(candidates[i].move.coordinates())) continue;
			if (!gc.executeComputerMove(candidates[i].move)) {
				// state holds the start position plus one entry per ply (one move gives size 2),
				// so size minus one is the number of plies played.
				System.out.println("illegal book move " + candidates[i].move.coordinates() + " after " + (gc.state.size() - 1) + " plies");
				illegal++;
				continue;
			}
			illegal += illegalBookMoves(gc);
			gc.state.popState();
		}
		return illegal;
	}

	@Test
	public void captureChainKeepsMoreThanTenJumps() {
		Move chain = new Move();
		// Jumps 0 to 10 make eleven entries, so variation[10] exists only if copy keeps more than
		// ten.
		for (int jump = 0; jump < 11; jump++) chain.addVariation(jump);
		assertEquals(10, chain.copy().variation[10]);
	}

	@Test
	public void reversiBlockedBoardGoesToTheSideWithMoreDiscs() {
		// One square is still empty, but side 2 has no move there, so the result comes from the
		// count of discs.
		GameController gc = start(GameType.REVERSI, "11111111/11111111/11111111/11111111/11111111/1 111111/11111111/01111111", 2);
		assertEquals(0, moves(gc).size());
		assertEquals(2, status(gc));
	}

	@Test
	public void gameScreenSearchesWithFourThreadsOnMulticore() {
		// The preference is saved before start, because the thread count is read when the
		// controller is built; the test leaves it set to false.
		GamePrefs.saveMulticore(RuntimeEnvironment.getApplication(), true);
		assertEquals(4, ((ParallelEngine) start(GameType.CHESS).moveGenerator).evaluators.length);
		GamePrefs.saveMulticore(RuntimeEnvironment.getApplication(), false);
		assertEquals(1, ((ParallelEngine) start(GameType.CHESS).moveGenerator).evaluators.length);
	}
}
