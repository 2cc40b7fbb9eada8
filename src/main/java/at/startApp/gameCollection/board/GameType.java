/*
 * Catalogues the playable game variants, each with a display name, a numeric id, a label resource,
 * board width and height, a starting layout and a win rule. The constructor stores each argument
 * as given and the getters return the stored values. Callers find a variant by number through
 * fromId and then read its settings.
 */
package at.startApp.gameCollection.board;

import static at.startApp.gameCollection.GameResourceIds.*;

/**
 * Arguments are display name, id, label string resource, width, height, initial layout and win
 * rule. Ids must be unique for fromId to work.
 */
public enum GameType
{
	/**
	 * Ids run from 1 to 32 in declaration order. Width comes before height, so XIANGQI is 9 wide
	 * and 10 high and JANUS is 10 wide and 8 high. TTT and CONNECT4 pass null as their layout.
	 */
	TTT("TTT",1,item_gamettt,3,3,null,WinRule.GET_LONGEST_CHAIN)
	,CONNECT4("Connect4",2,item_gameconnect4,7,6,null,WinRule.GET_LONGEST_CHAIN)
	,CHESS("Chess",3,item_gamechess,8,8,GameProperties.chessBackRank,WinRule.SET_MATE)
	,SMALL_CHESS("Chess6",4,item_gamesmallchess,6,6,GameProperties.smallChessLayout,WinRule.SET_MATE)
	,CHESS7("Chess7",5,item_gamesmallchess7,7,7,GameProperties.chess7Layout,WinRule.SET_MATE)
	,OLD_CHESS("ChessOld",6,item_gameoldchess,8,8,GameProperties.oldChessLayout,WinRule.SET_MATE)
	,CHECKERS("Checkers",7,item_gamecheckers,8,8,GameProperties.checkersLayout,WinRule.ROB_ALL_FIGURES)
	,CHECKERS10("CheckersInternational",8,item_gamecheckers10,10,10,GameProperties.checkers10Layout,WinRule.ROB_ALL_FIGURES)
	,XIANGQI("Xiangqi",9,item_gamexiangqi,9,10,GameProperties.xiangqiLayout,WinRule.SET_MATE)
	,JANUS("Janus",10,item_gamejanus,10,8,GameProperties.janusLayout,WinRule.SET_MATE)
	,SHATRANJ("Shatranj",11,item_gameshatranj,8,8,GameProperties.shatranjLayout,WinRule.SET_MATE)
	,CHATURANGA("Chaturanga",12,item_gamechaturanga,8,8,GameProperties.chaturangaLayout,WinRule.SET_MATE)
	,SMALL_JANUS("SmallJanus",13,item_gamesmalljanus,6,6,GameProperties.smallJanusLayout,WinRule.SET_MATE)
	,SMALLCHATURANGA("SmallChaturanga",14,item_smallgamechaturanga,7,7,GameProperties.smallChaturangaLayout,WinRule.SET_MATE)
	,SMALLCHECKERS("SmallCheckers",15,item_gamesmallcheckers,6,6,GameProperties.smallCheckersLayout,WinRule.ROB_ALL_FIGURES)
	,PETTEIA("Petteia",16,item_gamepetteia,8,8,GameProperties.petteiaLayout,WinRule.ROB_ALL_FIGURES)
	,SMALL_PETTEIA("SmallPetteia",17,item_gamesmallpetteia,6,6,GameProperties.smallPetteiaLayout,WinRule.ROB_ALL_FIGURES)
	,LATRUNCULI("Latrunculi",18,item_gamelatrunculi,8,8,GameProperties.latrunculiLayout,WinRule.ROB_ALL_FIGURES)
	,SMALL_LATRUNCULI("SmallLatrunculi",19,item_gamesmalllatrunculi,6,6,GameProperties.smallLatrunculiLayout,WinRule.ROB_ALL_FIGURES)
	,MINI_CHESS("Chess5",20,item_gameminichess,5,6,GameProperties.miniChessLayout,WinRule.SET_MATE)
	,DAME("German Checkers",21,item_gamedame,8,8,GameProperties.checkersLayout,WinRule.ROB_ALL_FIGURES)
	,TABLUT("Tafl",22,item_gametablut,9,9,GameProperties.tablutLayout,WinRule.ROB_ALL_FIGURES)
	,BRANDUBH("Brandubh",23,item_gamebrandubh,7,7,GameProperties.brandubhLayout,WinRule.ROB_ALL_FIGURES)
	,HEIAN_SHOGI9("HeianShogi",24,item_heian_shogi9,9,9,GameProperties.heianShogi9Layout,WinRule.SET_MATE)
	,HEIAN_SHOGI8("SmallHeianShogi",25,item_heian_shogi8,8,8,GameProperties.heianShogi8Layout,WinRule.SET_MATE)
	,SHO_SHOGI("ShoShogi",26,item_sho_shogi,9,9,GameProperties.shoShogiLayout,WinRule.SET_MATE)
	,SMALL_SHO_SHOGI("SmallShoShogi",27,item_small_sho_shogi,7,8,GameProperties.smallShoShogiLayout,WinRule.SET_MATE)
	,SHOGI("Shogi",28,item_shogi,9,9,GameProperties.shogiLayout,WinRule.SET_MATE)
	,SMALL_SHOGI("SmallShogi",29,item_small_shogi,5,5,GameProperties.smallShogiLayout,WinRule.SET_MATE)
	,REVERSI("Reversi",30,item_reversi,8,8,GameProperties.reversiLayout,WinRule.GET_MAX_PIECES)
	,CHESS960("Chess960",31,item_gamechess960,8,8,GameProperties.chessBackRank,WinRule.SET_MATE)
	,CHESS120("Chess120",32,item_gamechess120,6,6,GameProperties.smallChessLayout,WinRule.SET_MATE)

