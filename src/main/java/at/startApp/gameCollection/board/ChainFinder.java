/*
 * Measures runs of one piece value on a board. longestLine visits every cell holding the piece,
 * asks lineLength for the run through that cell in four directions, and keeps the maximum.
 * winningPiece hands the question to the board itself.
 */
package at.startApp.gameCollection.board;

public final class ChainFinder 
{
	public static byte winningPiece(Board board)
	{
		return board.findWinningPiece();	
	}

	public static int longestLine(byte piece,Board board)
	{
		int maxLen = 0;

		int width = board.width;
		int height = board.height;

		for (int x = 0; x < width; x++) 
		{
			for (int y = 0; y < height; y++) 
			{
				if (piece != board.getCell(x, y)) 
				{
					continue;
				}

				// vertikal ↑

				int vert = lineLength(0, 1, piece, board, x, y, width, height);
				int horiz = lineLength(1, 0, piece, board, x, y, width, height);
				int diag1 = lineLength(1, 1, piece, board, x, y, width, height);
				int diag2 = lineLength(1, -1, piece, board, x, y, width, height);

				maxLen = Math.max(maxLen, vert);
				maxLen = Math.max(maxLen, horiz);
				maxLen = Math.max(maxLen, diag1);
				maxLen = Math.max(maxLen, diag2);
			}
		}

		return maxLen;
	}

	public static int lineLength(int dx, int dy, byte piece, Board board, int x, int y, int width, int height)
	{
		if (piece != board.getCell(x, y)) 
		{
			// A start cell not holding the piece gives 0; because longestLine only calls this on
			// matching cells, it returns 0 only when the piece is absent from the board.
			return 0;
		}

		int len = 1; // Startfeld zählt

		// --- nach "vorne" ---
		int ex = x + dx;
		int ey = y + dy;
		while (ex >= 0 && ex < width && ey >= 0 && ey < height) 
		{
			if (piece == board.getCell(ex, ey)) 
			{
				len++;
				ex += dx;
				ey += dy;
			} 
			else 
			{
				break;
			}
		}

		// --- nach "hinten" ---
		ex = x - dx;
		ey = y - dy;
		// Scanning the opposite way counts a run whatever cell it starts from; for three in a row
		// starting at the middle, forward adds 1, backward adds 1, and the result is 1+1+1=3.
		while (ex >= 0 && ex < width && ey >= 0 && ey < height) 
		{
			if (piece == board.getCell(ex, ey)) 
			{
				len++;
				ex -= dx;
				ey -= dy;
			} 
			else 
			{
				break;
			}
		}

		return len;
	}
}
