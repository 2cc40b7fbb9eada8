package at.startApp.gameCollection.board;

public class BoardParser
{
	/**
	 * Reads a FEN-style string: board, side to move, castling, en passant, then the two counters.
	 * A string without any space makes substring throw.
	 */
	public static BoardContextState parse(String fenVal,int type,int bookMaxDepth)
	{
		BoardContextState root = new Game(new GameProperties(type),bookMaxDepth).currentNode();
		
		// --- 1. Extract fields ---
		int i = 0;
		String boardPart;
		int nextSpace = fenVal.indexOf(' ', i);
		boardPart = fenVal.substring(0, nextSpace);
		i = nextSpace + 1;
		
		
		// --- 2. Parse board ---
		int rank = root.board.height - 1;
		int file = 0;
		for (int j = 0; j < boardPart.length(); j++) {
			char c = boardPart.charAt(j);
			if (c == '/') {
				rank--;
				file = 0;
			} else if (c >= '1' && c <= '9') {
				// Only a single digit is read per run, so "10" is taken as 1 then 0.
				int empty = Integer.parseInt("" + c);
				for (int k = 0; k < empty; k++) {
					// empty square
					root.board.setCell((byte) 32, file, rank);
					file++;
				}
			} else {
				root.board.setCell(PieceCodec.fromSymbol(boardPart.charAt(j)), file, rank);
				file++;
			}
		}
		
		// 'w' selects color 2, anything else color 1
		root.colorToPlay = fenVal.charAt(i) == 'w' ? 2 : 1;
		// The computer always plays the side that is not to move.
		root.computerColor = root.colorToPlay == 2 ? 1 : 2; 
		
		i = fenVal.indexOf(' ', i) + 1;
		// endcastle points past the space, so castle keeps a trailing blank; only letters are
		// searched, so it does no harm.
		int endcastle = fenVal.indexOf(' ', i) + 1;
		
		// --- 6. Castling rights ---
		String castle = fenVal.substring(i, endcastle);
		root.whiteSmallCastlingPossible = castle.indexOf("K") >= 0;
		root.whiteLargeCastlingPossible = castle.indexOf("Q") >= 0;
		root.blackSmallCastlingPossible = castle.indexOf("k") >= 0;
		root.blackLargeCastlingPossible = castle.indexOf("q") >= 0;
		
		// --- 7. En passant ---
		i = endcastle;
		int endEP = fenVal.indexOf(' ', i) + 1;
		// Without the move counters the field runs to the end of the string.
		if (endEP == 0) endEP = fenVal.length() + 1;
		String epField = fenVal.substring(i, endEP - 1).trim();
		if (epField.equals("-")) {
			// 0 means no en passant square.
			root.epPosition = 0;
		} else {
			root.epPosition = PositionUtil.squareFromName(epField);
		}
		
		// --- 8. Move counters ---
		i = endEP;
		int endHalf = fenVal.indexOf(' ', i) + 1;
		// Missing or non-numeric counters both end up as 0; a substring past the end throws here
		// and is caught.
		try
		{
			root.halfMovesNumber = Integer.parseInt(fenVal.substring(i, endHalf - 1)); // mov50
			root.fullMovesNumber = Integer.parseInt(fenVal.substring(endHalf, fenVal.length())); // moves
		}
		catch(Exception e)
		{
			root.halfMovesNumber = 0; // mov50
			root.fullMovesNumber = 0; // moves
		}
		
		return root;
	}

}
