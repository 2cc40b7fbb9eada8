/*
 * Checks that the computer player gives a move in every game type from its layout. It also checks
 * that a deep search in a nearly full noughts-and-crosses board finishes with the only square
 * left, and that chess plays a mate in one.
 */
package at.startApp.gameCollection.search;

import static at.startApp.gameCollection.Play.*;
import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import at.startApp.gameCollection.applicationAndroid.GameController;
import at.startApp.gameCollection.board.GameType;

@RunWith(RobolectricTestRunner.class)
public class ComputerSearchTest {

	@Test
	public void computerPlaysALegalMoveInEveryGame() {
		for (GameType type : GameType.values()) {
			GameController gc = start(type);
			assertNotNull(type + ": the computer's move is taken", computerMove(gc, 0));
			// The size is 2: the start position plus the computer's one move.
			assertEquals(type.toString(), 2, gc.state.size());
		}
	}

	@Test
	public void deepSearchEndsAfterTheLastDeepeningStep() {
		GameController gc = start(GameType.TTT);
		// These eight moves fill every square but C3.
		playAll(gc, "b2,a1,c1,a3,a2,c2,b3,b1");
		gc.moveGenerator.setSearchParams(20, 0, 4);
		assertEquals("C3", gc.computerMove().coordinates().substring(0, 2));
	}

	@Test
	public void computerTakesAMateInOne() {
		GameController gc = start(GameType.CHESS, "k       /        /K       /        /        /        /        /       R", 2);
		// The opening book is turned off so that the search, not the book, picks the mating move.
		gc.moveGenerator.setOpeningBookEnabled(false);
		computerMove(gc, 1);
		assertEquals(2, status(gc));
	}
}
