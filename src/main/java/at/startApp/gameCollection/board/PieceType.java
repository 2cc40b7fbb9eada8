package at.startApp.gameCollection.board;

import at.startApp.gameCollection.PieceIds;

/**
 * Each constant pairs a byte code with a one-character symbol and a PieceIds id. The two sides use
 * mirrored codes of opposite sign. Declaration order matters: PieceCodec.fromSymbol returns the
 * first constant with a matching symbol.
 */
public enum PieceType {
	/**
	 * 32 marks an empty square; colorOf and areEnemies test for it.
	 */
	_EMPTY ((byte) 32, ' ', 0),
	_WHITEPAWN((byte) 1, 'P', PieceIds.WHITEPAWN),
	_BLACKPAWN((byte) -1, 'p', PieceIds.BLACKPAWN),
	_WHITEROOK((byte) 2, 'R', PieceIds.WHITEROOK),
	_BLACKROOK((byte) -2, 'r', PieceIds.BLACKROOK),
	
	_WHITEBISHOP((byte) 3, 'B', PieceIds.WHITEBISHOP),
	_BLACKBISHOP((byte) -3, 'b', PieceIds.BLACKBISHOP),
	_WHITEKNIGHT((byte) 4, 'N', PieceIds.WHITEKNIGHT),
	_BLACKKNIGHT((byte) -4, 'n', PieceIds.BLACKKNIGHT),
	
	_WHITEQUEEN((byte) 5, 'Q', PieceIds.WHITEQUEEN),
	_BLACKQUEEN((byte) -5, 'q', PieceIds.BLACKQUEEN),
	_WHITEKING((byte) 6, 'K', PieceIds.WHITEKING),
	_BLACKKING((byte) -6, 'k', PieceIds.BLACKKING),
	
	_WHITEELEPHANT((byte) 7, 'E', PieceIds.WHITEELEPHANT),
	_BLACKELEPHANT((byte) -7, 'e', PieceIds.BLACKELEPHANT),
	_WHITEVIZIER((byte) 8, 'V', PieceIds.WHITEVIZIER),
	_BLACKVIZIER((byte) -8, 'v', PieceIds.BLACKVIZIER),

	_XREDGENERAL((byte) 9, 'G', PieceIds.XREDGENERAL),
	_XBLACKGENERAL((byte) -9, 'g', PieceIds.XBLACKGENERAL),
	_XREDMANDARIN((byte) 10, 'M', PieceIds.XREDMANDARIN),
	_XBLACKMANDARIN((byte) -10, 'm', PieceIds.XBLACKMANDARIN),
	
	_XREDMINISTER((byte) 11, 'I', PieceIds.XREDMINISTER),
	_XBLACKMINISTER((byte) -11, 'i', PieceIds.XBLACKMINISTER),
	_XREDHORSE((byte) 12, 'H', PieceIds.XREDHORSE),
	_XBLACKHORSE((byte) -12, 'h', PieceIds.XBLACKHORSE),
	
	_XREDCHARIOT((byte) 13, 'D', PieceIds.XREDCHARIOT),
	_XBLACKCHARIOT((byte) -13, 'd', PieceIds.XBLACKCHARIOT),
	_XREDMORTAR((byte) 14, 'A', PieceIds.XREDMORTAR),
	_XBLACKMORTAR((byte) -14, 'a', PieceIds.XBLACKMORTAR),
	
	_XREDSOLDIER((byte) 15, 'S', PieceIds.XREDSOLDIER),
	_XBLACKSOLDIER((byte) -15, 's', PieceIds.XBLACKSOLDIER),
	
	_XREDSOLDIERPROMOTED((byte) 16, 'F', PieceIds.XREDSOLDIERPROMOTED),
	_XBLACKSOLDIERPROMOTED((byte) -16, 'f', PieceIds.XBLACKSOLDIERPROMOTED),
	
	_WHITECHARIOT ((byte) 17, 'C', PieceIds.WHITECHARIOT),
	_BLACKCHARIOT ((byte) -17, 'c', PieceIds.BLACKCHARIOT),
	
