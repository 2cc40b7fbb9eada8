/*
 * Maps image names to fixed integer identifiers, one public static final int field per image, with
 * no methods and no mutable state. Every value has the same high part, 0x7f02, and differs only in
 * its last two hex digits. These run from 0x00 (app_logo_horizontal) to 0x6b (xturm_s). The fields
 * are grouped loosely into boards, pieces and menu icons, but the numbers do not follow
 * declaration order, so code must refer to an entry by its name.
 */
package at.startApp.gameCollection;

/**
 * Every member is static, so fields are read through the class name as DrawableResources.name and
 * the class holds no per-instance data.
 */
public final class DrawableResources {

	/**
	 * These are static final ints with constant initialisers, so the Java compiler copies their
	 * values into every class that reads them; after changing a number here, those classes must be
	 * recompiled or they keep the old value.
	 */
	public static final int bauer_s = 0x7f020002;
	public static final int bauer_w = 0x7f020003;
	/**
	 * The three board sizes sit on consecutive values 0x7f020004, 0x7f020005 and 0x7f020006, but
	 * brett_tafl further down is 0x7f02000a, so a board cannot be found by adding an offset to one
	 * base value.
	 */
	public static final int brett6x6 = 0x7f020004;
	public static final int brett8x8 = 0x7f020005;
	public static final int brett9x9 = 0x7f020006;
	public static final int brett_brandubh = 0x7f020007;
	public static final int brett_dunkel = 0x7f020008;
	public static final int brett_hell = 0x7f020009;
	/**
	 * Colour pairs are not a fixed distance apart: springer_w is one above springer_s, but dame_w
	 * (0x7f020010) is five above dame_s (0x7f02000b), so a pair's partner must be looked up by
	 * name rather than computed.
	 */
	public static final int dame_w = 0x7f020010;
	public static final int dame_s = 0x7f02000b;

	public static final int springer_w = 0x7f02004d;
	public static final int springer_s = 0x7f02004c;
	public static final int stein_s = 0x7f02004e;
	public static final int stein_w = 0x7f02004f;
	public static final int dame_stein_s = 0x7f02000e;
	public static final int dame_stein_w = 0x7f02000f;

	public static final int icon_dame = 0x7f020016;

	public static final int icon_spielstein = 0x7f020027;
	public static final int icon_steine = 0x7f02002b;

	public static final int elefant_s = 0x7f020011;
	public static final int elefant_w = 0x7f020012;
	public static final int icon_elefant = 0x7f020019;
	public static final int laeufer_w = 0x7f02003a;
	
	public static final int laeufer_s = 0x7f020039;
	public static final int icon_bauer = 0x7f020015;
	public static final int icon_springer = 0x7f020028;

	public static final int icon_pyramide_stein = 0x7f020023;
	public static final int icon_pyramide_stein_weiss = 0x7f020024;
	public static final int janus_w = 0x7f020030;
	public static final int janus_s = 0x7f02002f;
	public static final int streitwagen_w = 0x7f020051;
	public static final int kanone_w = 0x7f020032;
	public static final int kanzler_w = 0x7f020036;
	public static final int pyramide_w = 0x7f02003c;
	public static final int koenig_w = 0x7f020038;
	public static final int icon_janus = 0x7f02001f;
	public static final int streitwagen_s = 0x7f020050;
	public static final int icon_streitwagen = 0x7f02002c;
	public static final int pyramide_s = 0x7f02003b;
	public static final int koenig_s = 0x7f020037;
	public static final int turm_s = 0x7f020055;
	public static final int kanzler_s = 0x7f020035;
	public static final int kanone_s = 0x7f020031;
	public static final int kanzler_capablanca_s = 0x7f020033;
	public static final int turm_w = 0x7f020056;
	public static final int kanzler_capablanca_w = 0x7f020034;

	public static final int ttt_brett = 0x7f020052;
	public static final int ttt_kreuz = 0x7f020054;
	public static final int ttt_kreis = 0x7f020053;
	public static final int icon_ttt = 0x7f02002d;
	public static final int icon_4gewinnt = 0x7f020014;

