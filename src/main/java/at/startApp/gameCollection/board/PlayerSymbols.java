package at.startApp.gameCollection.board;

public class PlayerSymbols 
{
	/**
	 * Returns the opponent of a player: player 1 maps to '\002' and player 2 to '\001'. Any other
	 * value gives '\000'.
	 */
	public static char opponentOf(int player)
	{
		char ret;
		switch(player)
		{
		case 1:
			ret  = '\002';
			break;
		case 2:
			ret  = '\001';
			break;
		default:
			ret  = '\000';
			break;
		}
		return ret;
	}
}
