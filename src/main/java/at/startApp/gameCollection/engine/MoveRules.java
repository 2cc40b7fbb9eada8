package at.startApp.gameCollection.engine;

import android.util.Log;

import at.startApp.gameCollection.board.Board;
import at.startApp.gameCollection.board.Game;
import at.startApp.gameCollection.board.BaseGameController;
import at.startApp.gameCollection.board.GameProperties;
import at.startApp.gameCollection.board.PieceCodec;
import at.startApp.gameCollection.board.PromotionRule;
import at.startApp.gameCollection.board.PlayerSymbols;
import at.startApp.gameCollection.board.PositionUtil;
import at.startApp.gameCollection.data.GeneralUtilities;
import at.startApp.gameCollection.log.GameLog;

/**
 * Static helpers that execute moves for all variants; subclasses supply evaluation and move
 * generation.
 */
public abstract class MoveRules {
	/**
	 * Returns the code a pawn of 1 or -1 becomes on its last row, with the pawn's sign. Without a
	 * promotion rule the pawn keeps its code.
	 */
	public static byte promotePawn(Board board, int column, byte figure, GameProperties param){
		if (param.promotionRule == PromotionRule.QUEEN){
			if (figure == 1){
				return 5;
			} else {
				return -5;
			}
		} else if (param.promotionRule==PromotionRule.GENERAL){
			if (figure == 1){
				return 8;
			} else {
				return -8;
			}
		} else if (param.promotionRule==PromotionRule.PIECE_AT_START_BEHIND){
			// column is the target column that applyMove passes. The piece is read from that
			// column of the pawn's home row (row 0 for 1, boardHeight-1 otherwise). The pawn stays
			// a pawn once the board holds as many of that piece as the start position does.
			byte fig = param.getPiece(column,figure==1?0:param.height-1);
			if (board.countCells(fig) >= ((GeneralUtilities.countByte(param.getBoard(),fig))))
				return figure;
			else
				return fig;
		}
		return figure;
	}
	
	public static byte promoteChecker(byte figure, GameProperties param){
		// The inner switches have no default, so an unmatched code falls through the later cases
		// to default and returns unchanged. A case added to a later inner switch would also apply
		// to the earlier rules.
		switch(param.promotionRule){
		case DAME:
			switch(figure){
			case 50:
				return 49;
			case 52:
				return 49;
			case -50:
				return -49;
			case -52:
				return -49;
			}
		case CHECKERS:
			switch(figure){
			case 50:
				return 51;
			case 52:
				return 51;
			case -50:
				return -51;
			case -52:
				return -51;
			}
		case CHECKERS100:
			switch(figure){
			case 50:
				return 53;
			case 52:
				return 53;
			case -50:
				return -53;
			case -52:
				return -53;
			}
		default:
			return figure;
		}
	}
		
