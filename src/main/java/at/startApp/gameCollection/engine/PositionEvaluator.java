package at.startApp.gameCollection.engine;

import at.startApp.gameCollection.board.Game;
import at.startApp.gameCollection.board.PlayerSymbols;

/**
 * Outcome, material score and move generation for the placing game with pieces of code 59.
 */
public class PositionEvaluator {
		
		/**
		 * Returns 1 or 2 for the winning player, 0 for a draw and -1 while the game is still running.
		 */
		public static int outcome(Game game){
	        int score =0;
	        int whiteScore = game.getLatestBoard().countOf(2);
	        int blackScore = game.getLatestBoard().countOf(1);
	        // On a full board the side with more pieces wins; equal counts give 0.
	        if(!game.getLatestBoard().hasEmptyCell()){
		        if (whiteScore > blackScore){
		        	score = 2;
		        } else if (whiteScore < blackScore){
		        	score = 1;
		        }
	        } else {
	        	// While fields remain empty, a side with no pieces left loses.
	        	if (whiteScore == 0){
	        		 score = 1;
	        	} else if (blackScore == 0){
	        		 score = 2;
	        	} else {
	        		// finished only if neither player can move
	                if ((countDrops(null,game,null,false)==0)){
	                	// Switches the side to move to count the opponent's moves, then switches
	                	// back, so the game is left as it was.
	                	game.setColorToPlay(PlayerSymbols.opponentOf(game.getColorToPlay()));
	                    boolean playable_after_pass = countDrops(null,game,null,false) != 0; // can the other player move?
	                    game.setColorToPlay(PlayerSymbols.opponentOf(game.getColorToPlay()));
	                    if (playable_after_pass)
	                		score = -1;
	                    else if (whiteScore != blackScore)
	                    	score = (whiteScore > blackScore) ? 2 : 1;
	                } else {
	                	score = -1;
	                }
	        	}      	
	        }
			return score;
		}
		
		/**
		 * Material score for {@code side}: own pieces of code 59 minus the opponent's,
		 * fields on the border counting double, multiplied by 100.
		 */
		public final static int materialScore(Game game, int side){
			int pts = 0;
			int width = game.getLatestBoard().width;
			int height = game.getLatestBoard().height;
			// 0x3b is 59; side 1's pieces carry the negative code.
			int ownPiece = 0x3b;
			int opponentPiece = 0x3b;
			if(side == 1){
				ownPiece=-ownPiece;
			} else {
				opponentPiece=-opponentPiece;
			}
			for (int x=0; x< width;x++){
				for (int y=0;y<height;y++){
					byte piece = game.getLatestBoard().getCell(x,y);
					int p=2;
					// Worked: three own border fields, two own inner fields and one opposing inner
					// field give (6+2-1)*100 = 700.
					if(x!=0&&x!=width-1&&y!=0&&y!=height-1){p=1;}  //border fields count double
					if(piece ==  ownPiece){pts+=p;}
					if(piece ==  opponentPiece){pts-=p;}
				}
			}
			return (pts*100);
		}

		/**
		 * Counts the placing moves of the current player: empty fields where a piece of
		 * code 59 of that player flanks something. Fills {@code moves} if it is given.
		 *
		 * @param moves The list that will be filled with moves, may be null
		 * @param game The current {@link Game}
		 * @param evalEngine An evaluation engine for computing the value of a {@link Move}, may be null
		 * @param autopass not used here
		 * @return The number of moves found
		 */
		public static final int countDrops(MoveList moves, Game game, EvaluationDispatcher evalEngine, boolean autopass){
			int moveCount = 0;
			int width = game.getLatestBoard().width;
			int height = game.getLatestBoard().height;
			int ownPiece = 0x3b;
	        if(game.getColorToPlay()==1){
	        	ownPiece=-ownPiece;
	        }   
	        for (int x=0; x< width;x++){
	        	for (int y=0;y<height;y++){
	        		if(game.getLatestBoard().getCell(x,y)==32){
	        			// Tested on the empty field with the mover's code, so it asks whether a
	        			// piece placed there would flank something.
	        			if (MoveRules.hasAdjacentTarget(game.getLatestBoard(),(byte)ownPiece,x,y)){ //if a tile is occupied and near enemy
	        				int score = 0;
	        				if(evalEngine!=null){
	        					// Set only for the evaluation and reset to 32 afterwards, leaving
	        					// the board unchanged.
	        					game.getLatestBoard().setCell((byte)ownPiece,x,y);
		        				score = evalEngine.evaluateWithSide(evalEngine.evaluate(game),game, game.getColorToPlay());
	        					game.getLatestBoard().setCell((byte)32,x,y);
	        				}
	        				if(moves!=null) {
	        					moves.add(x,y,x,y,
									(byte) ownPiece,true,false,false,false, score,null,0);
							}
	        				moveCount++;
	        			}
	
					}
				}
			}
			return moveCount;
		}
	}
