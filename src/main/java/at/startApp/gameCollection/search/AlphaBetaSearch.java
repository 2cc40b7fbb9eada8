/*
 * Depth-limited alpha-beta search over a mutable Game, with each move's value written into its
 * tiebreak field so callers read subtree values from the returned Move. search() records the
 * limits and the root side, then alphaBeta() recurses ply by ply. At each ply it makes every
 * generated move, scores it from the reply one ply deeper or statically, and undoes it with
 * popState. Cancellation through the listener, or running past a positive time limit, raises
 * SearchAbortException once ply 2 is reached. reset(), called by the constructor, must run before
 * search so every ply has a list.
 */
package at.startApp.gameCollection.search;

import at.startApp.gameCollection.board.Game;
import at.startApp.gameCollection.board.GameProperties;
import at.startApp.gameCollection.board.PlayerSymbols;
import at.startApp.gameCollection.board.WinRule;
import at.startApp.gameCollection.engine.EvaluationDispatcher;
import at.startApp.gameCollection.engine.Move;
import at.startApp.gameCollection.engine.MoveList;
import at.startApp.gameCollection.engine.MoveRules;


//====================================
//		alpha beta search              
//====================================


public class AlphaBetaSearch {
	
	/**
	 * One reusable move list per ply, indexed by ply, so recursion deeper than 31 plies would run
	 * past the array.
	 */
	public MoveList[] nodes;
	public long nodeCount=0;
	int	rootSide=0,rootOpponent=0;
	
	
	// internal variables
	
	
	long	checkCount=0;
	boolean timedOut=false;		// reached timeLimit or cancelled
	String	progressText="";
	
	int 		maxPly,depthMargin;
	long 		timeLimit;
	long 		startTime;
	GameProperties setup=null;	
	SearchListener listener=null;
	
	// methods
	// -------
	
	AlphaBetaSearch() {
		reset();
		}
	
	public void reset(){
		nodes=new MoveList[32];
		for (int n=0; n<nodes.length; n++)
			nodes[n]=new MoveList();
		depthMargin=0;
		checkCount=0;
		}
	
	public void setListener(SearchListener listener) {
		this.listener=listener;
	}

	public Move search(EvaluationDispatcher root, GameProperties setup, Game game, int maxSearchDepth, int maxMatePlies, long startTime, long timeLimit) throws SearchAbortException {
		this.setup=setup;
		maxPly=maxSearchDepth;
		depthMargin=maxMatePlies;
		this.startTime=startTime;
		this.timeLimit=timeLimit;
		timedOut=false;
		nodeCount=0;
		checkCount=0;
		rootSide=game.getColorToPlay();
		rootOpponent=PlayerSymbols.opponentOf(rootSide);
		progressText=game.getCurrentBoard().toString();
		
		return alphaBeta(game,root,0,-1000000,+1000000);
	} 

	private Move alphaBeta(Game game, EvaluationDispatcher root, int ply,int a,int b) throws SearchAbortException {
		int value = 0;
		int tmpVal;
		int state;
		boolean terminalNode;
		boolean findMate;
		Move bestMove = null;
		Move tmpMove = null;
		MoveList moveList = nodes[ply];

		// Mate filtering applies only in the last depthMargin plies: with maxPly 5 and depthMargin
		// 2, only plies above 3 call removeInvalid.
		findMate=setup.getType().getWinRule() == WinRule.SET_MATE && ply > maxPly - depthMargin;

		// With maxPly 5, moves made at ply 4 are scored statically instead of searched further.
		terminalNode=ply + 1 >= maxPly;

		if (nodeCount % 20 == 0 && listener!=null) {
			listener.onProgress((int) (System.currentTimeMillis()
					- startTime), (int) timeLimit,null);
		}

		root.generateMovesFiltered(moveList, game, root, false, false);
		if (moveList.size() == 0)
				return null; // no moves -> no move

		// remove invalid moves
		if (findMate) {
			moveList.removeInvalid ();
		}

		moveList.fillGaps();

		// check timeLimits
		if (ply >= 2 ) {
			// A time limit of 0 or less means no time limit, so only cancellation can stop the
			// search then.
			if (listener!=null && listener.isCancelled() || System.currentTimeMillis()-startTime>timeLimit && timeLimit>0) {			
				timedOut=true;
				throw new SearchAbortException(this);
			}
		}

		for (int n = 0; n < moveList.size(); n++) {
			// make move, check gameOver
			tmpMove = moveList.get(n);
			tmpVal=0;
			
			MoveRules.makeMove(root,game,tmpMove);
			state=root.evaluate(game);

			if (state == -1 && !terminalNode)// game goes on: find best subNode-Value (minimax)
			{
				Move reply=alphaBeta(game, root, ply + 1, a, b);
				// The reply's value is from the opponent's view, so it is negated; no legal reply
				// counts as 0.
				tmpVal=reply==null?0:-reply.tiebreak;
			}
			else// game over or depth reached: evaluate position
			{
				// Even plies pass rootSide, odd plies pass its opponent.
				tmpVal=root.evaluateWithSide(state,game,(ply&1)==0?
						rootSide:
							rootOpponent
						);
				if (nodeCount % 20 == 0 && listener!=null) {
					listener.onProgress((int) (System.currentTimeMillis()
							- startTime), (int) timeLimit,progressText);
				}
				nodeCount++;
			}
			game.popState();
			// also store moveValue in moveList to give subtree value
			moveList.moves[n].tiebreak=tmpVal;

			// The first move always becomes best, so a non-empty list never returns null.
			if (bestMove == null || tmpVal > value) { //store bestMove
				value = tmpVal;
				bestMove = tmpMove;
				if ((ply&1)==0) a=value; else b=-value;
			}

			if (b <= a){
				// cutoff
				break;
			}
			// A value above 900000 counts as a mate score, and the remaining siblings are skipped.
			if (bestMove!=null && value>900000)
				break;
		}
		// The caller reads this ply's result from the returned move's tiebreak.
		if (bestMove!=null) bestMove.tiebreak=value;
		
		return bestMove;
	}
}