	/**
	 * Executes the given move on the current board of the game.
	 * 
	 * @param game The game
	 * @param move The move
	 * @return Whether the move was executed successfully
	 */
	public static boolean applyMove(Game game, Move move){
		Board b = game.currentNode().board;
		GameProperties setup = game.setup;
		int toX = move.toCol;
		int toY = move.toRow;
		int fromX = move.fromCol;
		int fromY = move.fromRow;

		byte figure = b.getCell(fromX,fromY);
		if (figure==0){
			figure=move.pieceType;
		}
		// makeMove adds 1 afterwards, so the counter reads 1 after a capture.
		if (move.capture){
			game.currentNode().halfMovesNumber=0;
		}
		// Rejects off-board coordinates before any field is written.
		if (toX >= b.width || toY >= b.height ||
				toX < 0 || toY < 0 ||
				fromX >= b.width || fromY >= 16 ||
				fromX < 0 || fromY < 0){
			Log.w("GameEngine","Illegal Move " + move.toString()
	   				+ " - internal error! ("+fromX+","+fromY+",->"+toX+","+toY+")");
	   		return false;
		}
		
		// Promotion:
		if (toY+1==b.height){
			if(figure == 1)
				figure = promotePawn(b,toX,figure,setup);//promote
			else if (figure == 50||figure == 52)
				figure=promoteChecker(figure,setup);//promote
		} else if (toY==0){
			if(figure == -1)
				figure = promotePawn(b,toX,figure,setup);//promote
			else if (figure == -50||figure == -52)
				figure=promoteChecker(figure,setup);//promote
		} else if (toY==5 && figure==15){
				figure=(byte)(figure + 1); //promote
		} else if (toY==4 && figure==-15){
				figure=(byte)(figure - 1); //promote
		}
		
		// Drops never promote. The zone is a third of the rows: with height 9, negative codes
		// promote on rows 0 to 2 and positive codes on rows 6 to 8.
		if (!move.isDrop()){ //shogi
			if (toY < b.height/3){
				switch(figure){
				case -28:
					figure=-29;
					break;
				case -25:
					figure=-34;
					break;
				case -24:
					figure=-33;
					break;
				case -23:
					figure=-31;
					break;
				case -22:
					figure=-30;
					break;
				case -20:
					figure=-27;
					break;
				case -19:
					figure=-26;
					break;
				}
			} else if (toY >= b.height - b.height/3){
				switch(figure){
				case 19:
					figure=26;
					break;
				case 20:
					figure=27;
					break;
				case 22:
					figure=30;
					break;
				case 23:
					figure=31;
					break;
				case 24:
					figure=33;
					break;
				case 25:
					figure=34;
					break;
				case 28:
					figure=29;
					break;
				}
			}
		}
		
		// Read before the board changes; the pawn case needs it to tell en passant from a normal
		// diagonal capture.
		boolean target_free = b.isEmpty(toX,toY); //remember target field.
		Move execMove = move;

		if (move.isDrop()){ // betrifft shogi
			// A dropped piece always enters unpromoted, and the hand count is looked up with that
			// unpromoted code.
			byte figureNum=PieceCodec.demote(figure);
			boolean result = b.setCell(figureNum,toX,toY); //Drop Stein
			if (!result){
				return false;
			}
			byte numTMP = b.reserveCount(figureNum);
			if (numTMP <= 0){ // error when trying to place a piece that is not available
				GameLog.error("execute Drop Move " + move.toString() + " figure=" + figure
						+ " unpromotedFigure=" + figureNum + " fromX=" + fromX + " fromY=" + fromY + " num=" + numTMP);
				return false;
			}
			b.removePiece(figureNum); //Drop
		} else { //normal moves
			// A captured piece goes into the hand demoted and with its sign flipped.
			byte deletedFigure = b.getCell(toX,toY);//piece on the target field, 32 if empty
			if(deletedFigure!=32){
				b.addPiece((byte)-PieceCodec.demote(deletedFigure));//undrop
			}
			// A move onto its own field leaves the board as is. Otherwise, writing the target and
			// then clearing the source would erase the piece.
			if (toX!=fromX || toY!=fromY){
				if (!b.setCell(figure,toX,toY) //Move to new pos
						|| !b.setCell((byte)32,fromX,fromY)){ //clean old pos
					return false;
				}
			}
		}
		
		// piece-specific side effects of the move
		switch(figure){		
		case 6:
		case -6:
			// Any king move ends castling on both sides for that king. Castling is recognised when
			// the king leaves its start column along its home row (7 for -6, 0 for 6) to
			// leftCastleKingX or rightCastleKingX. The rook is then set beside the king, and the
			// matching rook field is emptied unless the king landed on it.
			if (figure == -6){ // castling
				game.currentNode().blackSmallCastlingPossible=false;
				game.currentNode().blackLargeCastlingPossible=false;
				if (fromX == setup.firstKingX  && toY==7 && fromY==7){
					if (toX == setup.leftCastleKingX){
						if (toX != setup.firstLeftRookX) 
							b.setCell((byte)32,setup.firstLeftRookX,7);
						b.setCell((byte)-2,setup.leftCastleKingX-1,7);
					} else if(toX == setup.rightCastleKingX){
						if (toX != setup.firstRightRookX) 
							b.setCell((byte)32,setup.firstRightRookX,7);
						b.setCell((byte)-2,setup.rightCastleKingX+1,7);
					}
				}
			} else if (figure==6){
				game.currentNode().whiteSmallCastlingPossible=false;
				game.currentNode().whiteLargeCastlingPossible=false;
				if (fromX == setup.secondKingX  && fromY==0 && toY==0){
					if (toX == setup.leftCastleKingX){
						if (toX != setup.secondLeftRookX) 
							b.setCell((byte)32,setup.secondLeftRookX,0);
						b.setCell((byte)2,setup.leftCastleKingX-1,0);
					} else if(toX == setup.rightCastleKingX){
						if (toX != setup.secondRightRookX) 
							b.setCell((byte)32,setup.secondRightRookX,0);
						b.setCell((byte)2,setup.rightCastleKingX+1,0);
					}
				}
			}
			break;
		case 53:
		case 52:
		case 51:
		case 50:
		case 49:
		case -53:
		case -52:
		case -51:
		case -50:
		case -49:
			if (move.capture){
				int lastX = move.fromCol;
				int lastY = move.fromRow;
				// Runs variationCount+1 legs. With two waypoints the legs are from→v0, v0→v1 and
				// v1→target, and each leg's line is cleared.
				for (int i=0;i<=move.variationCount;i++){
					int x = i<move.variationCount?PositionUtil.fileOf(move.variation[i]):move.toCol;
					int y = i<move.variationCount?PositionUtil.rankOf(move.variation[i]):move.toRow;
					b.deleteLine(lastX, lastY, x,y);
					lastX=x;
					lastY=y;
				}
			}
			break;
		default:
			switch(figure){
			case 57:
			case 55:
			case 54:
			case -57:
			case -55:
			case -54:{
				// 32 means no partner code, so -57 only closes a line with another -57. The
				// enemy!=32 tests keep an empty field two steps away from counting as a partner.
				int enemy=32;
				switch(figure){
				case 54:
					enemy=55;
					break;
				case 55:
					enemy=54;
					break;
				case 57:
					enemy=56;
					break;
				case -54:
					enemy=-55;
					break;
				case -55:
					enemy=-54;
					break;
				}
				
				// A neighbour is removed when the field beyond it holds the mover's code or its
				// partner; clearSquare still spares 55, -55 and 56.
				if (b.isOpponentAt(figure,toX,toY+1)){
						if(b.hasPieceAt(toX,toY+2, figure)
							||(b.hasPieceAt(toX,toY+2, (byte)enemy) && enemy!=32)){
					clearSquare(b,toX,toY+1);
				}
				}
				if (b.isOpponentAt(figure,toX,toY-1)){
					if(b.hasPieceAt(toX,toY-2, figure)
							||(b.hasPieceAt(toX,toY-2, (byte)enemy) && enemy!=32)){
						clearSquare(b,toX,toY-1);
					}
				}
				if(b.isOpponentAt(figure,toX+1,toY)){
					if(b.hasPieceAt(toX+2,toY, figure)
							||(b.hasPieceAt(toX+2,toY, (byte)enemy) && enemy!=32)){
						clearSquare(b,toX+1,toY);
					}
				}
				if(b.isOpponentAt(figure,toX-1,toY)){
					if(b.hasPieceAt(toX-2,toY, figure)
							||(b.hasPieceAt(toX-2,toY, (byte)enemy) && enemy!=32)){
						clearSquare(b,toX-1,toY);
					}
				}
			}
			}
			break;
		case -1:
		case 1:
			// A diagonal pawn move onto an empty field is en passant; the captured pawn stands in
			// the target column on the source row.
			if (target_free&&toX!=fromX){ //if enPassant
				b.setCell((byte)32,toX,fromY); //remove the pawn captured en passant
			}
			break;
		case -2:{
			// Only a rook leaving a corner field drops a castling right; a rook elsewhere on the
			// home row changes nothing.
			if (fromX == 0 && fromY == b.height-1){
				game.currentNode().blackLargeCastlingPossible=false;//rook moved, no castling on this side
			}
			if (fromX == b.width-1 && fromY == b.height-1){
				game.currentNode().blackSmallCastlingPossible=false;//rook moved, no castling on this side
			}
			break;
		}
		case 2:
			{
			if (fromX == 0 && fromY == 0){
				game.currentNode().whiteLargeCastlingPossible=false;//rook moved, no castling on this side
			} else if (fromX == b.width-1 && fromY == 0){
				game.currentNode().whiteSmallCastlingPossible=false;//rook moved, no castling on this side
			}
			}
			break;
		}
				
		
		game.addMove(execMove);
		return true;
	}
	
