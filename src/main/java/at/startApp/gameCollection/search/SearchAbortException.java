package at.startApp.gameCollection.search;

/**
 * Exception to stop the search on time out or cancellation.
 */
class SearchAbortException extends Exception
{
	/**
	 * The search that threw, so the handler can inspect its state, such as timedOut.
	 */
	final AlphaBetaSearch search;

    //======================================================================
    //  Constructor SearchAbortException                                                    
    //======================================================================
	SearchAbortException (AlphaBetaSearch search)
	{
		super();
		this.search = search;
    }
}
