/*
 * Lists the promotion rules a game setup can choose between.
 */
package at.startApp.gameCollection.board;

/**
 * NONE is the first constant, so its ordinal is 0. Keep the order if ordinals are used.
 */
public enum PromotionRule
{
	NONE
	,QUEEN
	,PIECE_AT_START_BEHIND
	,GENERAL
	,DAME
	,CHECKERS
	,CHECKERS100
}
