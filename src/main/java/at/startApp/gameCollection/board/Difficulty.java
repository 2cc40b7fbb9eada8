package at.startApp.gameCollection.board;

import at.startApp.gameCollection.GameResourceIds;

/**
 * Values are level, search depth, max depth, time limit and extra time. Levels must stay unique
 * because fromLevel matches on them.
 */
public enum Difficulty {
	    // <depth> level </depth> <time> Max_time  extra_time </time>
	    //          border min max Time Extra
	EASY(      0,     2,   4,1000,  1000),
	NICE(      1,     4,   6,2000,  1500),
	MEDIUM(    2,     8,  10,4000,  2000),
	ADVANCED(  3,    12,  12,10000, 4000),
	TOUGH(     4,	   16,  16,40000, 12000);
    
    private int level;
    private int searchDepth;
    private int maxDepth;
    private int timeLimit;
    private int extraTime;

    Difficulty(int level, int searchDepth, int maxDepth, int timeLimit, int extraTime) {
        this.level = level;
        this.searchDepth = searchDepth;
        this.maxDepth = maxDepth;
        this.timeLimit = timeLimit;
        this.extraTime = extraTime;
    }
    
    public static int count()
    {
    	return Difficulty.values().length;
    }
    
    public static Difficulty fromLevel(int val) {
		for (Difficulty d : Difficulty.values()) {
			if (val == d.level) {
				return d;
			}
		}
		// An unknown level gives MEDIUM, never null.
		return Difficulty.MEDIUM;
	}

    public int getSearchDepth() { return searchDepth; }
    public int getMaxDepth() { return maxDepth; }
    public int getTimeLimit() { return timeLimit; }
	public int getExtraTime() { return extraTime; }
	public int getDescriptionId() { return GameResourceIds.playinglevel; }
}
