package at.startApp.gameCollection.board;

public class PieceCodec {

	/**
	 * Cached because values() builds a new array on each call.
	 */
	private static PieceType[] pieceValues = PieceType.values();
	
	/**
	 *  Converts a byte piece code to its character symbol,
	 *  or a space if the code is unknown.
	 */
	public static char toSymbol(byte piece) {
		for (int i=0;i<pieceValues.length;i++) {
			if (pieceValues[i].code == piece)
				return pieceValues[i].symbol;
		}
		return ' ';
	}
	
	/** Converts character to byte piece code, or 0 if the character is unknown. */
	public static byte fromSymbol(char code) {
		byte result = 0;
		for (int i=0;i<pieceValues.length;i++) {
			// Symbols are not unique, so the first constant in declaration order wins: 'K' gives
			// 6, not 18 or 29. ' ' gives 32.
			if (pieceValues[i].symbol == code) {
				result = pieceValues[i].code;
				break;
			}
		}
		return result;
	}

	
	/**
	 * Returns encoded piece color for the case of standard pieces.
	 * <ul>
	 * <li> 0 for an empty square (32)</li>
	 * <li> 2 for white (positive) and 1 for black (negative) pieces</li>
	 * </ul>
	 */
	public static final int colorOf(byte piece) {
	    // Only 32 means empty. Every other code goes by sign, so 0 yields 1.
	    if (piece==32)
	        return 0;
	    else
	    	return piece>0?2:1;
	}

	public static final boolean isRoyal(byte p) {
	    switch (p) {
	        case 6: // white king
	        case -6: // black king
	        case 18: // shogi white king
	        case -18: // shogi black king
	        case 29: // shogi white crown prince
	        case -29: // shogi black crown prince

	        	//Chinese
	        case -9:
	        case 9:
	        
	        case 55: // latrunculus kings
	        case -55:

	        // Only the positive tafl code is listed; PieceType has no -56.
	        case 56: // tafl king
	            return true;
	        default:
	            return false;

	    }
	}

	/**
	 * The sign tells the owner. Kings are worth ±1000000 so no material sum comes near them.
	 * Unlisted codes, including 32 and ±59, score 0.
	 */
	public static final int pieceValue(byte piece) {
	    switch (piece) {
	        case -58: // black piece
	        case -57: // black muscovite
	        case -55: // black latrunculus king
	        case -54: // black latrunculus
	        case -50: // black piece man E
	        case -25: // shogi black pawn
	        case -15: // black soldier
	        case -1: // black pawn
	            return -1;

	        case -53: // black piece king I
	        case -49: // black piece king G
	        case -29: // shogi black crown prince
	        case -13: // black chariot (Chinese)
	        case -5: // black queen
	            return -9;

	        case -52: // black piece man I
	        case -11: // black minister
	        case -10: // black mandarin
	            return -2;

	        case -51: // black piece king E
	            return -3;

	        case -40: // black janus
	        case -27: // shogi black dragon horse
	        case -26: // shogi black dragon king
	            return -12;

	        case -28: // shogi black drunk elephant
	            return -4;

	        case -24: // shogi black lance
	        case -23: // shogi black knight
	        case -12: // black horse
	        case -8: // black vizier
	        case -7: // black elephant
	            return -2;

	        case -22: // shogi black silver general
	        case -21: // shogi black gold general
	        case -20: // shogi black bishop
	        case -4: // black knight
	        case -3: // black bishop
	            return -3;

	        case -19: // shogi black rook
	        case -17: // black chariot
	        case -14: // black mortar
	        case -2: // black rook
	            return -5;

	        case -18:
	        case -9:
	        case -6: // black kings
	            return -1000000;

	        case -16: // black promoted soldier
	            return -2;

	        case 1: // white pawn
	        case 15: // red soldier
	        case 25: // shogi white pawn
	        case 50: // white piece man E
	        case 54: // white latrunculus
	        case 55: // white latrunculus king
	        case 56: // white tafl king
	        case 57: // white swede
	        case 58: // white piece
	            return 1;

	        case 2: // white rook
	        case 14: // red mortar
	        case 17: // white chariot
	        case 19: // shogi white rook
	            return 5;

	        case 3: // white bishop
	        case 4: // white knight
	        case 20: // shogi white bishop
	        case 21: // shogi white gold general
	        case 22: // shogi white silver general
	            return 3;

	        case 5: // white queen
	        case 13: // red chariot
	        case 29: // shogi white crown prince
	        case 49: // white piece king G
	        case 53: // white piece king I
	            return 9;

	        case 6:
	        case 9:
	        case 18: // white kings
	            return 1000000;

	        case 7: // white elephant
	        case 8: // white vizier
	        case 12: // red horse
	        case 23: // shogi white knight
	        case 24: // shogi white lance
	            return 2;

	        case 10: // red mandarin
	        case 11: // red minister
	        case 52: // white piece man I
	            return 2;

	        case 16: // red promoted soldier
	            return 2;

	        case 26: // shogi white dragon king
	        case 27: // shogi white dragon horse
	        case 40: // white janus
	            return 12;

	        case 28: // shogi white drunk elephant
	            return 4;

	        case 51: // white piece king E
	            return 3;
	    }
	    return 0;
	}

