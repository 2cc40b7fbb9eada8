/*
 * Reports success or failure: ok carries a null message, error demands a non-null one and throws
 * otherwise, and isError just tests the message for null.
 */
package at.startApp.gameCollection.board;

public class GameStatus 
{
	final String message;

	public static GameStatus ok() 
	{
		return new GameStatus(null);
	}

	public static GameStatus error(String message)
	{
		if(message==null)
		{
			throw  new RuntimeException("Message must not be null for creating an Error");
		}
		return new GameStatus(message);
	}

	private GameStatus(String message) 
	{
		this.message = message;
	}

	public boolean isError()
	{
		return message!=null;
	}

	public String getMessage()
	{
		return message;
	}
}
