/*
 * Lists the outcomes a game can end in, plus the still-running state.
 */
package at.startApp.gameCollection.board;

public enum GameResult { 
    STILL_PLAYING,
    DRAW,
    WIN_COMPUTER,
    WIN_HUMAN_PLAYER,
    WHITE_WINS,
    BLACK_WINS,
}
