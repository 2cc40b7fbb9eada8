package at.startApp.gameCollection.search;

/**
 * Callback interface to communicate between GUI and engine.
 */
public interface SearchListener {
	/**
	 * Times are in milliseconds since search start; progress is null in the per-node call.
	 */
	public void onProgress(int time, int timeLimit, String progress);
	/**
	 * Polled from ply 2 on; true aborts the search.
	 */
	public boolean isCancelled();
	public void onSearchStart();
}
