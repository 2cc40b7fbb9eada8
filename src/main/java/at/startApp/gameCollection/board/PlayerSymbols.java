package at.startApp.gameCollection.board;

public class PlayerSymbols 
{
	/**
	 * Player 1 maps to '\002' and player 2 to '\001', the reverse order. Any other value gives
	 * '\000'.
	 */
	public static char toSymbol(int player)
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
