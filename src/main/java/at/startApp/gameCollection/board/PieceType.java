/*
 * Assigns each piece a byte code, a one-character symbol and a resource id. Most black pieces use
 * the negated white code and the lowercase symbol. PieceCodec scans values() in declaration order
 * and stops at the first match, so when several constants share a symbol, fromSymbol returns the
 * earliest declared code, and the order of constants decides what text parses to.
 */
package at.startApp.gameCollection.board;

import at.startApp.gameCollection.GameResourceIds;

public enum PieceType {
	/**
	 * Code 32 is the empty square: colorOf maps it to 0 and areEnemies never treats it as an
	 * enemy. Its symbol ' ' is also what toSymbol returns for unknown codes, so empty and unknown
	 * squares print alike.
	 */
	_EMPTY ((byte) 32, ' ', 0),
	/**
	 * Declared before the shogi pawn, so fromSymbol('P') yields 1, never 25.
	 */
	_WHITEPAWN((byte) 1, 'P', GameResourceIds.WHITEPAWN),
	_BLACKPAWN((byte) -1, 'p', GameResourceIds.BLACKPAWN),
	_WHITEROOK((byte) 2, 'R', GameResourceIds.WHITEROOK),
	_BLACKROOK((byte) -2, 'r', GameResourceIds.BLACKROOK),
	
	_WHITEBISHOP((byte) 3, 'B', GameResourceIds.WHITEBISHOP),
	_BLACKBISHOP((byte) -3, 'b', GameResourceIds.BLACKBISHOP),
	_WHITEKNIGHT((byte) 4, 'N', GameResourceIds.WHITEKNIGHT),
	_BLACKKNIGHT((byte) -4, 'n', GameResourceIds.BLACKKNIGHT),
	
	_WHITEQUEEN((byte) 5, 'Q', GameResourceIds.WHITEQUEEN),
	_BLACKQUEEN((byte) -5, 'q', GameResourceIds.BLACKQUEEN),
	/**
	 * 'K' is also used by codes 18 and 29; declared first, so fromSymbol('K') gives 6.
	 */
	_WHITEKING((byte) 6, 'K', GameResourceIds.WHITEKING),
	_BLACKKING((byte) -6, 'k', GameResourceIds.BLACKKING),
	
	_WHITEELEPHANT((byte) 7, 'E', GameResourceIds.WHITEELEPHANT),
	_BLACKELEPHANT((byte) -7, 'e', GameResourceIds.BLACKELEPHANT),
	_WHITEVIZIER((byte) 8, 'V', GameResourceIds.WHITEVIZIER),
	_BLACKVIZIER((byte) -8, 'v', GameResourceIds.BLACKVIZIER),

	/**
	 * 'G' is later reused by the shogi gold general, so fromSymbol('G') yields 9. isRoyal treats
	 * ±9 as royal and pieceValue gives ±1000000.
	 */
	_XREDGENERAL((byte) 9, 'G', GameResourceIds.XREDGENERAL),
	_XBLACKGENERAL((byte) -9, 'g', GameResourceIds.XBLACKGENERAL),
	_XREDMANDARIN((byte) 10, 'M', GameResourceIds.XREDMANDARIN),
	_XBLACKMANDARIN((byte) -10, 'm', GameResourceIds.XBLACKMANDARIN),
	
	_XREDMINISTER((byte) 11, 'I', GameResourceIds.XREDMINISTER),
	_XBLACKMINISTER((byte) -11, 'i', GameResourceIds.XBLACKMINISTER),
	_XREDHORSE((byte) 12, 'H', GameResourceIds.XREDHORSE),
	_XBLACKHORSE((byte) -12, 'h', GameResourceIds.XBLACKHORSE),
	
	/**
	 * 'D' comes before the shogi dragon king's 'D', so fromSymbol('D') gives 13.
	 */
	_XREDCHARIOT((byte) 13, 'D', GameResourceIds.XREDCHARIOT),
	_XBLACKCHARIOT((byte) -13, 'd', GameResourceIds.XBLACKCHARIOT),
	_XREDMORTAR((byte) 14, 'A', GameResourceIds.XREDMORTAR),
	_XBLACKMORTAR((byte) -14, 'a', GameResourceIds.XBLACKMORTAR),
	
