/*
 * Thin controller around a Game and its GameProperties. It reads and writes the game mode and
 * answers whose turn it is. It also offers static helpers that match a user's from and to squares
 * to a generated move and that turn engine results into GameResult values and scores. The
 * conversions chain: resultFor turns an engine result into a GameResult, resultToScore turns that
 * into -1, 0 or 1, and scoreValue turns the score into 0, 0.5 or 1. Besides its two public
 * references the controller keeps no state.
 */
package at.startApp.gameCollection.board;

import at.startApp.gameCollection.applicationAndroid.GameMode;
import at.startApp.gameCollection.engine.EvaluationDispatcher;
import at.startApp.gameCollection.engine.Move;
import at.startApp.gameCollection.engine.MoveList;
import at.startApp.gameCollection.log.GameLog;

public class BaseGameController
{
	/**
	 * The board state; its mode field holds the game mode that the methods below read and write.
	 */
	public Game state;
	/**
	 * The second constructor takes this from state.setup, so there both references name the same
	 * object.
	 */
	public GameProperties setup;

	public BaseGameController(GameType type,int bookMaxDepth)
	{
		// Built first because the Game constructor takes it as an argument.
		setup = new GameProperties(type);
		state = new Game(setup,bookMaxDepth);
	}
	
	/**
	 * Reuses the given Game's setup instead of building new GameProperties.
	 */
	public BaseGameController(Game state)
	{
		this.state = state;
		setup = state.setup;
	}
	
	public void setGameMode(GameMode gameMode)
	{
		// gameMode.name() dereferences the argument, so null throws before the mode is stored.
		GameLog.debug("Setting GameMode=" + gameMode.name());
		state.mode = gameMode;
	}
	
	public GameMode getGameMode()
	{
		return state.mode;
	}
	
	/**
	 * This is always false in TWO_HUMAN_PLAYER mode. Against the computer it is true only when the
	 * color to play is the computer's color.
	 */
	public boolean isComputerTurn()
	{
		boolean ret = false;
		
		// A null mode makes this switch throw NullPointerException, as with any enum switch.
		switch(state.mode)
		{
		case HUMAN_VS_COMPUTER:
			// Both colors come from the Game, so the answer follows the side to move after every
			// move.
			if(state.getColorToPlay() == state.getComputerColor())
			{
				ret = true;
			}
			break;
		case TWO_HUMAN_PLAYER:
			break;
		}
		
		return ret;
	}
	
	/**
	 * The score is from the human's side: +1 for a human win, -1 for a computer win. Every other
	 * result, including WHITE_WINS and BLACK_WINS, gives 0.
	 */
	public static int resultToScore(GameResult result)
	{
		// STILL_PLAYING also maps to 0, so a score alone cannot tell an unfinished game from a
		// draw.
		int ret = 0;
		
		switch(result)
		{
		case DRAW:
			break;
		case WIN_COMPUTER:
			ret = -1;
			break;
		case WIN_HUMAN_PLAYER:
			ret = 1;
			break;
		case STILL_PLAYING: 
			break;
		case WHITE_WINS:
			break;
		case BLACK_WINS:
			break;
		}
		
		return ret;
	}
	
	/**
	 * Maps -1, 0 and 1 to 0, 0.5 and 1. Any other value throws IllegalArgumentException.
	 */
	public static double scoreValue(int result)
	{
		double ret;
		// Pairs with resultToScore: that method's outputs -1, 0 and 1 are exactly the values
		// accepted here.
		switch(result)
		{
		case 1:
			ret = 1;
			break;
		case -1:
			ret = 0;
			break;
		case 0:
			ret = 0.5;
			break;
		default:
			throw new IllegalArgumentException();
		}
		return ret;
	}
	
	/**
	 * Same mode test as the HUMAN_VS_COMPUTER case of isComputerTurn, without the turn check.
	 */
	public boolean isHumanVsComputer()
	{
		return state.mode == GameMode.HUMAN_VS_COMPUTER;
	}
	
