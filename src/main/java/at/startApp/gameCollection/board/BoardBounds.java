/*
 * Tests whether column x and row y lie on the board; with cut set, row -1 also counts as inside.
 */
package at.startApp.gameCollection.board;

public class BoardBounds 
{
	public static boolean isInside(Board board,boolean cut,int x,int y)
	{
		if(board == null)
			return false;
		
		if(x<0 || x>=board.width)
			return false;		
		if(y<(cut ? -1 : 0) || y>= board.height)
			return false;
		else
			return true;
	}
}