	_XREDSOLDIER((byte) 15, 'S', GameResourceIds.XREDSOLDIER),
	_XBLACKSOLDIER((byte) -15, 's', GameResourceIds.XBLACKSOLDIER),
	
	_XREDSOLDIERPROMOTED((byte) 16, 'F', GameResourceIds.XREDSOLDIERPROMOTED),
	_XBLACKSOLDIERPROMOTED((byte) -16, 'f', GameResourceIds.XBLACKSOLDIERPROMOTED),
	
	_WHITECHARIOT ((byte) 17, 'C', GameResourceIds.WHITECHARIOT),
	_BLACKCHARIOT ((byte) -17, 'c', GameResourceIds.BLACKCHARIOT),
	
	/**
	 * Most shogi symbols (K, R, B, G, S, N, P, D, H, E) already belong to earlier constants, so
	 * fromSymbol cannot produce these codes and only toSymbol maps them.
	 */
	_SHOGI_WHITE_KING((byte) 18, 'K', GameResourceIds.SHOGI_WHITE_KING),
	_SHOGI_BLACK_KING((byte) -18, 'k', GameResourceIds.SHOGI_BLACK_KING),
	/**
	 * Code 29 sits out of numeric order; demote turns it into 28, and isRoyal counts it as royal.
	 */
	_SHOGI_WHITE_CROWN_PRINCE((byte) 29, 'K', GameResourceIds.SHOGI_WHITE_CROWN_PRINCE),
	_SHOGI_BLACK_CROWN_PRINCE((byte) -29, 'k', GameResourceIds.SHOGI_BLACK_CROWN_PRINCE),
	_SHOGI_WHITE_ROOK((byte) 19, 'R', GameResourceIds.SHOGI_WHITE_ROOK),
	_SHOGI_BLACK_ROOK((byte) -19, 'r', GameResourceIds.SHOGI_BLACK_ROOK),
	_SHOGI_WHITE_BISHOP((byte) 20, 'B', GameResourceIds.SHOGI_WHITE_BISHOP),
	_SHOGI_BLACK_BISHOP((byte) -20, 'b', GameResourceIds.SHOGI_BLACK_BISHOP),
	_SHOGI_WHITE_GOLD_GENERAL((byte) 21, 'G', GameResourceIds.SHOGI_WHITE_GOLD_GENERAL),
	_SHOGI_BLACK_GOLD_GENERAL((byte) -21, 'g', GameResourceIds.SHOGI_BLACK_GOLD_GENERAL),
	_SHOGI_WHITE_SILVER_GENERAL((byte) 22, 'S', GameResourceIds.SHOGI_WHITE_SILVER_GENERAL),
	_SHOGI_BLACK_SILVER_GENERAL((byte) -22, 's', GameResourceIds.SHOGI_BLACK_SILVER_GENERAL),
	_SHOGI_WHITE_KNIGHT((byte) 23, 'N', GameResourceIds.SHOGI_WHITE_KNIGHT),
	_SHOGI_BLACK_KNIGHT((byte) -23, 'n', GameResourceIds.SHOGI_BLACK_KNIGHT),
	/**
	 * The only shogi symbol not taken earlier, so fromSymbol('L') yields 24, and the latrunculus
	 * 'L' below is never reached.
	 */
	_SHOGI_WHITE_LANCE((byte) 24, 'L', GameResourceIds.SHOGI_WHITE_LANCE),
	_SHOGI_BLACK_LANCE((byte) -24, 'l', GameResourceIds.SHOGI_BLACK_LANCE),
	_SHOGI_WHITE_PAWN((byte) 25, 'P', GameResourceIds.SHOGI_WHITE_PAWN),
	_SHOGI_BLACK_PAWN((byte) -25, 'p', GameResourceIds.SHOGI_BLACK_PAWN),
	_SHOGI_WHITE_DRAGON_KING((byte) 26, 'D', GameResourceIds.SHOGI_WHITE_DRAGON_KING),
	_SHOGI_BLACK_DRAGON_KING((byte) -26, 'd', GameResourceIds.SHOGI_BLACK_DRAGON_KING),
	_SHOGI_WHITE_DRAGON_HORSE((byte) 27, 'H', GameResourceIds.SHOGI_WHITE_DRAGON_HORSE),
	_SHOGI_BLACK_DRAGON_HORSE((byte) -27, 'h', GameResourceIds.SHOGI_BLACK_DRAGON_HORSE),
	_SHOGI_WHITE_DRUNK_ELEPHANT((byte) 28, 'E', GameResourceIds.SHOGI_WHITE_DRUNK_ELEPHANT),
	_SHOGI_BLACK_DRUNK_ELEPHANT((byte) -28, 'e', GameResourceIds.SHOGI_BLACK_DRUNK_ELEPHANT),
               
