/*
 * Holds the mutable state of one game position: the board, side to move, computer color, castling
 * rights, move counters and en passant square, all as public fields that callers read and write
 * directly. toString writes each field as a "key=value" line and parse reads those lines back, so
 * the key strings in both must match. copy builds an independent instance with a new Board, while
 * copyFrom overwrites an existing instance in place. isSamePosition compares only the side to
 * move, the castling flags and the board.
 */
package at.startApp.gameCollection.board;

import android.util.Log;

import at.startApp.gameCollection.engine.Move;

/**
 * Represents the current state of a game including board position,
 * side to move and move counters.
 */
public class BoardContextState {
	/**
	 * Stays null after the no-argument constructor; parse, copyFrom, isSamePosition and toString
	 * all dereference it, so a board must be assigned first, as copy does.
	 */
	public Board board = null;
	/**
	 * Uses the same 2 (white) / 1 (black) codes that PieceCodec.colorOf returns for pieces.
	 */
	public int colorToPlay;
	public int computerColor;
	public Move lastMove;
	public boolean whiteSmallCastlingPossible = true;
	public boolean whiteLargeCastlingPossible = true;
	public boolean blackSmallCastlingPossible = true;
	public boolean blackLargeCastlingPossible = true;
	public int halfMovesNumber = 0; //moves for the 50 moves rule
	public int fullMovesNumber = 1; //starts with 1
	public int numMovesMade = 0; //starts with 0
	public int lastIrreversibleMove = -1; //for threefold repetition rule, index over move list; -1 means no point in the game so far
	public int epPosition = 0; //the field that can be captured en passant.
	/**
	 * Creates only lastMove; copy relies on it existing before calling lastMove.copyFrom, and
	 * fills in every other field itself.
	 */
	public BoardContextState () {
		lastMove=new Move();
	}
	
	/**
	 * Starts with white to move and the computer as black; all four castling flags follow
	 * gc.hasDoubleMoves, so a game without that property starts with no castling rights.
	 */
	public BoardContextState (GameProperties gc) {
		colorToPlay=2;
		computerColor=1;
		lastMove=new Move();
		board=new Board(gc);
		whiteSmallCastlingPossible=gc.hasDoubleMoves;
		whiteLargeCastlingPossible=gc.hasDoubleMoves;
		blackSmallCastlingPossible=gc.hasDoubleMoves;
		blackLargeCastlingPossible=gc.hasDoubleMoves;
	}
	
	/**
	 * Adopts the given board without copying it, so this state and the caller share one Board
	 * object.
	 */
	public BoardContextState(GameProperties gc, Board board){
		colorToPlay=2;
		computerColor=1;
		lastMove=new Move();
		this.board=board;
		whiteSmallCastlingPossible=gc.hasDoubleMoves;
		whiteLargeCastlingPossible=gc.hasDoubleMoves;
		blackSmallCastlingPossible=gc.hasDoubleMoves;
		blackLargeCastlingPossible=gc.hasDoubleMoves;
	}

	@Override
	public Object clone() {
		// Goes through copy, so the result gets its own Board built from this one instead of
		// sharing it.
		return copy();
	}
	
	/**
	 * Keys missing from the text leave their fields unchanged, and unknown keys are only logged. A
	 * line with no "=" makes indexOf return -1, and substring(0, -1) throws.
	 */
	public void parse(String encoding ) {
		String[] entries =encoding.split("\n");
		for (int xx = 0; xx < entries.length; xx++) {
			String line=entries[xx];
			// Only the first "=" splits, so "lastMove=x=y" gives key "lastMove" and value "x=y".
			int equalIndex = line.indexOf("=");
			String key= line.substring(0, equalIndex);
			String val= line.substring(equalIndex+1);
			
			// Loads into the existing board, which must therefore be non-null.
			if (key.equals("board"))
				board.loadPairedGrid(val);
			else if(key.equals("colorToPlay"))
				colorToPlay=Integer.parseInt(val);
			else if(key.equals("computerColor"))
				computerColor=Integer.parseInt(val);
			else if(key.equals("lastMove"))
				lastMove=Move.parse(val);
			else if(key.equals("isWhiteSmallCastlingPossible"))
				whiteSmallCastlingPossible=Boolean.parseBoolean(val);
			else if(key.equals("isWhiteLargeCastlingPossible"))
				whiteLargeCastlingPossible=Boolean.parseBoolean(val);
			else if(key.equals("isBlackSmallCastlingPossible"))
				blackSmallCastlingPossible=Boolean.parseBoolean(val);
			else if(key.equals("isBlackLargeCastlingPossible"))
				blackLargeCastlingPossible=Boolean.parseBoolean(val);
			else if(key.equals("halfMovesNumber"))
				halfMovesNumber=Integer.parseInt(val);
			else if(key.equals("fullMovesNumber"))
				fullMovesNumber=Integer.parseInt(val);
			else if(key.equals("numMovesMade"))
				numMovesMade=Integer.parseInt(val);
			else if (key.equals("lastIrreversibleMove"))
                lastIrreversibleMove=Integer.parseInt(val);
			else if (key.equals("epPosition"))
				epPosition=Short.parseShort(val);
			else
				Log.e("GameEngine", "Error parsing saved BoardContextState "+"key="+key+", val="+val);
		}
	}
	
	
	/**
	 * Move counters, lastMove, computerColor and epPosition are ignored, so two states reached at
	 * different move numbers still count as the same position.
	 */
	public boolean isSamePosition(BoardContextState cs) {
		return (
				colorToPlay==cs.colorToPlay
				&& blackLargeCastlingPossible==cs.blackLargeCastlingPossible
				&& blackSmallCastlingPossible==cs.blackSmallCastlingPossible
				&& whiteLargeCastlingPossible==cs.whiteLargeCastlingPossible
				&& whiteSmallCastlingPossible==cs.whiteSmallCastlingPossible
				&& board.equals(cs.board));
	}
	
