package at.startApp.gameCollection.engine;

import at.startApp.gameCollection.board.Board;
import at.startApp.gameCollection.board.BoardContextState;
import at.startApp.gameCollection.board.Game;
import at.startApp.gameCollection.board.PieceCodec;
import at.startApp.gameCollection.board.PositionUtil;

public class BoardHeuristics {

	/**
	 * Board score scaled by 100 plus the three heuristics. The whole sum is negated for side 1 and
	 * kept for any other side. Example: getScore 3 with zero heuristics gives 300, or -300 for
	 * side 1.
	 */
	public static final int evaluateForSide( MoveRules evaluator, Game game, int side ) {

		// the score is negated for side 1
		int colorMult = (side == 1) ? -1 : 1;

		return colorMult * ( game.currentNode().board.getScore() * 100 +
				         evaluateSafety( evaluator, game ) +
						 evaluateChains( evaluator, game ) +
						 evaluateMoveBonus( evaluator, game, game.getLastMove() ) );
	}

	public static final int evaluateSafety( MoveRules evaluator, Game game ) {

		int handicap = 0;

		// true while many pieces are still on the board
		boolean midOpening = ( game.getLatestBoard().player1Count +
							   game.getLatestBoard().player2Count > 
			   				   game.getLatestBoard().width * 3 + 0 );
				
		BoardContextState node = game.currentNode();
		Board b = node.board;

		// bonus if king may still castle
		if ( node.blackLargeCastlingPossible ) handicap -= 80;
		if ( node.blackSmallCastlingPossible ) handicap -= 80;
		if ( node.whiteLargeCastlingPossible ) handicap += 80;
		if ( node.whiteSmallCastlingPossible ) handicap += 80;

		// count pieces
		int p2Cnt = b.countOf( 2 );
		int p1Cnt = b.countOf( 1 );

		// king of value -6 on the last rank
		int x = PositionUtil.fileOf( b.locatePiece( (byte) -6 ) );
		int y = PositionUtil.rankOf( b.locatePiece( (byte) -6 ) );
		// While midOpening and a castling right remains, the pawn shield is not scored. Only a
		// king on the last rank is checked, so y - 1 stays on the board.
		if ( ( !midOpening || !node.blackLargeCastlingPossible && !node.blackSmallCastlingPossible )
				&& y == b.height - 1 ) {
			// pieces of value -1 in front of the king
			if ( b.getCell( x, y - 1 ) == -1 ) {
				handicap -= 200;
			}
			if ( ( x > 0 ) && ( b.getCell( x - 1, y - 1 ) == -1 ) ) {
				handicap -= 100;
			}
			if ( ( x < b.width - 1 ) && ( b.getCell( x + 1, y - 1 ) == -1 ) ) {
				handicap -= 100;
			}
		}
		// Uses x and y of the -6 king, so it must run before they are reassigned below.
		if ( p1Cnt == 1 ) {
			// bonus if king is away from the edges
			handicap -= ( ( y < b.height - 1 ) && ( y > 0 ) ) ? 40 : 0;
			// Each ring adds 40. A square two or more away from every edge scores 160 in total.
			handicap -= ( ( y < b.height - 2 ) && ( y > 1 ) ) ? 40 : 0;
			handicap -= ( ( x < b.width  - 1 ) && ( x > 0 ) ) ? 40 : 0;
			handicap -= ( ( x < b.width  - 2 ) && ( x > 1 ) ) ? 40 : 0;
		}

		// king of value 6 on the first rank
		x = PositionUtil.fileOf( b.locatePiece( (byte) 6 ) );
		y = PositionUtil.rankOf( b.locatePiece( (byte) 6 ) );
		if ( ( !midOpening || !node.whiteLargeCastlingPossible && !node.whiteSmallCastlingPossible )
				&& y == 0 ) {
			// pieces of value 1 in front of the king
			if ( b.getCell( x, y + 1) == 1 ) {
				handicap += 200;
			}
			if ( ( x > 0 ) && ( b.getCell( x - 1, y + 1) == 1 ) ) {
				handicap += 100;
			}
			if ( ( x < b.width -1 ) && ( b.getCell( x + 1, y + 1) == 1 ) ) {
				handicap += 100;
			}
		}
		if ( p2Cnt == 1 ) {
			// bonus if king is away from the edges
			handicap += ( ( y < b.height - 1 ) && ( y > 0 ) ) ? 40 : 0;
			handicap += ( ( y < b.height - 2 ) && ( y > 1 ) ) ? 40 : 0;
			handicap += ( ( x < b.width  - 1 ) && ( x > 0 ) ) ? 40 : 0;
			handicap += ( ( x < b.width  - 2 ) && ( x > 1 ) ) ? 40 : 0;
		}

		return handicap;
	}