	/**
	 * Returns the unpromoted form of a promoted shogi piece;
	 * other pieces are returned unchanged.
	 */
	public static final byte demote(byte piece) {
	    // Codes without a case, including unpromoted pieces, fall through unchanged.
	    switch (piece) {
	    case -34:
	        piece = -25; // to shogi black pawn
	        break;
	    case -33:
	        piece = -24; // to shogi black lance
	        break;
	    case -31:
	        piece = -23; // to shogi black knight
	        break;
	    case -30:
	        piece = -22; // to shogi black silver general
	        break;
	    case -29:
	        piece = -28; // to shogi black drunk elephant
	        break;
	    case -27:
	        piece = -20; // to shogi black bishop
	        break;
	    case -26:
	        piece = -19; // to shogi black rook
	        break;

	    case 26:
	        piece = 19; // to shogi white rook
	        break;
	    case 27:
	        piece = 20; // to shogi white bishop
	        break;
	    case 29:
	        piece = 28; // to shogi white drunk elephant
	        break;
	    case 30:
	        piece = 22; // to shogi white silver general
	        break;
	    case 31:
	        piece = 23; // to shogi white knight
	        break;
	    case 33:
	        piece = 24; // to shogi white lance
	        break;
	    case 34:
	        piece = 25; // to shogi white pawn
	        break;
	    }
	    return piece;
	}

	/**
	 * In standard piece orientation, white is positive and black is negative.
	 * Tafl and two-color stone pieces are only enemies of their counterparts.
	 */
	public static final boolean areEnemies(byte pieceA, byte pieceB) {
		// An empty square is never an enemy, whatever pieceA is.
		if (pieceB == 32)
			return false;
		
		switch (pieceA) {
			case -58: // black piece
				return pieceB == 58;
			// In tafl the muscovites oppose both the swedes and the tafl king.
			case -57: // black muscovite
				return pieceB == 57 || pieceB == 56;
			case 56: // white tafl king
			case 57: // white swede
				return pieceB == -57;
			case 58: // white piece
				return pieceB == -58;
			default:
				// All other pieces are enemies exactly when their signs differ.
				return (pieceA<0 && pieceB>0)
				   || (pieceA>0 && pieceB<0);
		}
	}
	
	/**
	 * Parses the hex encoding of piece byte. 
	 */
	private static byte hexValue(char nibble) {
		// Only upper-case hex digits are read; any other character gives -1.
		int value = "0123456789ABCDEF".indexOf(nibble);
		return (byte)value;
	}

	/**
	 * Reads two hex digits as 0..255, then shifts by -128 into byte range. Example: "A0" is
	 * 160-128 = 32, the empty square; toHexString reverses this.
	 */
	public static byte parseHexByte(String hexByte) {
		short value =  hexValue(hexByte.charAt(0));
		
		value *= 0x10;
		
		value +=  hexValue(hexByte.charAt(1));

		byte result = (byte) (value - 128);
		
		return result;
	}
	
	public static String toHexString(byte hexByte) {
		// Example: -1 gives 127, written as "7F".
		short value = (short) (hexByte + 128);
		return "" + "0123456789ABCDEF".charAt(value / 0x10)
			 +"0123456789ABCDEF".charAt(value  % 0x10) ;
	}

}
