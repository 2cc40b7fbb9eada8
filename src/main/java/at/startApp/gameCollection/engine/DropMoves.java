package at.startApp.gameCollection.engine;

import at.startApp.gameCollection.board.ChainFinder;
import at.startApp.gameCollection.board.Game;

/**
 * Outcome and move generation for the game with pieces of code 58 and -58.
 */
public class DropMoves {
		
		public static int terminalOutcome(Game game){
	        long winLength =game.setup.winLength; //how many to fill wins. 
	        // A winLength of 4 asks ChainFinder.winningPiece; -58 wins for 1 and 58 for 2.
	        if (winLength == 4){
	        	byte winner=ChainFinder.winningPiece(game.getLatestBoard());
		        if(winner==-58){
	        		return 1;
	        	} else if (winner==58){
	        		return 2;
	        	}
	        } else {
	        		int firstLine = //if at least winLength in a row, WIN.
	        				ChainFinder.longestLine((byte)-58,
									game.currentNode().board);
	        		int secondLine = //if at least winLength in a row, WIN.
	        				ChainFinder.longestLine((byte)58,
									game.currentNode().board);
	        		// -58 is tested first, so it wins if both reach the length. With winLength 5,
	        		// a line of five -58 returns 1.
	        		if(firstLine>=winLength){
	        			return 1;
	        		} else if (secondLine>=winLength){
	        			return 2;
					}
	        }
			if (!game.getLatestBoard().hasEmptyCell()){
	        	return 0;
	        } else {
	        	return -1;
	        }
		}
		
		public final static int neutralScore(Game game, int side){
			return 0;
		}
		
		/**
		 * Adds the drop moves of the current player to {@code moves}.
		 * 
		 * @param moves The list that will be filled with moves
		 * @param game The current {@link Game}
		 * @param eval An evaluation engine for computing the value of a {@link Move}, may be null
		 * @param autopass In column mode, whether the moves are evaluated
		 * @return {@code moves}
		 */
		public final static MoveList addDropMoves(MoveList moves, Game game, EvaluationDispatcher eval, boolean autopass){
			int width = game.getLatestBoard().width;
			int height = game.getLatestBoard().height;
	        // hasCastling is checked first; with neither flag set, no moves are added.
	        if (game.setup.hasCastling){// only the first free field of each column
				int winner=58;
				if(game.getColorToPlay()==1){
					winner=-winner;
				}
	        	for (int x=0; x< width;x++){
		        	for (int y=0;y<height;y++){
		        		if(game.getLatestBoard().getCell(x,y)==32){
		        			int score = 0;
		        			// Evaluated only when autopass is set and an engine is given;
		        			// otherwise the score is 0.
		        			if(eval!=null && autopass){
		        				game.getLatestBoard().setCell((byte)winner,x,y);
				        	    score = eval.evaluateWithSide(eval.evaluate(game),game, game.getColorToPlay());
	        					game.getLatestBoard().setCell((byte)32,x,y);
		        			}
		        			moves.add( x,y,x,y,
									(byte)winner,false,false,false,false, score,null,0);
							// Leaves only the y loop, so each column yields at most its
							// lowest-indexed empty field.
							break;
		        		}
		        	}
	        	}
	        } else if (game.setup.isMirrored){// any free field
				int winner=58;
				if(game.getColorToPlay()==1){
					winner=-winner;
				}
	        	for (int x=0; x< width;x++){
		        	for (int y=0;y<height;y++){
		        		if(game.getLatestBoard().getCell(x,y)==32){
				        	int score = 0;
		        			if(eval!=null){
		        				// Set only for the evaluation and reset to 32, leaving the board
		        				// as before.
		        				game.getLatestBoard().setCell((byte)winner,x,y);
			        		    score = eval.evaluateWithSide(eval.evaluate(game),game, game.getColorToPlay());
			        			game.getLatestBoard().setCell((byte)32,x,y);
		        			}
							moves.add( x,y,x,y,
									(byte)winner,false,false,false,false, score,null,0);
		        		}
		        	}
	        	}
	        }
			return moves;
		}

	}
