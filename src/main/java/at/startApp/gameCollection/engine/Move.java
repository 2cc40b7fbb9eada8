/*
 * Holds one move: source and target coordinates, the moving piece code, flags, an ordering score
 * with a tiebreak, and an optional variation of square indices. The no-argument constructor leaves
 * a move invalid, while set marks it valid, and both the full constructor and copyFrom go through
 * set. copy and clone build a new move through copyFrom, so the variation array is cloned rather
 * than shared. parse and toString convert between moves and square names through PositionUtil.
 */
package at.startApp.gameCollection.engine;

import at.startApp.gameCollection.board.PieceCodec;
import at.startApp.gameCollection.board.PositionUtil;

public class Move {

	public int fromCol;
	public int fromRow;
	public int toCol;
	public int toRow;
	public byte pieceType;
	public int tiebreak;
	public int score;

	public boolean capture;
	public boolean queenPromotion;
	public boolean check;
	public boolean castle;

	public boolean valid = false;

	/**
	 * Counts the used slots of variation, which may be longer than this count.
	 */
	public int variationCount = 0;
	public int[] variation = null;

	public Object clone() {
		return copy();
	}

	public Move() {
		valid = false;
	}

	public Move( int fromX, int fromY, int toX, int toY,
		 byte type, boolean cap, boolean checked, boolean promoQ, boolean cast ) {
		set( fromX, fromY, toX, toY, type,
			 cap, checked, promoQ, cast, 0, 0, null, 0 );
	}

	public final boolean hasSpecialFlags() {
		return ( capture || queenPromotion || check || castle ||
				pieceType == -1 || pieceType == 1 );
	}

	public Move copy() {
		Move copy = new Move();
		copy.copyFrom( this );
		return copy;
	}

	public void copyFrom( Move src ) {
		this.set( src.fromCol, src.fromRow, src.toCol, src.toRow,
		src.pieceType, src.capture, src.check, src.queenPromotion, src.castle,
		src.tiebreak, src.score, src.variation, src.variationCount );
	}

	/**
	 * The array is created with room for ten entries on the first add and doubles when full.
	 */
	public void addVariation( int coded ) {
		if ( variation == null ) {
			variation = new int[10];
			variation[0] = coded;
			variationCount = 1;
		} else {
			// With ten entries in a length-ten array, the array grows to twenty before the
			// eleventh entry is stored.
			if ( variationCount == variation.length ) variation = java.util.Arrays.copyOf( variation, variationCount * 2 );
			variation[variationCount++] = coded;
		}
	}

	public final void set( int fromX, int fromY, int tx, int ty, byte type,
		boolean cap, boolean checked, boolean promoQ, boolean cast,
		int tie, int scr, int [] pv, int pvl ) {
		fromCol = fromX;
		fromRow = fromY;
		toCol = tx;
		toRow = ty;
		pieceType = type;
		capture = cap;
		check = checked;
		queenPromotion = promoQ;
		castle = cast;
		tiebreak = tie;
		score = scr;
		valid = true;
		// A null pv clears the variation; otherwise the array is cloned, so later changes to the
		// caller's array do not reach this move.
		if ( pv == null ) {
			variation = null;
		} else {
			variation = (int[])( pv.clone() );
		}
		// The count is taken as given and is not checked against the array length.
		variationCount = pvl;
	}

	/**
	 * The check flag plays no part here, unlike in hasSpecialFlags.
	 */
	public boolean isQuiet() {
		// return not score increasing move
		return !capture && !queenPromotion && !castle &&
			pieceType != -1 && pieceType != 1 && pieceType != -59 && pieceType != 59;
	}

	public String coordinates() {
		return PositionUtil.nameOf( PositionUtil.toIndex( fromCol, fromRow ) ) + 
			"-" + PositionUtil.nameOf( PositionUtil.toIndex( toCol, toRow ) );
	}

	/** Parsing only the coords for a simple move. Without parenthesized pv or any special flag. */
	public static Move parse( String coords ) {
		if ( coords != null ) {
			if ( coords.length() == 2 ) {
				// A two-character name gives a move whose source and target are the same square,
				// with piece code 32.
				int sq = PositionUtil.squareFromName( coords );
				return new Move(PositionUtil.fileOf(sq), PositionUtil.rankOf(sq), 
					PositionUtil.fileOf(sq), PositionUtil.rankOf(sq),
					(byte) 32, false, false, false, false );
			} else if ( coords.length() == 5 ) {
				// Five characters are read as two names at positions 0–1 and 3–4, so the middle
				// separator is skipped, as in the output of coordinates.
				int src = PositionUtil.squareFromName( coords.substring(0,2) );
				int trg = PositionUtil.squareFromName( coords.substring(3,5) );
				return new Move(PositionUtil.fileOf(src), PositionUtil.rankOf(src), 
					PositionUtil.fileOf(trg), PositionUtil.rankOf(trg),
					(byte) 32, false, false, false, false );
			}
		}
		// Null input and any other length give null.
		return null;
	}

	public final String toString() {
		String lr = "";
		if ( valid ) {
			lr = "";
			int arrow, xx;
			String yy;
			int from, to;
			arrow = ( capture ? 'x' : '-' );
			from = PositionUtil.toIndex( fromCol, fromRow );
			to = PositionUtil.toIndex( toCol, toRow );
			if ( ( pieceType == -6 )
				|| ( pieceType == 6 ) ) {
				// For king codes, a file difference of -2 prints "0-0" and 2 prints "0-0-0"; these
				// strings never get the variation suffix.
				xx = fromCol - toCol;
				if ( xx == -2 ) {
					lr = "0-0";
				} else if ( xx == 2 ) {
					lr = "0-0-0";
				}
			}
			if ( lr.length() == 0 ) {
				lr = PositionUtil.nameOf( from );
				yy = PositionUtil.nameOf( to );
				// When source equals target, only the source name is printed, with no piece
				// symbol, arrow or flags.
				if ( ( fromCol != toCol ) || ( fromRow != toRow ) ) { // not null move
					lr = PieceCodec.toSymbol( pieceType ) + lr + String.valueOf( (char) arrow ) +
						 yy + ( check ? "+" : "" ) + ( queenPromotion ? "Q" : "" );
				} // not null move
				if ( variation != null ) {
					lr = lr + "(";
					for( int i = 0; i < variationCount; i++ ) {
						// Negative entries are skipped; each shown square is followed by a comma.
						if ( variation[i] >= 0 ) {
							lr += PositionUtil.nameOf(variation[i]) + ",";
						}
					}
					lr += ")";
				}
			}
		} else {
			lr = "INVALID";
		}
		return lr;
	}

	/**
	 * Only the four coordinates are compared; piece, flags and scores are ignored.
	 */
	public final boolean sameMove( Move t ) {
		return ( fromCol == t.fromCol ) && ( fromRow == t.fromRow ) &&
		( toCol == t.toCol ) && ( toRow == t.toRow );
	}

	public boolean isDrop() {
		return PositionUtil.isReserveRow( fromCol, fromRow );
	}

}
