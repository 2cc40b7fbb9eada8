/*
 * Multi-threaded iterative deepening: findBestMove either returns a random opening-book move or
 * generates the root moves once and deepens through the baseDepths and extraDepths tables. On each
 * pass it splits the root list into contiguous index ranges, one SearchWorker thread per range,
 * each with its own Game copy, evaluator and AlphaBetaSearch. After joining all threads it adds a
 * target-square bonus to the moves finished at this depth and sorts the list. It then picks
 * randomly among the top-valued moves, occasionally any move. Deepening stops at a mate score, at
 * maxDepth, or after half the time limit is spent.
 */
package at.startApp.gameCollection.search;

import android.util.Log;

import at.startApp.gameCollection.board.Difficulty;
import at.startApp.gameCollection.board.Game;
import at.startApp.gameCollection.board.GameProperties;
import at.startApp.gameCollection.engine.Candidate;
import at.startApp.gameCollection.engine.EvaluationDispatcher;
import at.startApp.gameCollection.engine.Move;
import at.startApp.gameCollection.engine.MoveList;
import at.startApp.gameCollection.engine.TargetSquareBonus;

/**
 * Used for multi-threaded search. Should be run on a device with several processors.
 */
public class ParallelEngine extends SearchEngine
{

    //======================================================================
    //	members                                                             
    //======================================================================

    /**
     * Number of worker threads.
     */
    private int threadCount= 0;

    /**
     * Chance for random move to be played.
     */
    private static final int[] randomDivisors= {8, 20, 1000, 9999, 99999};

    /**
     * Depth and time budget used by the constructor that takes no explicit limits.
     */
    private static final Difficulty defaultLevel= Difficulty.MEDIUM;
    private static final int defaultDepth= defaultLevel.getSearchDepth();
    private static final int defaultBudget= defaultLevel.getTimeLimit();

    /**
     * Indexed by iteration number; index 0 stays unused because iteration starts at 1, so
     * iteration 3 searches 4 + 2 = 6 plies.
     */
    static final int[] baseDepths= new int[10];
    static final int[] extraDepths= new int[10];

    static
    {
        baseDepths[1]= 2;
        baseDepths[2]= 4;
        baseDepths[3]= 4;
        baseDepths[4]= 6;
        baseDepths[5]= 8;
        baseDepths[6]= 10;
        baseDepths[7]= 12;
        baseDepths[8]= 14;
        baseDepths[9]= 16;
        extraDepths[3]= 2;
        extraDepths[4]= 2;
        extraDepths[5]= 2;
        extraDepths[6]= 2;
        extraDepths[7]= 2;
        extraDepths[8]= 2;
        extraDepths[9]= 2;
    }

    /**
     * Parallel arrays indexed by worker; entry 0 also serves as the root evaluator and root
     * search.
     */
    public EvaluationDispatcher[] evaluators;
    public AlphaBetaSearch[] searchers;


    //======================================================================
    //  Factory Constructor ParallelEngine                                               
    //======================================================================

    /**
     * Initialize engine with arbitrary parameters.
     * @param setup game properties with opening book
     * @param threads number of concurrent threads
     * @param maxDepth root search depth
     * @param baseTime base thinking time
     * @param randomIndex random factor
     */
    public ParallelEngine(final GameProperties setup,
                          final int threads,
                          final int maxDepth,
                          final int baseTime,
                          final int randomIndex)
    {
        super(setup,maxDepth,baseTime);
        allocate(threads, randomIndex);
    }


    //======================================================================
    //  Factory Constructor ParallelEngine                                               
    //======================================================================

    /**
     * Initialize engine with predefined skill level.
     * @param setup game properties with opening book
     * @param threads number of concurrent threads
     * @param randomIndex random factor
     */
    public ParallelEngine(final GameProperties setup, final int threads, final int randomIndex)
    {
        super(setup, defaultDepth, defaultBudget);
        allocate(threads, randomIndex);
    }

    
    /**
     * Sizes both arrays to the thread count, so a worker index never exceeds threads - 1.
     */
    private void allocate(int threads, int randomIndex) {
        threadCount=threads;
        randomLevel=randomIndex;
        searchers=new AlphaBetaSearch[threadCount];
        evaluators=new EvaluationDispatcher[threadCount];
        for (int n=0; n<threadCount; n++) {
            searchers[n]=new AlphaBetaSearch();
            evaluators[n]=new EvaluationDispatcher(setup);
        }
    }

    
    
    //======================================================================
    //  EvaluationDispatcher getRootEvaluator()
    //======================================================================
    @Override    
    public EvaluationDispatcher getRootEvaluator() { return evaluators[0]; }


    //======================================================================
    //  AlphaBetaSearch getRootSearch()
    //======================================================================	
    @Override
    public AlphaBetaSearch getRootSearch() { return searchers[0]; }

    

    //======================================================================
    //  Move findBestMove                                                     
    //======================================================================

