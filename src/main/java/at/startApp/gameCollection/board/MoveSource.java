/*
 * Indexed sequence of engine moves, read by position below size().
 */
package at.startApp.gameCollection.board;

public interface MoveSource
{
	public at.startApp.gameCollection.engine.Move getMove(int idx);

	int size();
}