	;
	/**
	 * Returned by getName and can differ from the constant's name; for example, DAME shows "German
	 * Checkers".
	 */
	String displayName;
	/**
	 * Key that fromId matches on; each constant has a distinct value.
	 */
	int id;
	int labelResId;
	int width;
	int height;
	/**
	 * Constants that pass the same array share one instance: CHESS with CHESS960, SMALL_CHESS with
	 * CHESS120, and CHECKERS with DAME.
	 */
	byte[] initialLayout;
	/**
	 * Only REVERSI uses GET_MAX_PIECES, and only TTT and CONNECT4 use GET_LONGEST_CHAIN.
	 */
	WinRule winRule;
	
	GameType(String displayName,int id, int labelResId,int width,int height,byte[] initialLayout,WinRule winRule)
	{
		this.displayName = displayName;
		this.id = id;
		this.labelResId = labelResId;
		this.width = width;
		this.height = height;
		this.initialLayout = initialLayout;
		this.winRule = winRule;
	}
	
	public int getId() 
	{
		return id;
	}
	
	public String getName()
	{
		return displayName;
	}

	public int getLabelResId()
	{
		return labelResId;
	}
	
	/**
	 * Scans values() in declaration order and stops at the first matching id; an id with no match,
	 * such as 0 or 33, returns null, so callers must handle a null result.
	 */
	public static GameType fromId(int id)
	{
		GameType ret = null;
		for(GameType type : GameType.values())
		{
			if(type.getId()==id)
			{
				ret = type;
				break;
			}
		}
		return ret;
	}

	public int getWidth()
	{
		return width;
	}

	public int getHeight()
	{
		return height;
	}

	/**
	 * Returns the stored array itself, so a change made through it is seen by every constant
	 * sharing that array and by every later call.
	 */
	public byte[] getInitialLayout()
	{
		return initialLayout;
	}

	public WinRule getWinRule() 
	{
		return winRule;
	}
}