	/**
	 * pieceValue gives the Janus ±12, the same as the shogi dragon pieces.
	 */
	_WHITEJANUS((byte) 40, 'J', GameResourceIds.WHITEJANUS),
	_BLACKJANUS((byte) -40, 'j', GameResourceIds.BLACKJANUS),

	
	_WHITEPIECEMAN_E((byte) 50, 'Y', GameResourceIds.WHITEPIECEMAN_E),
	_BLACKPIECEMAN_E((byte) -50, 'y', GameResourceIds.BLACKPIECEMAN_E),

	_WHITEPIECEKING_E((byte) 51, 'Z', GameResourceIds.WHITEPIECEKING_E),
	_BLACKPIECEKING_E((byte) -51, 'z', GameResourceIds.BLACKPIECEKING_E),

	_WHITEPIECEMAN_I((byte) 52, 'T', GameResourceIds.WHITEPIECEMAN_I),
	_BLACKPIECEMAN_I((byte) -52, 't', GameResourceIds.BLACKPIECEMAN_I),

	_WHITEPIECEKING_I((byte) 53, 'U', GameResourceIds.WHITEPIECEKING_I),
	_BLACKPIECEKING_I((byte) -53, 'u', GameResourceIds.BLACKPIECEKING_I),

	/**
	 * 'W' is also used by the latrunculus king further down; being earlier, fromSymbol('W') gives
	 * 49.
	 */
	_WHITEPIECEKING_G((byte) 49, 'W', GameResourceIds.WHITEPIECEKING_G),
	_BLACKPIECEKING_G((byte) -49, 'w', GameResourceIds.BLACKPIECEKING_G),
	

	_WHITELATRUNCULUS((byte) 54, 'L', GameResourceIds.WHITELATRUNCULUS),
	_BLACKLATRUNCULUS((byte) -54, 'l', GameResourceIds.BLACKLATRUNCULUS),

	_WHITELATRUNCULUSKING((byte) 55, 'W', GameResourceIds.WHITELATRUNCULUSKING),
	_BLACKLATRUNCULUSKING((byte) -55, 'w', GameResourceIds.BLACKLATRUNCULUSKING),


	/**
	 * These constants have no negated white/black pairs: 56 and 57 are white, -57 is black, and
	 * areEnemies pairs them explicitly. With no -56 constant, toSymbol(-56) returns ' '.
	 */
	_WHITETAFLKING((byte) 56, '*', GameResourceIds.WHITETAFLKING),
	_WHITESWEDE((byte) 57, '+', GameResourceIds.WHITESWEDE),
	_BLACKMUSCOVITE((byte) -57, '-', GameResourceIds.BLACKMUSCOVITE),

	/**
	 * Symbols break the uppercase/lowercase pattern: 'X' is white and 'O' black.
	 */
	_WHITEPIECE((byte) 58, 'X', GameResourceIds.WHITEPIECE),
	_BLACKPIECE((byte) -58, 'O', GameResourceIds.BLACKPIECE),

	/**
	 * Uses digit symbols; pieceValue has no case for ±59, so it returns 0, and areEnemies falls
	 * back to the sign rule.
	 */
	_WHITEREVERSI((byte) 59, '1', GameResourceIds.WHITEREVERSI),
	_BLACKREVERSI((byte) -59, '0', GameResourceIds.BLACKREVERSI);
	
	PieceType(byte code, char symbol, int pieceId) {
		this.code = code;
		this.symbol = symbol;
		this.pieceId = pieceId;
	}
	
	/**
	 * Read directly by PieceCodec within the package.
	 */
	byte code;
	char symbol;
	private int pieceId;
}
