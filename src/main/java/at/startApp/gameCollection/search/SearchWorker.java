package at.startApp.gameCollection.search;

import at.startApp.gameCollection.board.Game;
import at.startApp.gameCollection.engine.EvaluationDispatcher;
import at.startApp.gameCollection.engine.Move;
import at.startApp.gameCollection.engine.MoveList;
import at.startApp.gameCollection.engine.MoveRules;

/**
 * Runnable interface for multi-threading. Analyzes a range of moves in a given move list.
 */
class SearchWorker implements Runnable
{

    //======================================================================
    //	members                                                             
    //======================================================================

    /**
     * Parent engine.
     */
    final ParallelEngine owner;
    /**
     * Move list shared betw. all workers.
     */
    MoveList moveList;

    /**
     * Worker's search.
     */
    AlphaBetaSearch search;

    /**
     * Worker's game.
     */
    Game game;

    /**
     * Worker's evaluator.
     */
    EvaluationDispatcher evaluator;

    /**
     * Search depth.
     */
    int depth;

    /**
     * Depth margin for mate search.
     */
    int mateDepthMargin;

    /**
     * Start index in global move list.
     */
    int startIndex;

    /**
     * End index in global move list.
     */
    int endIndex;

    //======================================================================
    //	Constructor SearchWorker                                             
    //======================================================================
    /**
     * Creates a search worker to be run in a thread.
     * @param owner parent engine
     * @param rootMoveList move list to be shared betw. workers
     * @param evaluator search evaluator
     * @param search search
     * @param game root game
     * @param totalDepth search depth
     * @param extraDepth depth increment
     * @param start start index in root moves
     * @param end end index in root moves
     */
    public SearchWorker(final ParallelEngine owner, 
                        final MoveList rootMoveList, 
                        final EvaluationDispatcher evaluator, 
                        final AlphaBetaSearch search,
                        final Game game,
                        final int totalDepth,
                        final int extraDepth,
                        final int start,
                        final int end)
    {
        super();
        this.owner= owner;
        this.search= search;
        this.game= game;
        this.depth= totalDepth;
        this.evaluator= evaluator;
        startIndex= start;
        endIndex= end;
        mateDepthMargin= extraDepth;
        this.moveList= rootMoveList;
    }

    
    //======================================================================
    //  run                                                                  
    //======================================================================

    /**
     * Calculates score values for a range of root moves. These values are later sorted.
     */
    @Override
    public void run()
    {
        int moveValue= 0;
        int startSide= 0;
        int state;
        Move tmpMove= null;
        boolean moveValueFound;

        // The evaluator's monitor is held for the whole slice; any other code locking the same
        // evaluator waits until the slice is done.
        synchronized(evaluator)
        {
            // An abort ends the rest of the slice, and moves already scored keep this iteration's
            // values. A move left made is harmless, because the Game is a fresh copy each
            // iteration.
            try
            {
                for(int n= startIndex; n <= endIndex; n++)
                {
                    // The last slice may reach past the end of the list.
                    if(n >= moveList.size()) break;

                    // The side to move before the root move, compared with a winning state below.
                    startSide= game.getColorToPlay();
                    moveValueFound= false;
                    moveValue= 0;
                    tmpMove= moveList.moves[n];

                    MoveRules.makeMove(evaluator, this.game, tmpMove);

                    state= evaluator.evaluate(this.game);
                    switch(state)
                    {
                        case -1: // game goes on
                        {
                            // One ply is already used by the root move. The engine's start time
                            // and time budget apply to every thread alike.
                            tmpMove= search.search(evaluator, owner.setup, game, depth - 1, mateDepthMargin, owner.startTimeMillis, owner.timeLimit);
                            if(tmpMove != null)
                            {
                                // nodeCount is reset per search call, so each root move adds only
                                // its own nodes.
                                synchronized(owner)
                                {
                                    owner.nodesSearched+= search.nodeCount;
                                }
                                moveValue= -tmpMove.tiebreak;
                                moveValueFound= true;
                            }
                            break;
                        }
                        case 0: // draw
                        {
                            moveValue= 0;
                            moveValueFound= true;
                            break;
                        }
                        case 1:
                        case 2: // won by one side
                        {
                            // A win for the side that moved gives +1000000, a loss gives -1000000;
                            // both are mate scores.
                            moveValue= startSide == state ? 1000000 : -1000000;
                            moveValueFound= true;
                            break;
                        }
                    }
                    // Stamping the depth marks the value as coming from this iteration. If no
                    // value was found, the previous one stays.
                    if(moveValueFound)
                    {
                        moveList.moves[n].score= depth;
                        moveList.moves[n].tiebreak= moveValue;
                    }
						
                    // Restores this thread's Game for the next root move.
                    game.popState();
                } // n
            }
            catch(SearchAbortException e)
            {
                // search aborted: keep the values found so far
            }
            catch(Exception e)
            {
                e.printStackTrace();
            }
        }
    }
}