	/**
	 * Returns the move whose from and to squares match, or null. A castling move also matches when
	 * the target cell holds -2 (white) or 2 (black) and tox is that side's castling column.
	 * Otherwise the first variation square matching the target returns at once.
	 */
	public static Move findMove(Game state,int fromx,int fromy,int tox,int toy,MoveList moves)
	{
		Move move = null;
		// Moves are scanned in list order. An exact from and to match ends the loop, so with
		// duplicates the earliest wins.
		for(int i=0;i<moves.size();i++)
		{
			Move tmp = moves.get(i);
			if(tmp.fromCol == fromx && tmp.fromRow==fromy)
			{
				if(tmp.toCol == tox && tmp.toRow==toy)
				{
					move = tmp;
					break;
				}
				else 
				{
					if(tmp.castle)
					{
						int castleX=0;
						// Side 1 takes the first* rook columns and the other side the second*
						// ones, as the king branches of VariantMoveRules.generatePieceMoves do.
						boolean white = PieceCodec.colorOf(tmp.pieceType) == 1;
						// The tapped target cell is read so that a tap on the castling rook
						// itself, and not only on the king's landing square, can select the
						// castling move.
						byte myKingCheckPiece = state.getLatestBoard().getCell(tox,toy);
						if(white)
						{
							// The castling column depends on which half of the board the move
							// lands in.
							if(tmp.toCol < state.getLatestBoard().width/2)
								castleX = state.setup.firstRightRookX;
							else
								castleX = state.setup.firstLeftRookX;
						}
						else
						{
							if(tmp.toCol < state.getLatestBoard().width/2)
								castleX = state.setup.secondRightRookX;
							else
								castleX = state.setup.secondLeftRookX;
						}
						// Example: a side-1 castle landing in the left half with firstRightRookX 7
						// matches only a tap on column 7 that holds -2.
						if(myKingCheckPiece == (white ? -2 : 2)
						&& tox == castleX)
						{
							move = tmp;
							break;
						}
					}
					else
					{
						// Each variation entry is a packed position split by PositionUtil.fileOf
						// and rankOf, so a move can be picked through any square in that list.
						for(int k=0;k<tmp.variationCount;k++)
						{
							if(PositionUtil.fileOf(tmp.variation[k])==tox && PositionUtil.rankOf(tmp.variation[k])==toy)
							{
								// collision move
								return tmp;
							}
						}
					}
				}
			}
		}
		// null when nothing matched, which includes an empty list.
		return move;
	}
	
	/**
	 * Result -1 means the game is still on, 0 is a draw, and 1 or 2 names the winning colour. Any
	 * other value returns null.
	 */
	public static GameResult resultFor(GameMode gMode,int result,int computerColor)
	{
		GameResult ret;
		
		switch(result)
		{
		case -1:
			ret = GameResult.STILL_PLAYING;
			break;
		case 0:
			ret = GameResult.DRAW;
			break;
		case 1:
		case 2:
			if(gMode == GameMode.HUMAN_VS_COMPUTER)
			{
				// Example: computerColor 2 with result 2 gives WIN_COMPUTER, and result 1 then
				// gives WIN_HUMAN_PLAYER.
				ret = computerColor == result ? GameResult.WIN_COMPUTER : GameResult.WIN_HUMAN_PLAYER;
			}
			else
			{
				// Colour 1 is reported as BLACK_WINS and 2 as WHITE_WINS.
				ret = result == 1 ? GameResult.BLACK_WINS : GameResult.WHITE_WINS;
			}
			break;
		default:
			ret = null;
			break;
		}
		return ret;
	}
	
	/**
	 * Only games with hasCornerWin are checked. All others return false even when no move exists.
	 */
	public static boolean hasNoLegalMoves(EvaluationDispatcher dispatcher,Game state)
	{
		if(state.setup.hasCornerWin)
		{
			MoveList moveList = new MoveList();
			// Only the count matters, so the list is local and discarded after the size test.
			dispatcher.generateMovesFiltered(moveList,state, null, false, false);
			if(moveList.size() == 0)
			{
				return true;
			}
		}
		return false;
	}
}
