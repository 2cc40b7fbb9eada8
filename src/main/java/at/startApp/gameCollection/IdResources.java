/*
 * Gives view and menu-item names fixed integer identifiers, all sharing the high part 0x7f08 and
 * grouped by the screen or dialog named in each comment. There are no methods. Each field is a
 * compile-time constant, so its number is copied into any class that reads it when that class is
 * compiled.
 */
package at.startApp.gameCollection;

/**
 * The class has only static fields, read as IdResources.name, so no instance is needed.
 */
public final class IdResources {
	
	// main & Co
	public static final int tvMainInfoText = 0x7f080022;
	/**
	 * Identifiers are grouped by screen, not by value: tvGameInfo (0x7f08000d) sits next to
	 * tvMainInfoText (0x7f080022), so a new id can go into any group without renumbering the
	 * others.
	 */
	public static final int tvGameInfo = 0x7f08000d;
	public static final int tvMainStatisticsInfo = 0x7f08002c;
	public static final int tvGameStatistics = 0x7f08001b;
	public static final int btnOptions = 0x7f080008;
	public static final int btnInfo = 0x7f080009;
	public static final int btnStatistik = 0x7f08000a;
	public static final int btnHome = 0x7f08000b;

	// main
	public static final int sv = 0x7f08001c;
	public static final int gamegridview = 0x7f080021;
	public static final int grid_icon_text = 0x7f08001e;
	public static final int grid_icon_image = 0x7f08001d;
	public static final int imageViewAppLogo = 0x7f08001f;
	public static final int textViewExplainStart = 0x7f080020;

	// highscore
	public static final int checkBoxHighscore = 0x7f080026;
	public static final int tvGameStatisticsExplain = 0x7f08001a;
	public static final int HighscoreLayout = 0x7f080023;
	public static final int optionsTextHighscoreTable1 = 0x7f080024;
	public static final int optionsTextHighscoreTable2 = 0x7f080025;

	// start/game/diff
	public static final int textViewGameModePrompt = 0x7f080013;
	public static final int spinnerGameModes = 0x7f080014;
	public static final int optionsTextSeekBar2 = 0x7f080016;
	public static final int textViewDifficultySpinner = 0x7f080015;
	public static final int checkBoxAutoLevel = 0x7f080018;
	public static final int optionsTextAutoLevel = 0x7f080017;

	// game
	public static final int game_view = 0x7f080005;
	public static final int progress = 0x7f080006;
	public static final int move_info = 0x7f080007;
	/**
	 * The game group shares its range with the btn entries above, for example btnOptions
	 * (0x7f080008) falls between move_info (0x7f080007) and btnInfo (0x7f080009), so a value range
	 * does not tell which screen an id belongs to.
	 */
	public static final int buttonCalculateStop = 0x7f080004;
	public static final int progressElo = 0x7f080002;
	public static final int elo_info = 0x7f080003;
	public static final int buttonInfo = 0x7f08000f;
	public static final int buttonUndo = 0x7f08000e;
	public static final int buttonOk = 0x7f08000c;

	// options with name/highscore
	public static final int etdNickname = 0x7f080000;
	public static final int buttonSaveNickname = 0x7f080001;
	public static final int editTextNickname = 0x7f08002a;
	public static final int linearLayoutNickname = 0x7f080027;
	public static final int optionsTextNickname1 = 0x7f080028;
	public static final int optionsTextNickname2 = 0x7f080029;
	public static final int checkBoxOption = 0x7f08002f;
	public static final int seekBarOption = 0x7f080019;
	public static final int editTextOption = 0x7f080031;
	public static final int linearOptionsLayoutSeekBar = 0x7f080032;
	public static final int linearLayout1 = 0x7f080030;

	// editOptionDialog
	public static final int optionsText1 = 0x7f08002d;
	public static final int optionsText2 = 0x7f08002e;
	public static final int buttonSave = 0x7f08002b;
	public static final int buttonCancel = 0x7f080012;
	
	public static final int buttonChangeColor = 0x7f080011;
	public static final int buttonRestart = 0x7f080010;
	
	// menus
	public static final int menuItemUndo = 0x7f080033;
	public static final int menuItemRestart = 0x7f080034;
	public static final int menuItemChangeColor = 0x7f080035;
	public static final int menuItemInfo = 0x7f080036;
	public static final int menuItemStatistics = 0x7f080037;
	public static final int menuItemQuit = 0x7f080038;
	public static final int menuItemExit = 0x7f08003a;
	public static final int menuItemAbout = 0x7f080039;
}
