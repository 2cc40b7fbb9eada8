/*
 * Names the condition a game type uses to decide its winner.
 */
package at.startApp.gameCollection.board;

public enum WinRule 
{
	GET_LONGEST_CHAIN
	,SET_MATE
	,ROB_ALL_FIGURES
	,GET_MAX_PIECES
}