	public static final int evaluateChains( MoveRules evaluator, Game game ) {

		Board b = game.getLatestBoard();

		int score = 0;
		int dim = b.width;
		int len = b.height;

		// ranks of the pawns found in the previous file
		int prevMinusRank = -1;
		int prevPlusRank = -1;
		byte boardPiece;

		// iterate over files
		for(int x = 0; x < dim; x++ ) {

			boolean opposed = false;
			boolean hasMinusPawn = false;
			boolean hasPlusPawn = false;
			boolean player1PieceBehind = false;
			boolean player2Piece = false;
			int plusRank = -999;
			int minusRank = -999;

			// iterate over ranks
			for( int y = 1; y < len - 1; y++ ) {
				boardPiece = b.getCell( x, y );
				switch ( boardPiece ) {
				case -1:
					if ( hasPlusPawn ) {
						opposed = true;
					}
					// diagonal neighbour in the previous file
					if ( ( x > 0 ) && ( prevMinusRank == y + 1 || prevMinusRank == y - 1 ) ) {
						score -= 15;
					}
					hasMinusPawn = true;
					minusRank = y;
					break;
				case 1:
					// diagonal neighbour in the previous file
					if ( ( x > 0 ) && ( prevPlusRank == y + 1 || prevPlusRank == y - 1 ) ) {
						score += 15;
					}
					hasPlusPawn = true;
					plusRank = y;
					break;
				case 32:
					break;
				default:
					// A piece of colour 2 anywhere in the file softens the penalty for the -1
					// pawn.
					if ( PieceCodec.colorOf( boardPiece ) == 2 ) {
						player2Piece = true;
						break;
					}
					// Only pieces found after a 1 pawn in this scan set the flag.
					if ( hasPlusPawn ) {
						player1PieceBehind = true;
					}
					break;
				}
			} // iterate ranks

			int weight = Math.abs( PieceCodec.pieceValue( MoveRules.promotePawn( game.getLatestBoard(), x, (byte) 1, game.setup ) ) );
			if ( hasPlusPawn ) {
				// Only the last pawn seen per file counts. With height 8, a 1 pawn on rank 6 gives
				// 100 / 2 = 50, and on rank 1 gives 100 / 12 = 8 (integer division). A pawn
				// opposed by a -1 pawn further up gets an eighth of that, a pawn with a piece
				// behind it a sixth.
				score += weight * ( 100 / ( ( game.getLatestBoard().height - ( plusRank + 1 ) ) * 2 ) ) /
					( opposed ? 8 : ( player1PieceBehind ? 6 : 1 ) );
			}

			if ( hasMinusPawn ) {
				// Mirror of the above. A -1 pawn on rank 1 gives 50 and on rank 6 gives 8.
				score -= weight * ( 100 / ( minusRank * 2 ) ) /
					( opposed ? 8 : ( player2Piece ? 6 : 1 ) );
			}

			// -999 when the file had no such pawn, so the next file never matches it.
			prevMinusRank = minusRank;
			prevPlusRank = plusRank;
		} // iterate dim

		return score;
	}

	/** Computes a heuristic bonus for a move,
	 * for example for pieces occupying middle fields.
	 */
	public static final int evaluateMoveBonus(
		MoveRules evaluator, Game game, Move move
		) {
		int colorMult;
		int score = 0;
		// A null move scores 0.
		if ( move != null ) {
			colorMult = (PieceCodec.colorOf(move.pieceType) == 1)? -1 : 1;
			int x = move.toCol, y = move.toRow;

			boolean midOpening = ( game.getLatestBoard().player1Count +
								   game.getLatestBoard().player2Count > 
				   				   game.getLatestBoard().width * 3 + 0 );
			Board b = game.getLatestBoard();

			if ( ( x >= 0 ) && ( y >= 0 ) ) { // target square is set
				switch ( move.pieceType ) {
				case -40:
				case -4: 
				case 4:
				case 40:
					// A centred piece earns up to 6 here, then 12 after the doubling below.
					if ( ( x > 0 ) && ( x < b.width - 1 ) ) score += colorMult * 1;
					if ( ( y > 0 ) && ( y < b.height - 1 ) ) score += colorMult * 1;
					if ( ( x > 1 ) && ( x < b.width - 2 ) ) score += colorMult * 2;
					if ( ( y > 1 ) && ( y < b.height - 2 ) ) score += colorMult * 2;
					break;
				case -17:
				case -2:
				case 2:
				case 17:
					// bonus if the same piece is the first one found along a line
					if ( b.firstPieceInDirection( x, y, 1, 0 ) == move.pieceType ) {
						score += colorMult * 5;
					} else if ( b.firstPieceInDirection( x, y, 0, 1 ) == move.pieceType ) {
						score += colorMult * 5;
					} else if ( b.firstPieceInDirection( x, y, -1, 0 ) == move.pieceType ) {
						score += colorMult * 5;
					} else if ( b.firstPieceInDirection( x, y, 0, -1 ) == move.pieceType ) {
						score += colorMult * 5;
					}
					break;
				case -6:
				case 6:
					// Penalty subtracts while bonuses add, so the sign is reversed relative to
					// colorMult.
					if ( midOpening ) score -= colorMult * 2;
					break;
				case -5:
				case 5:
					if ( midOpening ) score -= colorMult * 2;
					break;
				case -1:
				case 1:
					// on an edge file
					if ( ( (x == 0) || (x == b.width - 1) ) && midOpening ) {
						score -= colorMult * 2;
					}
					break;
				default: break;
				} // switch piece type
			}
			// Doubling also applies when the target square is negative, which leaves 0 unchanged.
			score *= 2;
		} // move is valid
		return score;
	}

}