	/**
	 * Clears a field unless it holds a piece of code -55, 55 or 56.
	 * 
	 * @param b The board
	 * @param fromX
	 * @param fromY
	 */
	public static void clearSquare(Board b, int fromX, int fromY){
		byte target = b.getCell(fromX,fromY);
		if(target == -55 || target == 55 || target == 56){
			return;
		}
		b.setCell((byte)32,fromX,fromY);
	}

	private static void spreadAllDirections(Board b, int toX, int toY){
		spreadInDirection(b,toX,toY,0,1);
		spreadInDirection(b,toX,toY,0,-1);
		spreadInDirection(b,toX,toY,1,1);
		spreadInDirection(b,toX,toY,1,-1);
		spreadInDirection(b,toX,toY,-1,1);
		spreadInDirection(b,toX,toY,-1,-1);
		spreadInDirection(b,toX,toY,1,0);
		spreadInDirection(b,toX,toY,-1,0);
	}
	
	private static void spreadInDirection(Board b, int toX, int toY, int background, int direction){
		// Reads the piece from the field, so the piece must be placed before this runs.
		if(b.flankedInDirection(b.getCell(toX,toY),toX,toY,background,direction)){ b.flipLine(toX,toY,background,direction); }
	}
	
	/**
	 * Whether {@code target} at the given field flanks something in any of the eight directions.
	 */
	public static boolean hasAdjacentTarget(Board b, byte target,int fromX, int fromY){
		boolean is;
		
		is = b.flankedInDirection(target,fromX,fromY,0,1);
		is |= b.flankedInDirection(target,fromX,fromY,0,-1);
		is |= b.flankedInDirection(target,fromX,fromY,1,1);
		is |= b.flankedInDirection(target,fromX,fromY,1,-1);
		is |= b.flankedInDirection(target,fromX,fromY,-1,1);
		is |= b.flankedInDirection(target,fromX,fromY,-1,-1);
		is |= b.flankedInDirection(target,fromX,fromY,1,0);
		is |= b.flankedInDirection(target,fromX,fromY,-1,0);
		
		return is;
	}

	
	/**
	 * Places on the from field but flips around the to field; moves built by countDrops carry the
	 * same field in both.
	 */
	public static boolean placeMove(Game game, Move move){
		Board b = game.currentNode().board;
		GameProperties setup = game.setup;
		int toX = move.toCol;
		int toY = move.toRow;
		int fromX = move.fromCol;
		int fromY = move.fromRow;
		
		// Places the current player's piece; a piece of code 59 also flips
		// the flanked lines around the target field.
		
		if(!b.isEmpty(fromX,fromY)){
			Log.w("GameEngine","Illegal Move cannot be set: " + move.toString());
			return false;
		}
	    // Player 2 places firstPieceCodeAlt; any other player places secondPieceCodeAlt.
	    byte newPiece = (game.getColorToPlay()==2) ? setup.firstPieceCodeAlt : setup.secondPieceCodeAlt;
	    boolean result = b.setCell(newPiece,fromX,fromY);
	    if (result){
	    	game.addMove(move);
	    }
	    if (result && (newPiece == 59 || newPiece == -59)){
	    	spreadAllDirections(b,toX,toY);
	    }
	    
		return result;
	}

