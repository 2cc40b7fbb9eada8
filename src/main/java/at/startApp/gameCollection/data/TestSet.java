/*
 * Names the position sets held by EloTestSuite; each constant keeps its array for getGames, and
 * isColditz singles out COLDITZ.
 */
package at.startApp.gameCollection.data;

public enum TestSet {
	COLDITZ (EloTestSuite.nrTests),
	BT2450 (EloTestSuite.bt2450Tests),
	BT2630 (EloTestSuite.bt2630Tests),
	BT2830 (EloTestSuite.bt2830Tests),
	WIN_AT_CHESS (EloTestSuite.wacTests),
	WIN_AT_CHESS_SMALL (EloTestSuite.wacSelection);

	private String games[][];
    
    TestSet(String games[][]) {
    	this.games = games;
    }
    
    public String[][] getGames() {
		return games;
	}

    public boolean isColditz() {
	    return this == COLDITZ;
    }

}