	/**
	 * Writes into this instance's existing board and lastMove objects rather than replacing them,
	 * so other references to them see the new content; both states need non-null board and
	 * lastMove.
	 */
	public void copyFrom(BoardContextState cs) {
		board.copyFrom(cs.board);
		colorToPlay =cs.colorToPlay;
		computerColor=cs.computerColor;
		lastMove.copyFrom(cs.lastMove);
		whiteSmallCastlingPossible=cs.whiteSmallCastlingPossible;
		whiteLargeCastlingPossible=cs.whiteLargeCastlingPossible;
		blackSmallCastlingPossible=cs.blackSmallCastlingPossible;
		blackLargeCastlingPossible=cs.blackLargeCastlingPossible;
		halfMovesNumber=cs.halfMovesNumber;
		fullMovesNumber=cs.fullMovesNumber;
		numMovesMade=	 cs.numMovesMade;
		lastIrreversibleMove=cs.lastIrreversibleMove;
		epPosition=cs.epPosition;
	}
	
	/**
	 * Unlike copyFrom, gives the copy a new Board, so later changes to either state's board do not
	 * affect the other.
	 */
	public BoardContextState copy() {
		BoardContextState cs=new BoardContextState();
		cs.board=new Board(board);
		cs.colorToPlay =colorToPlay;
		cs.computerColor=computerColor;
		cs.lastMove.copyFrom(lastMove);
		cs.whiteSmallCastlingPossible=whiteSmallCastlingPossible;
		cs.whiteLargeCastlingPossible=whiteLargeCastlingPossible;
		cs.blackSmallCastlingPossible=blackSmallCastlingPossible;
		cs.blackLargeCastlingPossible=blackLargeCastlingPossible;
		cs.halfMovesNumber=halfMovesNumber;
		cs.fullMovesNumber=fullMovesNumber;
		cs.numMovesMade=	numMovesMade;
		cs.lastIrreversibleMove=lastIrreversibleMove;
		cs.epPosition=epPosition;
		return cs;
	}
	
	public static String formatEntry(String key, String val) {
		// The trailing "\n" is what parse splits on, so every entry must end with it.
		return key+"="+val+"\n";
	}
	/**
	 * The int fields use this overload through widening, e.g. ("halfMovesNumber", 3) gives
	 * "halfMovesNumber=3\n".
	 */
	public static String formatEntry(String key, long n) {
		return key+"="+n+"\n";
	}
	public static String formatEntry(String key, boolean b) {
		if (b)
			return key+"="+"true"+"\n";
		else
			return key+"="+"false"+"\n";
	}
	
		
	@Override
	public String toString() {
		// Produces the text that parse reads back; a null lastMove is written as an empty value.
		return formatEntry("board",board.encodeCells())
				+formatEntry("colorToPlay", colorToPlay)
				+formatEntry("computerColor", computerColor)
				+formatEntry("lastMove",lastMove==null?"":lastMove.coordinates())
				+formatEntry("isWhiteSmallCastlingPossible",whiteSmallCastlingPossible)
				+formatEntry("isWhiteLargeCastlingPossible",whiteLargeCastlingPossible)
				+formatEntry("isBlackSmallCastlingPossible",blackSmallCastlingPossible)
				+formatEntry("isBlackLargeCastlingPossible",blackLargeCastlingPossible)
				+formatEntry("halfMovesNumber", halfMovesNumber)
				+formatEntry("fullMovesNumber", fullMovesNumber)
				+formatEntry("numMovesMade", numMovesMade)
				+formatEntry("lastIrreversibleMove", lastIrreversibleMove)
				+formatEntry("epPosition", epPosition);
	}
	
	// 2 is white, 1 is black
	public void toggleColorToPlay() {
		// Any value other than 2, such as 0, becomes 2.
		if (colorToPlay==2) {
			colorToPlay=1;
		} else {
			colorToPlay=2;
		}
	}
}