	/**
	 * Saves the current state, executes the move as a placing or a normal move
	 * depending on the setup and updates the move counters.
	 * 
	 * @param eval
	 * @param game
	 * @param move
	 * @return whether the move was executed
	 */
	public static boolean makeMove(EvaluationDispatcher eval, Game game, Move move){
		GameProperties setup = game.setup;
		
		boolean correct = true;
		// Pushed before execution so the prior state can be restored.
		game.pushState();
		if (setup.isMirrored){
			correct = placeMove(game,move);
		} else {
			correct = applyMove(game,move);
		}
		if (correct){			
			refreshFigureState(eval,game);
						
			game.currentNode().halfMovesNumber+=1;
			if (game.getColorToPlay() == 1){
				game.currentNode().fullMovesNumber+=1;
			}
			game.addMove(move);
			// Records the ply before it advances: a capture at ply 10 stores 10, and ply becomes
			// 11.
			if(!move.isQuiet()) game.currentNode().lastIrreversibleMove = game.currentNode().numMovesMade ;
			game.currentNode().numMovesMade+=1;
		}
		return correct;
	}
	
	private static void refreshFigureState(EvaluationDispatcher eval, Game game){
		// hand the turn on when the controller reports it for this position
		if(BaseGameController.hasNoLegalMoves(eval,game)){
			game.currentNode().colorToPlay=PlayerSymbols.opponentOf(game.currentNode().colorToPlay);
		}
	}

	
    public abstract int evaluate(Game game);

	
	public abstract void generateMoves(MoveList list, 
			Game game,
			EvaluationDispatcher eval, 
			int side,
			boolean returnLast,
			boolean sort);
	


}