	public static final int dame_stein_krone_s = 0x7f02000c;
	public static final int dame_stein_krone_w = 0x7f02000d;
	public static final int icon_info = 0x7f02001d;
	public static final int icon_reversi = 0x7f020025;
	public static final int brett_tafl = 0x7f02000a;
	public static final int icon_shogi = 0x7f020026;

	public static final int shogi_king = 0x7f020046;
	public static final int shogi_rook = 0x7f020049;
	public static final int shogi_bishop = 0x7f020041;
	public static final int shogi_gold_general = 0x7f020045;
	public static final int shogi_silver_general = 0x7f02004a;
	public static final int shogi_knight = 0x7f020047;
	public static final int shogi_lance = 0x7f020048;
	public static final int shogi_soldier = 0x7f02004b;
	public static final int shogi_elefant = 0x7f020044;
	
	/**
	 * The x-prefixed entries form one unbroken run from 0x7f02005b to 0x7f02006b, with
	 * xiangqi_brett inside it at 0x7f02005f, so the run is not made up of pieces alone.
	 */
	public static final int xbauer_r = 0x7f02005b;
	public static final int xbauer_s = 0x7f02005c;
	public static final int xelefant_r = 0x7f02005d;
	public static final int xelefant_s = 0x7f02005e;
	public static final int xiangqi_brett = 0x7f02005f;
	public static final int xkanone_r = 0x7f020060;
	public static final int xkanone_s = 0x7f020061;
	public static final int xkanzler_r = 0x7f020062;
	public static final int xkanzler_s = 0x7f020063;
	public static final int xkoenig_r = 0x7f020064;
	public static final int xkoenig_s = 0x7f020065;
	public static final int xpferd_r = 0x7f020066;
	public static final int xpferd_s = 0x7f020067;
	public static final int xstreitwagen_r = 0x7f020068;
	public static final int xstreitwagen_s = 0x7f020069;
	public static final int xturm_r = 0x7f02006a;
	public static final int xturm_s = 0x7f02006b;
	public static final int shogi_dragon_horse = 0x7f020042;
	public static final int shogi_dragon_king = 0x7f020043;

	/**
	 * Only the value identifies an image, not its position in the class, so new entries can be
	 * added anywhere without renumbering the others.
	 */
	public static final int viergewinnt_brett = 0x7f020057;
	public static final int viergewinnt_loch = 0x7f020058;
	public static final int viergewinnt_stein_gelb = 0x7f020059;
	public static final int viergewinnt_stein_rot = 0x7f02005a;
	public static final int app_logo_horizontal = 0x7f020000;
	public static final int app_logo_vertical = 0x7f020001;

	public static final int game_icon = 0x7f020013;

	public static final int icon_kanone = 0x7f020020;
	public static final int icon_kanzler = 0x7f020021;
	public static final int icon_koenig = 0x7f020022;
	public static final int icon_home = 0x7f02001b;
	public static final int icon_home_focus = 0x7f02001c;
	public static final int icon_info_focus = 0x7f02001e;
	public static final int icon_upgrade = 0x7f02002e;
	public static final int icon_statistik = 0x7f020029;
	public static final int icon_einstellungen = 0x7f020017;

	public static final int icon_statistik_focus = 0x7f02002a;
	public static final int icon_einstellungen_focus = 0x7f020018;

	/**
	 * The selector_ entries take their own block, 0x7f02003d to 0x7f020040, separate from the
	 * icon_ and _focus entries with matching names, so each of the three forms needs its own
	 * constant.
	 */
	public static final int selector_icon_einstellungen = 0x7f02003d;
	public static final int selector_icon_home = 0x7f02003e;
	public static final int selector_icon_info = 0x7f02003f;
	public static final int selector_icon_statistik = 0x7f020040;
	public static final int icon_fractal = 0x7f02001a;

}
