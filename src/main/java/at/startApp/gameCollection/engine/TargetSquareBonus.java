/*
 * Scores a move's target square with a small integer for callers outside the search. evaluate
 * picks one scorer by the game type's win rule. Each scorer builds on edgeDistanceX and
 * edgeDistanceY, which measure how far a coordinate lies from the nearer edge of the latest board.
 * scorePieceValue further splits the game into middlegame, endgame and opening by the total piece
 * count on that board.
 */
package at.startApp.gameCollection.engine;

import at.startApp.gameCollection.board.Game;

/**
 * simplest way to use heuristics from the outside of the search engine 
 */
public class TargetSquareBonus {
	
	/**
	 * Returns a small heuristic bonus for the move's target square, chosen by the game's win rule.
	 * A win rule without a case scores 0.
	 */
	public static int evaluate(Game game, int piecesInPV, Move move) {
     int value = 0;
     // Only the target square enters most scorers; scorePieceValue also reads the origin column.
     int x = move.toCol, y = move.toRow; 
     
     switch (game.setup.getType().getWinRule()) {
     case ROB_ALL_FIGURES: 
 		 value = scoreAligned(game, move, x, y); 
         break;
         
     case GET_LONGEST_CHAIN: 
         value = scoreEndgameEdge(game, piecesInPV, move, x, y); 
         break;
         
     case GET_MAX_PIECES: 
         value = scoreKingEdges(game, move, x, y); 
         break;
         
     case SET_MATE: 
         value = scorePieceValue(game, move, x, y); 
         break;
     }
     
     return value;
 }
 
 // larger distance from the edge = larger int value
 public static int edgeDistanceX(int x, Game game) { 
     // Example on width 8: x=0 gives 0, x=3 gives min(3,4)=3 and x=7 gives 0.
     return Math.min(x, game.getLatestBoard().width-1-x); 
 }
 
 // larger distance from the edge = larger int value
 public static int edgeDistanceY(int y, Game game) { 
     // Example on height 8: y=0 gives 0 and y=4 gives min(4,3)=3.
     return Math.min(y, game.getLatestBoard().height-1-y); 
 }

 /**
  * Only the column distance counts; y and move do not change the result.
  */
 public static int scoreEndgameEdge(Game game, int piecesInPV, Move move, int x, int y) {
     int value;
     // The edge-distance bonus applies only once the PV holds more than three pieces; otherwise
     // the score is 0.
     if (piecesInPV > 3) value = edgeDistanceX(x, game);
     else value = 0;
     return value;
 }

 /**
  * Example on 8x8: (0,3) gives 2+0=2 and (1,1) gives 1+1=2.
  */
 public static int scoreKingEdges(Game game, Move move, int x, int y) {
     int value = 0;
     int dx = edgeDistanceX(x, game);
     int dy = edgeDistanceY(y, game);
     // Each axis adds 2 on the edge and 1 one square in, so a corner scores 4.
     if (dx <= 1) value += 2-dx;
     if (dy <= 1) value += 2-dy;
     return value;
 }

 // piece codes are signed by the player's colour
 public static int scorePieceValue(Game game, Move move, int x, int y) {
     // Penalty that the ±4 case applies on each axis within two squares of an edge.
     int constant = -10;
     int value = 0;
     byte pieceType = move.pieceType;
     if (isMiddlegame(game)) {
       // Switches on move.pieceType, the same value that the endgame branch reads through
       // pieceType.
       switch(move.pieceType) {
         case -6:
         case 6: {
           int distX = Math.abs(move.fromCol-x);
           // distX is how far the piece moved sideways: 1 column scores -20 and 2 columns score
           // +20.
           if (distX == 1) value = -20;
           else if (distX == 2) value = 20;
           break;
         }
         case -5:
         case 5:
           // Any ±5 move costs 5 in the middlegame, wherever it lands.
           value = -5;
           break;
         case -4:
         case 4:
           // The range is -20 to 10. It is 10 only when the square is at least two squares from
           // every edge.
           value = (edgeDistanceX(x, game) < 2 ? constant : 5) + (edgeDistanceY(y, game) >= 2 ? 5 : constant);
           break;
         case -3:
         case 3:
           // ±3 gets a flat 2 in the middlegame.
           value = 2;
           break;
         case -1:
         case 1:
           // Example on width 8: x=0 gives -6 and x=3 gives 3.
           value = (edgeDistanceX(x, game)-2) * 3;
           break;
         // Every other code scores 0 in the middlegame.
         default:
           break;
       }
     } else if (isEndgame(game)) {
       // Reached when the middlegame count is not met and at most width pieces remain. On width 8
       // that is 8 or fewer pieces, while 9 to 27 pieces fall to the opening branch.
       switch(pieceType) {
         case -6:
         case 6:
           // Example on 8x8: (3,3) gives (1+1)*3=6 and a corner gives (-2-2)*3=-12.
           value += (edgeDistanceX(x, game)-2+(edgeDistanceY(y, game)-2)) * 3;
           break;
         default:
           break;
       }
     } else { // opening
       // Neither middlegame nor endgame matched. Example on 8x8: square (3,3) gives 1+1=2 and a
       // corner gives -4.
       value += edgeDistanceX(x, game)-2+(edgeDistanceY(y, game)-2);
     }
     return value;
 }
 
 private static boolean isMiddlegame(Game game) {
   // Example: width 8 needs player2Count+player1Count >= 28. This is tested before isEndgame, so it
   // wins when both hold.
   return (game.getLatestBoard().player2Count+game.getLatestBoard().player1Count >= game.getLatestBoard().width * 4 - 4);
 }

 /**
  * Example: width 8 means at most 8 pieces in total for both players.
  */
 public static boolean isEndgame(Game game) {
   return (game.getLatestBoard().player2Count+game.getLatestBoard().player1Count <= game.getLatestBoard().width);
 }

 public static int scoreAligned(Game game, Move move, int x, int y) {
     int value = 0;
     // One point when the square is equally far from both pairs of edges, e.g. (2,2) on 8x8.
     if (edgeDistanceX(x, game) == edgeDistanceY(y, game)) value++;
     return value;
 }



}
