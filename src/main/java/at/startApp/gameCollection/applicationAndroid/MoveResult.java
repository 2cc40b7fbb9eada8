/*
 * Pairs the outcome of a move attempt with the move. The status defaults to NO_MOVE_POSSIBLE and
 * the move to null.
 */
package at.startApp.gameCollection.applicationAndroid;

import at.startApp.gameCollection.engine.Move;

public class MoveResult
{
	private MoveStatus	status	= MoveStatus.NO_MOVE_POSSIBLE;
	private Move	 move	 = null;

	/**
	 * Returns a new result on each call, and setMove returns the same instance so the two can be
	 * chained.
	 */
	public static MoveResult ofStatus(MoveStatus status)
	{
		MoveResult result = new MoveResult();
		result.status = status;
		return result;
	}

	public MoveResult setMove(Move move)
	{
		this.move = move;
		return this;
	}

	public MoveStatus getStatus()
    {
	    return status;
    }

	public Move getMove()
    {
	    return move;
    }
}
