package at.startApp.gameCollection.engine;

import at.startApp.gameCollection.board.Game;
import at.startApp.gameCollection.board.GameProperties;
import at.startApp.gameCollection.board.WinRule;

/** The evaluator class to compute the score for the
 * actual board position by different rule sets.
 */
public class EvaluationDispatcher {

	MoveList moveList = new MoveList();

	MoveRules evaluator = new VariantMoveRules();
	DropMoves materialEvaluator = new DropMoves();
	Evaluator mobilityEvaluator = new Evaluator();
	PositionEvaluator pieceCountEvaluator = new PositionEvaluator();
	BoardHeuristics boardHeuristics = new BoardHeuristics();

	/** The rules that should be applied to the games. */
	WinRule searchMode;

	public EvaluationDispatcher( GameProperties props ) {
		super();
		// The rule set is fixed at construction. Every dispatch below depends on it.
		searchMode = props.getType().getWinRule();
	}

	/** Computes the outcome of the game for the current rule set:
	 * -1 while the game is not finished, 0 for no winner,
	 * otherwise the winning side.
	 */
	public int evaluate( Game game ) {
		switch( searchMode ) {
			case GET_LONGEST_CHAIN: return DropMoves.terminalOutcome( game );
			case SET_MATE: return evaluator.evaluate( game );
			case ROB_ALL_FIGURES: return mobilityEvaluator.evaluate( game );
			case GET_MAX_PIECES: return PositionEvaluator.outcome( game );
			// An unknown rule is treated as never finished.
			default: return -1; // not terminal node
		}
	}

	public int evaluateWithSide( int result, Game game, int color ) {
		switch( result ) {
			// -1 means the game is still running, so the heuristic applies.
			case -1: return evaluateLeaf( game, color );
			case 0: return 0; // stalemate
			// A decided game scores plus or minus 1000000. That must stay above any heuristic
			// score so that wins always rank first.
			default: return (result == color)? // decided game
				1000000 : -1000000;
		}
	}

	public final int evaluateLeaf( Game game, int side ) {
		switch( searchMode ) {
			case GET_LONGEST_CHAIN: return DropMoves.neutralScore( game, side );
			case SET_MATE: return BoardHeuristics.evaluateForSide( evaluator, game, side );
			case ROB_ALL_FIGURES: return Evaluator.materialScore( game, side );
			case GET_MAX_PIECES: return PositionEvaluator.materialScore( game, side );
			default: return 0;
		}
	}

	/** Tries all moves for the current board to find the given move.
	 * @return true if a generated move has the same
	 * source and target coordinates.
	 */
	public boolean containsMove( Game game, Move move ) {
		boolean result = false;
		MoveList generated = new MoveList();

		// No filter and no strategic restriction, so every generated move is compared.
		generateMovesFiltered( generated, game, null, false, false );

		if ( generated.size() > 0 ) {
			for( int i = 0; i < generated.size(); i++ ) {
				Move current = generated.get( i );
				// Only coordinates must match. Piece type and flags are ignored.
				if ( ( move.toCol == current.toCol )
					&& ( move.toRow == current.toRow )
					&& ( move.fromCol == current.fromCol )
					&& ( move.fromRow == current.fromRow )
				) {
					result = true;
					break;
				}
			}
		}
		return result;
	}

	//-------------------------------------------------------------------------

	public final MoveList generateMoves ( MoveList moves, Game game ) {
		return generateMovesFiltered( moves, game, null, false, false );
	}

	public final MoveList generateMovesFiltered (
		 MoveList moves, Game game, EvaluationDispatcher filt,
		 boolean hitFilter, boolean strategicMove ) {

		// The list is cleared first, so earlier contents are lost. An unknown rule returns it
		// empty.
		moves.clear();
		switch( searchMode ) {
			case GET_LONGEST_CHAIN: {
				DropMoves.addDropMoves( moves, game, filt, strategicMove );
				break;
			}
			case SET_MATE: {
				evaluator.generateMoves( moves, game, filt,
					game.getColorToPlay(), hitFilter, strategicMove );
				break;
			}
			case ROB_ALL_FIGURES: {
				mobilityEvaluator.expandMoves( moves, game, filt, strategicMove );
				break;
			}
			case GET_MAX_PIECES: {
				PositionEvaluator.countDrops( moves, game, filt, strategicMove );
				break;
			}
		} // switch
		return moves;
	}

}
