package at.startApp.gameCollection.board;

import at.startApp.gameCollection.GameResourceIds;

/**
 * Values are level, search depth, max depth, time limit, extra time and the text naming the
 * level. Levels must stay unique because fromLevel matches on them.
 */
public enum Difficulty {
	    // <depth> level </depth> <time> Max_time  extra_time </time>
	    //          border min max Time Extra
	EASY(      0,     2,   4,1000,  1000, GameResourceIds.levelEasy),
	NICE(      1,     4,   6,2000,  1500, GameResourceIds.levelNice),
	MEDIUM(    2,     8,  10,4000,  2000, GameResourceIds.levelMedium),
	ADVANCED(  3,    12,  12,10000, 4000, GameResourceIds.levelAdvanced),
	TOUGH(     4,	   16,  16,40000, 12000, GameResourceIds.levelTough);
    
    private int level;
    private int searchDepth;
    private int maxDepth;
    private int timeLimit;
    private int extraTime;
    private int descriptionId;

    Difficulty(int level, int searchDepth, int maxDepth, int timeLimit, int extraTime, int descriptionId) {
        this.level = level;
        this.searchDepth = searchDepth;
        this.maxDepth = maxDepth;
        this.timeLimit = timeLimit;
        this.extraTime = extraTime;
        this.descriptionId = descriptionId;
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
	public int getDescriptionId() { return descriptionId; }
}
