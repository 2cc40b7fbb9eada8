/*
 * Outcomes of a computer move attempt, each with a numeric code that MoveTask sends as the error
 * reason.
 */
package at.startApp.gameCollection.applicationAndroid;

public enum MoveStatus
{
	SUCCESSFUL(0),
	NO_MOVE_POSSIBLE(1),
	BOARD_SIGNATURE_DIFFER(2),
	ANOTHER_THREAD_RUNNING(3),
	STACKSIZE_ZERO_OR_NEGATIVE(4),
	MOVE_EXECUTE_ERROR(5);
	
	private int	code;
	MoveStatus(int pCode)
	{
		code = pCode;
	}
	public int getCode()
	{
		return code;
	}
};