	_SHOGI_WHITE_KING((byte) 18, 'K', PieceIds.SHOGI_WHITE_KING),
	_SHOGI_BLACK_KING((byte) -18, 'k', PieceIds.SHOGI_BLACK_KING),
	/**
	 * Shares 'K'/'k' with the kings declared above, so a symbol round trip turns 29 into 6.
	 */
	_SHOGI_WHITE_CROWN_PRINCE((byte) 29, 'K', PieceIds.SHOGI_WHITE_CROWN_PRINCE),
	_SHOGI_BLACK_CROWN_PRINCE((byte) -29, 'k', PieceIds.SHOGI_BLACK_CROWN_PRINCE),
	_SHOGI_WHITE_ROOK((byte) 19, 'R', PieceIds.SHOGI_WHITE_ROOK),
	_SHOGI_BLACK_ROOK((byte) -19, 'r', PieceIds.SHOGI_BLACK_ROOK),
	_SHOGI_WHITE_BISHOP((byte) 20, 'B', PieceIds.SHOGI_WHITE_BISHOP),
	_SHOGI_BLACK_BISHOP((byte) -20, 'b', PieceIds.SHOGI_BLACK_BISHOP),
	_SHOGI_WHITE_GOLD_GENERAL((byte) 21, 'G', PieceIds.SHOGI_WHITE_GOLD_GENERAL),
	_SHOGI_BLACK_GOLD_GENERAL((byte) -21, 'g', PieceIds.SHOGI_BLACK_GOLD_GENERAL),
	_SHOGI_WHITE_SILVER_GENERAL((byte) 22, 'S', PieceIds.SHOGI_WHITE_SILVER_GENERAL),
	_SHOGI_BLACK_SILVER_GENERAL((byte) -22, 's', PieceIds.SHOGI_BLACK_SILVER_GENERAL),
	_SHOGI_WHITE_KNIGHT((byte) 23, 'N', PieceIds.SHOGI_WHITE_KNIGHT),
	_SHOGI_BLACK_KNIGHT((byte) -23, 'n', PieceIds.SHOGI_BLACK_KNIGHT),
	_SHOGI_WHITE_LANCE((byte) 24, 'L', PieceIds.SHOGI_WHITE_LANCE),
	_SHOGI_BLACK_LANCE((byte) -24, 'l', PieceIds.SHOGI_BLACK_LANCE),
	_SHOGI_WHITE_PAWN((byte) 25, 'P', PieceIds.SHOGI_WHITE_PAWN),
	_SHOGI_BLACK_PAWN((byte) -25, 'p', PieceIds.SHOGI_BLACK_PAWN),
	_SHOGI_WHITE_DRAGON_KING((byte) 26, 'D', PieceIds.SHOGI_WHITE_DRAGON_KING),
	_SHOGI_BLACK_DRAGON_KING((byte) -26, 'd', PieceIds.SHOGI_BLACK_DRAGON_KING),
	_SHOGI_WHITE_DRAGON_HORSE((byte) 27, 'H', PieceIds.SHOGI_WHITE_DRAGON_HORSE),
	_SHOGI_BLACK_DRAGON_HORSE((byte) -27, 'h', PieceIds.SHOGI_BLACK_DRAGON_HORSE),
	_SHOGI_WHITE_DRUNK_ELEPHANT((byte) 28, 'E', PieceIds.SHOGI_WHITE_DRUNK_ELEPHANT),
	_SHOGI_BLACK_DRUNK_ELEPHANT((byte) -28, 'e', PieceIds.SHOGI_BLACK_DRUNK_ELEPHANT),
               
	_WHITEJANUS((byte) 40, 'J', PieceIds.WHITEJANUS),
	_BLACKJANUS((byte) -40, 'j', PieceIds.BLACKJANUS),

	
	/**
	 * 'Y' through 'U' are each used once here. 'W' and 'w' are also used by the latrunculus kings
	 * below.
	 */
	_WHITEPIECEMAN_E((byte) 50, 'Y', PieceIds.WHITEPIECEMAN_E),
	_BLACKPIECEMAN_E((byte) -50, 'y', PieceIds.BLACKPIECEMAN_E),

	_WHITEPIECEKING_E((byte) 51, 'Z', PieceIds.WHITEPIECEKING_E),
	_BLACKPIECEKING_E((byte) -51, 'z', PieceIds.BLACKPIECEKING_E),

	_WHITEPIECEMAN_I((byte) 52, 'T', PieceIds.WHITEPIECEMAN_I),
	_BLACKPIECEMAN_I((byte) -52, 't', PieceIds.BLACKPIECEMAN_I),

	_WHITEPIECEKING_I((byte) 53, 'U', PieceIds.WHITEPIECEKING_I),
	_BLACKPIECEKING_I((byte) -53, 'u', PieceIds.BLACKPIECEKING_I),

	_WHITEPIECEKING_G((byte) 49, 'W', PieceIds.WHITEPIECEKING_G),
	_BLACKPIECEKING_G((byte) -49, 'w', PieceIds.BLACKPIECEKING_G),
	

	/**
	 * 'L'/'l' are also the shogi lance symbols, declared earlier, so fromSymbol('L') gives 24.
	 */
	_WHITELATRUNCULUS((byte) 54, 'L', PieceIds.WHITELATRUNCULUS),
	_BLACKLATRUNCULUS((byte) -54, 'l', PieceIds.BLACKLATRUNCULUS),

	/**
	 * 'W'/'w' are already taken by code ±49, so fromSymbol('W') gives 49, not 55.
	 */
	_WHITELATRUNCULUSKING((byte) 55, 'W', PieceIds.WHITELATRUNCULUSKING),
	_BLACKLATRUNCULUSKING((byte) -55, 'w', PieceIds.BLACKLATRUNCULUSKING),


	/**
	 * Tafl has a king only for the positive side. The tafl pieces use punctuation symbols.
	 */
	_WHITETAFLKING((byte) 56, '*', PieceIds.WHITETAFLKING),
	_WHITESWEDE((byte) 57, '+', PieceIds.WHITESWEDE),
	_BLACKMUSCOVITE((byte) -57, '-', PieceIds.BLACKMUSCOVITE),

	_WHITEPIECE((byte) 58, 'X', PieceIds.WHITEPIECE),
	_BLACKPIECE((byte) -58, 'O', PieceIds.BLACKPIECE),

	/**
	 * The reversi stones use digit symbols, and pieceValue has no case for ±59.
	 */
	_WHITEREVERSI((byte) 59, '1', PieceIds.WHITEREVERSI),
	_BLACKREVERSI((byte) -59, '0', PieceIds.BLACKREVERSI);
	
	PieceType(byte code, char symbol, int pieceId) {
		this.code = code;
		this.symbol = symbol;
		this.pieceId = pieceId;
	}
	
	byte code;
	char symbol;
	private int pieceId;
}