    /**
     * Iterative deepening and shared workload. Each thread works on a part of all possible root moves.
     * @param game initial game
     * @return best move
     */	
    @Override
    public Move findBestMove(Game game) 
    {
        Move m= null;
        Thread[] t= null;
        MoveList rootList= null;

        startTimeMillis= System.currentTimeMillis();
        targetDepth= 0;
        lastIncrement= 0;
        openingIndex= 0;		

        if(openingBookEnabled)
        {
            Candidate[] candidates= setup.getOpeningMoves(game);

            if(candidates != null)
            {
                // Any listed candidate may be picked; its value is kept as openingIndex.
                Candidate c= candidates[random.nextInt(candidates.length)];

                // fill in the piece type from the board
                c.move.pieceType= game.getLatestBoard().getCell(c.move.fromCol, c.move.fromRow);
                Log.i("GameEngine", "Opening Move=" + c.toString());
                openingIndex= c.value;

                return c.move;
            }
        } // opening book

        // Only the first searcher's listener is notified, matching setListener, which sets it on
        // the root search.
        if(searchers[0].listener != null)
        {
            searchers[0].listener.onSearchStart();
        }
        rootList= new MoveList();

        // Root moves are generated once and reused by every iteration, so each sort reorders the
        // list the next iteration splits.
        evaluators[0].generateMovesFiltered(rootList, game, null, false, false);

        t= new Thread[threadCount];

        int bestIndex, lastBestIndex, bestValue, baseDepth, extraDepth;
        nodesSearched= 0;
        int depth= 1;
        int range;
        long elapsed= 0;

        while(true)
        {
            int listSize= rootList.size();

            // Ceiling division: 10 moves and 4 threads give range 3, so workers cover 0-2, 3-5,
            // 6-8 and 9-11, and the worker stops at the list end.
            range= (listSize + threadCount - 1) / threadCount;

            int workers= threadCount;

            // With no more moves than threads, a single worker takes the whole list.
            if(range <= 1)
            {
                range= rootList.size();
                workers= 1;
            }

            if(depth >= baseDepths.length) break;
            baseDepth= baseDepths[depth];
            extraDepth= extraDepths[depth];
			
            // An iteration whose total depth exceeds maxDepth is never started; with maxDepth 6
            // the last iteration run is iteration 3 at depth 6.
            if(baseDepth + extraDepth > maxDepth) break;
            for(int i= 0; i < workers; i++)
            {
                // Workers make and pop moves on their game, so each needs its own copy of the root
                // game.
                Game threadGame= new Game(game);
                SearchWorker wrk= new SearchWorker(this, rootList, evaluators[i], searchers[i], threadGame, baseDepth + extraDepth, extraDepth, range * i, range * (i + 1) - 1);

                t[i]= new Thread(wrk);
                t[i].start();
            }
            for(int i= 0; i < workers; i++)
            {
                if(t[i] == null) continue;
                try
                {
                    t[i].join();
                }
                catch(InterruptedException ex)
                {
                    ex.printStackTrace();
                    // Keeps the interrupt for the caller and returns without updating elapsedMillis
                    // or bestScore.
                    Thread.currentThread().interrupt();
                    return null;
                }
            }
            // Workers set score to the full depth only for moves they finished; moves left
            // unscored by an aborted worker get no bonus.
            for(int i= 0; i < rootList.size(); i++)
            {
                if(rootList.moves[i].score == baseDepth + extraDepth)
                {
                    rootList.moves[i].tiebreak += TargetSquareBonus.evaluate(game, randomLevel, rootList.moves[i]);
                }
            }
            // Index 0 is then treated as the highest value.
            rootList.sortByValue();
	
            bestIndex= -1;
            if(rootList.size() > 0)
            {
                // all moves with highest value get selected randomly
                lastBestIndex= 0;
                // lastBestIndex ends at the last index holding the top value, so the pick ranges
                // over indices 0 to lastBestIndex.
                bestValue= rootList.moves[0].tiebreak;
                // With values 50, 50, 20, lastBestIndex ends at 1 and the pick is index 0 or 1.
                for(int i= 1; i < rootList.size(); i++)
                    if(rootList.get(i).tiebreak == bestValue) lastBestIndex= i;
                if(lastBestIndex > 0)
                    bestIndex= random.nextInt(lastBestIndex + 1); // select random move with highest value
                else
                    bestIndex= lastBestIndex; // just first move

                m= rootList.moves[bestIndex];
                // Random levels 0 and 1 replace the choice with any root move in 1 of 8 or 1 of 20
                // searches; higher levels skip this.
                if(randomLevel <= 1)
                {
                    int i= random.nextInt(randomDivisors[randomLevel]);
                    if(i == 0)
                        m= rootList.moves[random.nextInt(rootList.size())];
                }
            }
            else
            {
                m= null;
            }
			
            // Records the depth and increment of the finished iteration for callers.
            targetDepth= baseDepth + extraDepth;
            lastIncrement= extraDepth;

            elapsed= System.currentTimeMillis() - startTimeMillis;
            principalVariation= rootList.toDetailedString();
            // A mate score at the chosen move makes deeper search unnecessary.
            if(m != null && isMateScore(m.tiebreak)) break;
            // A new, deeper iteration starts only while less than half of a positive time limit is
            // used.
            if(timeLimit > 0 && elapsed * 2 > timeLimit) break;
            depth++;
        }
        // The reported score is 0 when no root move exists.
        elapsedMillis= elapsed;
        if(m != null)
        {
            bestScore= m.tiebreak;
        }
        else
        {
            bestScore= 0;
        }

        return m;
    }
}
