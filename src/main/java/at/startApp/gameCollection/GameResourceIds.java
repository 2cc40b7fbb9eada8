/*
 * Gives readable int names to the IDs for texts, menu entries, help pages, game-list items, chess
 * openings, difficulty levels and piece images, so other code can refer to each one by name
 * instead of by number. 97 names are set inline as compile-time constants. The other 213 are blank
 * finals that the static initializer at the end of the class fills in once. That initializer runs
 * on the first read of one of those blank finals. The class has no methods and does not check or
 * combine the values; it only holds them.
 */
package at.startApp.gameCollection;

/**
 * Holds int IDs for texts, menu entries and piece images, one per name. Nothing here enforces
 * distinct values, so two names given the same number would compare equal wherever they are used.
 * The lowest value is 2130968576 (hello) and the highest is 2130968897 (levelTough). That leaves
 * 2147483647 - 2130968897 = 16514750 below Integer.MAX_VALUE, so any offset added to these IDs
 * must stay under that to avoid wrapping negative.
 */
public final class GameResourceIds
 {
	 /**
	  * A field with an initializer like this one is a compile-time constant. javac copies its
	  * number into every class that reads it, so changing a value here does not reach such a class
	  * until that class is recompiled too. Reading one of these fields does not run the static
	  * initializer below. These fields can also be used as switch case labels and annotation
	  * values.
	  */
	 public static final int about = 2130968577;
	 public static final int aboutText = 2130968584;
	 public static final int appGameInfoMenu = 2130968598;
	 public static final int appGameOptionsMenu = 2130968600;
	 public static final int appGameStatisticsMenu = 2130968599;
	 public static final int appInfoText = 2130968601;
	 public static final int app_name = 2130968580;
	 public static final int buttonCalculate = 2130968679;
	 public static final int buttonCalculateStop = 2130968680;
	 public static final int buttonEditNickname = 2130968703;
	 public static final int buttonEloTest = 2130968678;
	 public static final int buttonFractal = 2130968677;
	 public static final int buttonOk = 2130968672;
	 public static final int buttonRestart = 2130968666;
	 public static final int buttonSave = 2130968671;
	 public static final int buttonSetNickname = 2130968596;
	 public static final int buttonUndo = 2130968667;
	 public static final int buttonUpgrade = 2130968676;
	 public static final int cdIconForHome = 2130968778;
	 public static final int cdIconForInfos = 2130968776;
	 public static final int cdIconForOptions = 2130968775;
	 public static final int cdIconForStats = 2130968777;
	 public static final int descImageIcon = 2130968725;
	 public static final int descImageViewAppLogo = 2130968724;
	 public static final int dialogEloCalculateText = 2130968683;
	 public static final int dialogEloCalculateTitle = 2130968682;
	 public static final int difficulty = 2130968655;
	 public static final int eloTextDifficulty = 2130968653;
	 public static final int exit = 2130968578;
	 public static final int explainGameStatistics = 2130968591;
	 public static final int explaineloresult = 2130968589;
	 public static final int explaingame = 2130968590;
	 public static final int explainstart = 2130968582;
	 public static final int gameStatisticsTextGames = 2130968593;
	 public static final int gameStatisticsTextPoints = 2130968592;
	 public static final int game_mode_prompt = 2130968581;
	 /**
	  * The save/load status IDs are gamesaved 2130968649, gameloaded 2130968650, gameloaderror
	  * 2130968651 and gamesaveerror 2130968652. So an error ID is not a fixed offset from its
	  * success ID: load error is success + 1, but save error is success + 3.
	  */
	 public static final int gameloaded = 2130968650;
	 public static final int gameloaderror = 2130968651;
	 public static final int gamesaved = 2130968649;
	 public static final int gamesaveerror = 2130968652;
	 public static final int getHighscoreData = 2130968700;
	 public static final int hello = 2130968576;
	 /**
	  * The help_ IDs are these two inline constants plus 27 set in the static initializer.
	  * Together they fill 2130968746 through 2130968774, each number used once. help_petteia is
	  * 2130968762 and help_latrunculi is 2130968764, so each small variant sits one above its full
	  * game. Any new help_ ID given a number in this span would equal an existing one.
	  */
	 public static final int help_smalllatrunculi = 2130968765;
	 public static final int help_smallpetteia = 2130968763;
	 public static final int layoutExplain = 2130968664;
	 /**
	  * The five level IDs are consecutive in this order: levelEasy 2130968893, levelNice
	  * 2130968894, levelMedium 2130968895, levelAdvanced 2130968896, levelTough 2130968897. So
	  * levelEasy + k for k from 0 to 4 reaches each of them in turn, while k = 5 goes past the
	  * highest ID in the class.
	  */
	 public static final int levelAdvanced = 2130968896;
	 public static final int levelEasy = 2130968893;
	 public static final int levelMedium = 2130968895;
	 public static final int levelNice = 2130968894;
	 public static final int levelTough = 2130968897;
	 public static final int mainOptionsInfo = 2130968588;
	 public static final int moveInfoMenu = 2130968602;
	 /**
	  * Opening IDs are split between these 12 inline constants and 21 names set in the static
	  * initializer. Together they cover 2130968779 (openingSpanish) through 2130968811
	  * (openingPetrojsan), each of the 33 numbers used once. Because of the split, only part of
	  * the set can appear as switch case labels, even though the values are contiguous.
	  */
	 public static final int openingAlekhine = 2130968794;
	 public static final int openingBarnes = 2130968808;
	 public static final int openingBenko = 2130968806;
	 public static final int openingBenkoGambit = 2130968802;
	 public static final int openingDanish = 2130968788;
	 public static final int openingKingsIndian = 2130968807;
	 public static final int openingKingsIndianDefence = 2130968797;
	 public static final int openingModernDefence = 2130968793;
	 public static final int openingPhilidor = 2130968787;
	 public static final int openingPirc = 2130968792;
	 public static final int openingReti = 2130968805;
	 public static final int openingScandinavian = 2130968795;
	 public static final int playinglevel = 2130968737;
	 public static final int quit = 2130968579;
	 public static final int radioBlack = 2130968670;
	 public static final int radioSelectColor = 2130968665;
	 public static final int radioWhite = 2130968669;
	 /**
	  * tvNativeJava 2130968656, rbNative 2130968657 and rbInterpreter 2130968658 are three
	  * consecutive IDs.
	  */
	 public static final int rbInterpreter = 2130968658;
	 public static final int rbNative = 2130968657;
	 public static final int restartGameMenu = 2130968603;
	 /**
	  * Both send groups follow the pattern base, base + 1 for success, base + 2 for failure.
	  * sendGameResults is 2130968706, sendGameResultsOk 2130968707 and sendGameResultsError
	  * 2130968708. sendRegistration follows the same pattern with 2130968697, 2130968698 and
	  * 2130968699.
	  */
	 public static final int sendGameResults = 2130968706;
	 public static final int sendGameResultsError = 2130968708;
	 public static final int sendGameResultsOk = 2130968707;
	 public static final int sendRegistration = 2130968697;
	 public static final int sendRegistrationError = 2130968699;
	 public static final int sendRegistrationOk = 2130968698;
	 public static final int startbutton = 2130968595;
	 public static final int techInfo = 2130968587;
	 public static final int textPerformancePerSec = 2130968695;
	 public static final int thinkLevel = 2130968654;
	 public static final int title_about = 2130968686;
	 public static final int title_eloTest = 2130968684;
	 public static final int title_game = 2130968642;
	 public static final int title_gameInfo = 2130968689;
	 public static final int title_gameStatistics = 2130968690;
	 public static final int title_mainInfo = 2130968688;
	 public static final int title_mainOptions = 2130968687;
	 public static final int title_mainStatistics = 2130968691;
	 public static final int title_move_info = 2130968643;
	 public static final int title_options = 2130968685;
	 public static final int title_selectFigureToDrop = 2130968644;
	 public static final int tvNativeJava = 2130968656;
	 /**
	  * Each win ID lies exactly 15 below its dialog counterpart in the static initializer.
	  * winComputer 2130968726 pairs with dialogWinComputer 2130968741, winPlayer 2130968727 with
	  * dialogWinPlayer 2130968742, and winDraw 2130968728 with dialogDraw 2130968743.
	  */
	 public static final int winComputer = 2130968726;
	 public static final int winDraw = 2130968728;
	 public static final int winPlayer = 2130968727;
	/**
	 * From here on the fields are blank finals, so they are not constant expressions. Other
	 * classes read them at run time, they cannot be switch case labels, and the first such read
	 * runs the static initializer that assigns them. The compiler requires that block to assign
	 * each of them exactly once, so a field newly declared here does not compile until an
	 * assignment is added there.
	 */
	public static final int appInfoMenu;
	public static final int buttonInfo;
	public static final int buttonOptions;
	public static final int buttonStatistics;
	public static final int calculating;
	public static final int cancelButton;
	public static final int dialogDraw;
	public static final int dialogQuitMessage;
	public static final int dialogTitle;
	public static final int dialogWinBlack;
	public static final int dialogWinComputer;
	public static final int dialogWinPlayer;
	public static final int dialogWinWhite;
	public static final int errorStartingActivity;
	public static final int errorStartingMarket;
	public static final int error_calculating_move;
	public static final int etdTitleNickname;
	public static final int explainMainStatisticsPerf;
	public static final int explainelo;
	public static final int game;
	public static final int gameEnded;
	public static final int gameStatisticsPlayed;
	public static final int gameStatisticsPoints;
	public static final int gamesPlayed;
	public static final int gamesPlayedStatistics;
	public static final int help_Chess;
	public static final int help_Shatranj;
	public static final int help_Xiangqi;
	public static final int help_Janus;
	public static final int help_SmallJanus;
	public static final int help_ChessOld;
	public static final int help_Connect4;
	public static final int help_latrunculi;
	public static final int help_petteia;
	public static final int help_checkersgame8;
	public static final int help_checkersgame10;
	public static final int help_heian_shogi8;
	public static final int help_heian_shogi9;
	public static final int help_Chess7;
	public static final int help_Chess5_6;
	public static final int help_Chess120;
	public static final int help_Chess960;
	public static final int help_Reversi;
	public static final int help_Chaturanga;
	public static final int help_TTT;
	public static final int help_checkersgame6;
	public static final int help_dame;
	public static final int help_shogi;
	public static final int help_brandubh;
	public static final int help_tablut;
	public static final int help_sho_shogi;
	public static final int help_smallChaturanga;
	public static final int illegalMove;
	public static final int invalid_move;
	/**
	 * The 32 item_ IDs fill 2130968610 through 2130968641 with no gaps or repeats. No single
	 * offset maps them onto the help_ IDs. item_gamechess 2130968612 and help_Chess 2130968746 are
	 * 134 apart, while item_gamettt 2130968631 and help_TTT 2130968747 are only 116 apart.
	 */
	public static final int item_gameminichess;
	public static final int item_gamesmallchess;
	public static final int item_gamechess;
	public static final int item_gamejanus;
	public static final int item_gamesmalljanus;
	public static final int item_gameshatranj;
	public static final int item_gamechaturanga;
	public static final int item_smallgamechaturanga;
	public static final int item_shogi;
	public static final int item_small_shogi;
	public static final int item_heian_shogi8;
	public static final int item_heian_shogi9;
	public static final int item_sho_shogi;
	public static final int item_small_sho_shogi;
	public static final int item_gamesmallchess7;
	public static final int item_gameoldchess;
	public static final int item_gamecheckers;
	public static final int item_gamedame;
	public static final int item_gamesmallcheckers;
	public static final int item_gametablut;
	public static final int item_gamebrandubh;
	public static final int item_gameconnect4;
	public static final int item_gamexiangqi;
	public static final int item_gamecheckers10;
	public static final int item_gamepetteia;
	public static final int item_gamesmallpetteia;
	public static final int item_gamelatrunculi;
	public static final int item_gamesmalllatrunculi;
	public static final int item_reversi;
	public static final int item_gamechess960;
	public static final int item_gamechess120;
	public static final int item_gamettt;
	public static final int level;
	/**
	 * The last-move IDs are consecutive in declaration order: lastMoveInfo is 2130968659, then
	 * time, depth, pos and rating take 2130968660 through 2130968663.
	 */
	public static final int lastMoveInfo;
	public static final int lastMoveInfoTime;
	public static final int lastMoveInfoDepth;
	public static final int lastMoveInfoPos;
	public static final int lastMoveInfoRating;
	public static final int mainInfo;
	public static final int mainInfoSmall;
	public static final int mainStatistics;
	public static final int mymove;
	public static final int noGameYetOrEloRating;
	public static final int noNickNameInfo;
	public static final int nomove;
	public static final int okButton;
	public static final int openingNimzo;
	public static final int openingSicilianSweschnikow;
	public static final int openingEvansGambit;
	public static final int openingKingsGambitDeclined;
	public static final int openingKingsGambitAccepted;
	public static final int openingSteinitz;
	public static final int openingRussian;
	public static final int openingItalianPianissimo;
	public static final int openingItalian;
	public static final int openingSpanish;
	public static final int openingCaro;
	public static final int openingFianchetto;
	public static final int openingPetrojsan;
	public static final int openingFrench;
	public static final int openingSicilian;
	public static final int openingQueensIndian;
	public static final int openingEnglish;
	public static final int openingEnglishSymmetric;
	public static final int openingBenoni;
	public static final int openingGruenfeld;
	public static final int openingQueensGambit;
	public static final int performance;
	public static final int pleaseWait;
	public static final int points;
	public static final int positionHighscore;
	public static final int retrievingData;
	public static final int skippingmove;
	public static final int textLevelElo;
	public static final int title_gameOptions;
	public static final int toastAutoLevelDec;
	public static final int toastAutoLevelInc;
	public static final int undoStatusText;
	/**
	 * The 81 piece image IDs from here down to SHOGI_WHITE_DRUNK_ELEPHANT fill 2130968812 through
	 * 2130968892, one number each, directly below the level IDs. The colour of a piece cannot be
	 * read from its value's parity: WHITEPAWN is 2130968813, which is odd, but WHITEROOK is
	 * 2130968814, which is even.
	 */
	public static final int WHITEPIECE;
	public static final int BLACKPIECE;
	public static final int WHITEREVERSI;
	public static final int BLACKREVERSI;
	/**
	 * WHITESWEDE, BLACKMUSCOVITE and WHITETAFLKING have no same-named partner of the other colour.
	 * Their IDs are 2130968887, 2130968888 and 2130968886.
	 */
	public static final int WHITESWEDE;
	public static final int BLACKMUSCOVITE;
	public static final int WHITETAFLKING;
	public static final int WHITELATRUNCULUSKING;
	public static final int BLACKLATRUNCULUSKING;
	public static final int BLACKLATRUNCULUS;
	public static final int WHITELATRUNCULUS;
	/**
	 * In the _E, _I and _G sets the black ID is always the white ID plus one. They run from
	 * WHITEPIECEMAN_E 2130968872 and BLACKPIECEMAN_E 2130968873 up to WHITEPIECEKING_G 2130968880
	 * and BLACKPIECEKING_G 2130968881.
	 */
	public static final int WHITEPIECEMAN_E;
	public static final int WHITEPIECEKING_E;
	public static final int BLACKPIECEMAN_E;
	public static final int BLACKPIECEKING_E;
	public static final int WHITEPIECEMAN_I;
	public static final int WHITEPIECEKING_I;
	public static final int BLACKPIECEMAN_I;
	public static final int BLACKPIECEKING_I;
	public static final int WHITEPIECEKING_G;
	public static final int BLACKPIECEKING_G;
	public static final int WHITEJANUS;
	public static final int BLACKJANUS;
	/**
	 * In the chess set the white ID is one below the black one for king, queen, bishop, knight and
	 * rook, as in WHITEKING 2130968822 and BLACKKING 2130968823. For the pawn it is one above
	 * (WHITEPAWN 2130968813, BLACKPAWN 2130968812). WHITEJANUS, WHITEELEPHANT, WHITEVIZIER and
	 * WHITECHARIOT are also one above their black partners. Code that finds one colour's ID from
	 * the other by adding or subtracting one must therefore know which piece it has.
	 */
	public static final int WHITEKING;
	public static final int BLACKKING;
	public static final int WHITEQUEEN;
	public static final int BLACKQUEEN;
	public static final int WHITEBISHOP;
	public static final int BLACKBISHOP;
	public static final int WHITEKNIGHT;
	public static final int BLACKKNIGHT;
	public static final int WHITEROOK;
	public static final int BLACKROOK;
	public static final int WHITEPAWN;
	public static final int BLACKPAWN;
	public static final int WHITECHARIOT;
	public static final int BLACKCHARIOT;
	public static final int WHITEELEPHANT;
	public static final int BLACKELEPHANT;
	public static final int WHITEVIZIER;
	public static final int BLACKVIZIER;
	/**
	 * In every Xiangqi pair the red ID is the black ID plus one. The pairs start at XBLACKGENERAL
	 * 2130968828 and XREDGENERAL 2130968829 and end at XBLACKSOLDIERPROMOTED 2130968842 and
	 * XREDSOLDIERPROMOTED 2130968843.
	 */
	public static final int XREDGENERAL;
	public static final int XBLACKGENERAL;
	public static final int XREDMANDARIN;
	public static final int XBLACKMANDARIN;
	public static final int XREDMINISTER;
	public static final int XBLACKMINISTER;
	public static final int XREDHORSE;
	public static final int XBLACKHORSE;
	public static final int XREDCHARIOT;
	public static final int XBLACKCHARIOT;
	public static final int XREDMORTAR;
	public static final int XBLACKMORTAR;
	public static final int XREDSOLDIER;
	public static final int XBLACKSOLDIER;
	public static final int XREDSOLDIERPROMOTED;
	public static final int XBLACKSOLDIERPROMOTED;
	/**
	 * The 24 shogi IDs run from SHOGI_WHITE_KING 2130968846 to SHOGI_BLACK_DRUNK_ELEPHANT
	 * 2130968869. Every white ID is even, and its black partner is the next number, for example
	 * SHOGI_WHITE_PAWN 2130968862 and SHOGI_BLACK_PAWN 2130968863.
	 */
	public static final int SHOGI_BLACK_KING;
	public static final int SHOGI_BLACK_CROWN_PRINCE;
	public static final int SHOGI_BLACK_ROOK;
	public static final int SHOGI_BLACK_BISHOP;
	public static final int SHOGI_BLACK_GOLD_GENERAL;
	public static final int SHOGI_BLACK_SILVER_GENERAL;
	public static final int SHOGI_BLACK_KNIGHT;
	public static final int SHOGI_BLACK_LANCE;
	public static final int SHOGI_BLACK_PAWN;
	public static final int SHOGI_BLACK_DRAGON_KING;
	public static final int SHOGI_BLACK_DRAGON_HORSE;
	public static final int SHOGI_BLACK_DRUNK_ELEPHANT;
	public static final int SHOGI_WHITE_KING;
	public static final int SHOGI_WHITE_CROWN_PRINCE;
	public static final int SHOGI_WHITE_ROOK;
	public static final int SHOGI_WHITE_BISHOP;
	public static final int SHOGI_WHITE_GOLD_GENERAL;
	public static final int SHOGI_WHITE_SILVER_GENERAL;
	public static final int SHOGI_WHITE_KNIGHT;
	public static final int SHOGI_WHITE_LANCE;
	public static final int SHOGI_WHITE_PAWN;
	public static final int SHOGI_WHITE_DRAGON_KING;
	public static final int SHOGI_WHITE_DRAGON_HORSE;
	public static final int SHOGI_WHITE_DRUNK_ELEPHANT;

	static {
		// The assignments below are sorted by name, not by value or declaration order. Their order
		// does not matter, since none of them reads another field. Each blank final above is
		// assigned here exactly once, and the compiler checks this, so deleting a line gives a
		// compile error rather than a silent zero.
		BLACKBISHOP = 2130968817;
		BLACKCHARIOT = 2130968844;
		BLACKELEPHANT = 2130968824;
		BLACKJANUS = 2130968870;
		BLACKKING = 2130968823;
		BLACKKNIGHT = 2130968819;
		BLACKLATRUNCULUS = 2130968883;
		BLACKLATRUNCULUSKING = 2130968885;
		BLACKMUSCOVITE = 2130968888;
		// BLACKPAWN 2130968812 is the lowest piece ID, one above openingPetrojsan 2130968811, the
		// highest opening ID.
		BLACKPAWN = 2130968812;
		BLACKPIECE = 2130968890;
		BLACKPIECEKING_E = 2130968875;
		BLACKPIECEKING_G = 2130968881;
		BLACKPIECEKING_I = 2130968879;
		BLACKPIECEMAN_E = 2130968873;
		BLACKPIECEMAN_I = 2130968877;
		BLACKQUEEN = 2130968821;
		BLACKREVERSI = 2130968892;
		BLACKROOK = 2130968815;
		BLACKVIZIER = 2130968826;
		SHOGI_BLACK_BISHOP = 2130968853;
		SHOGI_BLACK_CROWN_PRINCE = 2130968849;
		SHOGI_BLACK_DRAGON_HORSE = 2130968867;
		SHOGI_BLACK_DRAGON_KING = 2130968865;
		SHOGI_BLACK_DRUNK_ELEPHANT = 2130968869;
		SHOGI_BLACK_GOLD_GENERAL = 2130968855;
		SHOGI_BLACK_KING = 2130968847;
		SHOGI_BLACK_KNIGHT = 2130968859;
		SHOGI_BLACK_LANCE = 2130968861;
		SHOGI_BLACK_PAWN = 2130968863;
		SHOGI_BLACK_ROOK = 2130968851;
		SHOGI_BLACK_SILVER_GENERAL = 2130968857;
		SHOGI_WHITE_BISHOP = 2130968852;
		SHOGI_WHITE_CROWN_PRINCE = 2130968848;
		SHOGI_WHITE_DRAGON_HORSE = 2130968866;
		SHOGI_WHITE_DRAGON_KING = 2130968864;
		SHOGI_WHITE_DRUNK_ELEPHANT = 2130968868;
		SHOGI_WHITE_GOLD_GENERAL = 2130968854;
		SHOGI_WHITE_KING = 2130968846;
		SHOGI_WHITE_KNIGHT = 2130968858;
		SHOGI_WHITE_LANCE = 2130968860;
		SHOGI_WHITE_PAWN = 2130968862;
		SHOGI_WHITE_ROOK = 2130968850;
		SHOGI_WHITE_SILVER_GENERAL = 2130968856;
		WHITEBISHOP = 2130968816;
		WHITECHARIOT = 2130968845;
		WHITEELEPHANT = 2130968825;
		WHITEJANUS = 2130968871;
		WHITEKING = 2130968822;
		WHITEKNIGHT = 2130968818;
		WHITELATRUNCULUS = 2130968882;
		WHITELATRUNCULUSKING = 2130968884;
		WHITEPAWN = 2130968813;
		WHITEPIECE = 2130968889;
		WHITEPIECEKING_E = 2130968874;
		WHITEPIECEKING_G = 2130968880;
		WHITEPIECEKING_I = 2130968878;
		WHITEPIECEMAN_E = 2130968872;
		WHITEPIECEMAN_I = 2130968876;
		WHITEQUEEN = 2130968820;
		WHITEREVERSI = 2130968891;
		WHITEROOK = 2130968814;
		WHITESWEDE = 2130968887;
		WHITETAFLKING = 2130968886;
		WHITEVIZIER = 2130968827;
		XBLACKCHARIOT = 2130968836;
		XBLACKGENERAL = 2130968828;
		XBLACKHORSE = 2130968834;
		XBLACKMANDARIN = 2130968830;
		XBLACKMINISTER = 2130968832;
		XBLACKMORTAR = 2130968838;
		XBLACKSOLDIER = 2130968840;
		XBLACKSOLDIERPROMOTED = 2130968842;
		XREDCHARIOT = 2130968837;
		XREDGENERAL = 2130968829;
		XREDHORSE = 2130968835;
		XREDMANDARIN = 2130968831;
		XREDMINISTER = 2130968833;
		XREDMORTAR = 2130968839;
		XREDSOLDIER = 2130968841;
		XREDSOLDIERPROMOTED = 2130968843;
		// appInfoMenu 2130968597 sits just below the inline appGameInfoMenu 2130968598. So
		// 2130968597 through 2130968603 (restartGameMenu) are contiguous, even though they are
		// split between the two kinds of field.
		appInfoMenu = 2130968597;
		buttonInfo = 2130968673;
		buttonOptions = 2130968674;
		buttonStatistics = 2130968675;
		calculating = 2130968604;
		cancelButton = 2130968609;
		// dialogWinWhite, dialogWinBlack, dialogWinComputer, dialogWinPlayer, dialogDraw and
		// dialogTitle take 2130968739 through 2130968744, in that order. They come right after
		// gameEnded at 2130968738.
		dialogDraw = 2130968743;
		dialogQuitMessage = 2130968681;
		dialogTitle = 2130968744;
		dialogWinBlack = 2130968740;
		dialogWinComputer = 2130968741;
		dialogWinPlayer = 2130968742;
		dialogWinWhite = 2130968739;
		errorStartingActivity = 2130968702;
		errorStartingMarket = 2130968701;
		error_calculating_move = 2130968648;
		etdTitleNickname = 2130968704;
		explainMainStatisticsPerf = 2130968693;
		explainelo = 2130968583;
		game = 2130968732;
		gameEnded = 2130968738;
		gameStatisticsPlayed = 2130968730;
		gameStatisticsPoints = 2130968731;
		gamesPlayed = 2130968733;
		gamesPlayedStatistics = 2130968734;
		help_Chaturanga = 2130968755;
		help_Chess = 2130968746;
		help_Chess120 = 2130968774;
		help_Chess5_6 = 2130968750;
		help_Chess7 = 2130968751;
		help_Chess960 = 2130968773;
		help_ChessOld = 2130968749;
		help_Connect4 = 2130968748;
		help_Janus = 2130968753;
		help_Reversi = 2130968772;
		help_Shatranj = 2130968754;
		help_SmallJanus = 2130968757;
		help_TTT = 2130968747;
		help_Xiangqi = 2130968752;
		help_brandubh = 2130968767;
		help_checkersgame10 = 2130968761;
		help_checkersgame6 = 2130968758;
		help_checkersgame8 = 2130968759;
		help_dame = 2130968760;
		help_heian_shogi8 = 2130968769;
		help_heian_shogi9 = 2130968770;
		help_latrunculi = 2130968764;
		help_petteia = 2130968762;
		help_sho_shogi = 2130968771;
		help_shogi = 2130968768;
		help_smallChaturanga = 2130968756;
		help_tablut = 2130968766;
		illegalMove = 2130968729;
		invalid_move = 2130968608;
		item_gamebrandubh = 2130968630;
		item_gamechaturanga = 2130968616;
		item_gamecheckers = 2130968626;
		item_gamecheckers10 = 2130968634;
		item_gamechess = 2130968612;
		item_gamechess120 = 2130968641;
		item_gamechess960 = 2130968640;
		item_gameconnect4 = 2130968632;
		item_gamedame = 2130968627;
		item_gamejanus = 2130968613;
		item_gamelatrunculi = 2130968637;
		item_gameminichess = 2130968610;
		item_gameoldchess = 2130968625;
		item_gamepetteia = 2130968635;
		item_gameshatranj = 2130968615;
		item_gamesmallcheckers = 2130968628;
		item_gamesmallchess = 2130968611;
		item_gamesmallchess7 = 2130968624;
		item_gamesmalljanus = 2130968614;
		item_gamesmalllatrunculi = 2130968638;
		item_gamesmallpetteia = 2130968636;
		item_gametablut = 2130968629;
		item_gamettt = 2130968631;
		item_gamexiangqi = 2130968633;
		item_heian_shogi8 = 2130968620;
		item_heian_shogi9 = 2130968621;
		item_reversi = 2130968639;
		item_sho_shogi = 2130968622;
		item_shogi = 2130968618;
		item_small_sho_shogi = 2130968623;
		item_small_shogi = 2130968619;
		item_smallgamechaturanga = 2130968617;
		lastMoveInfo = 2130968659;
		lastMoveInfoDepth = 2130968661;
		lastMoveInfoPos = 2130968662;
		lastMoveInfoRating = 2130968663;
		lastMoveInfoTime = 2130968660;
		level = 2130968736;
		mainInfo = 2130968586;
		mainInfoSmall = 2130968585;
		mainStatistics = 2130968594;
		mymove = 2130968645;
		noGameYetOrEloRating = 2130968745;
		noNickNameInfo = 2130968705;
		nomove = 2130968646;
		okButton = 2130968607;
		openingBenoni = 2130968801;
		openingCaro = 2130968809;
		openingEnglish = 2130968803;
		openingEnglishSymmetric = 2130968804;
		openingEvansGambit = 2130968782;
		openingFianchetto = 2130968810;
		openingFrench = 2130968791;
		openingGruenfeld = 2130968798;
		openingItalian = 2130968780;
		openingItalianPianissimo = 2130968781;
		openingKingsGambitAccepted = 2130968784;
		openingKingsGambitDeclined = 2130968785;
		openingNimzo = 2130968799;
		openingPetrojsan = 2130968811;
		openingQueensGambit = 2130968796;
		openingQueensIndian = 2130968800;
		openingRussian = 2130968786;
		openingSicilian = 2130968789;
		openingSicilianSweschnikow = 2130968790;
		openingSpanish = 2130968779;
		openingSteinitz = 2130968783;
		performance = 2130968696;
		pleaseWait = 2130968606;
		points = 2130968735;
		positionHighscore = 2130968723;
		retrievingData = 2130968605;
		skippingmove = 2130968647;
		textLevelElo = 2130968694;
		// title_gameOptions 2130968692 ends the run of title IDs that starts at title_eloTest
		// 2130968684; every other member of that run is an inline constant.
		title_gameOptions = 2130968692;
		toastAutoLevelDec = 2130968719;
		toastAutoLevelInc = 2130968718;
		// undoStatusText 2130968668 sits between the inline buttonUndo 2130968667 and radioWhite
		// 2130968669, so these three IDs are consecutive.
		undoStatusText = 2130968668;
	}
 }
