package at.startApp.gameCollection.search;

import at.startApp.gameCollection.board.Game;
import at.startApp.gameCollection.board.GameProperties;
import at.startApp.gameCollection.engine.EvaluationDispatcher;
import at.startApp.gameCollection.engine.Move;
import at.startApp.gameCollection.engine.MoveRules;

import java.util.Random;

/**
 * Abstract superclass for single- or multi-threaded alpha-beta search.
 * Holds the opening book and the search settings.
 */
public abstract class SearchEngine
{

	//======================================================================
	//	members                                                             
	//======================================================================

	/**
	 * Maximum search depth.
	 */
	protected int maxDepth= 10;

	/**
	 * Time limit for the search (0 = none).
	 */
	protected int timeLimit= 0;

	/**
	 * Chance for random move to be played.
	 */
	protected int randomLevel= 2;

	/**
	 * Enable/disable opening book.
	 */
	protected boolean openingBookEnabled= true;

	/**
	 * Nodes searched, summed over all threads.
	 */
	protected int nodesSearched= 0;

	/**
	 * Game properties, with the opening book.
	 */
	GameProperties setup;

	/**
	 * Index of opening position, if available.
	 */
	public int openingIndex= 0;

	/**
	 * Actual search depth after last run.
	 */
	public int targetDepth;

	/**
	 * Total thinking time.
	 */
	public long elapsedMillis;

	/**
	 * Extra depth of the last iteration.
	 */
	public int lastIncrement;

	/**
	 * Final score after search.
	 */
	public int bestScore;

	/**
	 * Random generator.
	 */
	protected Random random= new Random();

	/**
	 * list of root moves after last iteration, basically for debugging
	 */
	public String principalVariation;

	/**
	 * Set once per findBestMove and read by every worker, so all thread time limits count from the
	 * same start.
	 */
	long startTimeMillis;

	final boolean ready= true;
	

	//======================================================================
	//  Factory Constructor Engine                                               
	//======================================================================

	/**
	 * Initialize engine with arbitrary parameters.
	 * @param setup game properties with opening book
	 * @param initialDepth maximum search depth
	 * @param initialExtraTime time limit
	 */
	public SearchEngine(final GameProperties setup, final int initialDepth, final int initialExtraTime)
	{
		super();
		// A checked Exception is thrown unchecked through sneakyThrow, so the constructor declares
		// nothing.
		if(initialDepth == 0) throw SearchEngine.<RuntimeException>sneakyThrow(new Exception("Constructor Engine with maxSearchDepth==0"));
		this.setup= setup;

		startTimeMillis= 0;
		elapsedMillis= 0;
		targetDepth= 0;
		bestScore= 0;
		principalVariation= "";
		nodesSearched= 0;
		maxDepth= initialDepth;
		// The budget is in milliseconds, compared with elapsed milliseconds; 0 disables both the
		// per-node and per-iteration time checks.
		timeLimit= initialExtraTime;
	}
	
	
	//======================================================================
	//  int getNodesSearched                                               
	//======================================================================

    /**
     * Returns nodes searched in last alpha-beta run. For multi-threaded search this is the number
     * of nodes searched by each thread summed up.
     * @return node count
     */
	public long getNodesSearched()
	{
		// Reset at each findBestMove and summed from all worker searches.
		return nodesSearched;
	}

	//======================================================================
	//  isMateScore                                                      
	//======================================================================

	/**
	 * Is score a mate score?
	 * 
	 * @param score score to analyze
	 * @return score is mate
	 */
	public static final boolean isMateScore(final int score)
	{
		// The threshold sits below the win value of 1000000, so wins and losses count as mate.
		return score < -900000 || score > 900000; // is mate score?
	}



	//======================================================================
	//  setOpeningBookEnabled                                           
	//======================================================================

	/**
	 * Enables/disables the opening book.
	 * @param enabled enable?
	 */
	public final void setOpeningBookEnabled(final boolean enabled)
	{
		openingBookEnabled= enabled;
	}

	
	//======================================================================
	//  setSearchParams
	//======================================================================
	
	public void setSearchParams(int initialDepth, int initialTimeLimit, int level) {
		maxDepth= initialDepth;
		timeLimit= initialTimeLimit;
		// In ParallelEngine, only levels 0 and 1 can trigger a random move.
		randomLevel= level;
	}


	//======================================================================
	//  boolean isValidMove method                                          
	//======================================================================

	/**
	 * Is move valid?
	 * @param game initial game
	 * @param m possibly valid move
	 * @return is valid
	 */
	public boolean isValidMove(final Game game, final Move m)
	{
		return getRootEvaluator().containsMove(game, m);
	}


	//======================================================================
	//  boolean makeMoveIfValid method
	//======================================================================
	public boolean makeMoveIfValid(final Game game, final Move m)
	{
		// A valid move is played on the given game and not undone here; the result is makeMove's
		// boolean.
		return isValidMove(game, m) ? MoveRules.makeMove(getRootEvaluator(), game, m) : false;
	}



	/**
	 * Sets the progress listener of the root search.
	 * @param l implementation of GUI callback
	 */		
	public void setListener(SearchListener l)
	{
		// Only the root search gets the listener; other threads' searches run without progress or
		// cancel callbacks.
		getRootSearch().setListener(l);
	}



	//======================================================================
	//	Move service methods                                                
	//======================================================================
	abstract public Move findBestMove(Game game);

	/**
	 * Used for move validity checks; it is also the first thread's evaluator.
	 */
	abstract public EvaluationDispatcher getRootEvaluator();

	abstract public AlphaBetaSearch getRootSearch();


	// throws a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
	{
		// The cast is erased at run time, so the original checked exception propagates. The return
		// type lets callers write throw.
		throw (T) thrown;
	}
}
