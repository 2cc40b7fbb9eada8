/*
 * Maps layout names to fixed integer identifiers that share the high part 0x7f03, from editdialog
 * at 0x7f030001 to options_seekbar at 0x7f030012; the class holds nothing else.
 */
package at.startApp.gameCollection;

public final class LayoutResources {
	/**
	 * Declaration order differs from value order, for example game_horizontal is 0x7f030003 while
	 * game_vertical is 0x7f030009, so entries are matched by name only.
	 */
	public static final int elo_test = 0x7f030002;
	public static final int editdialog = 0x7f030001;
	public static final int game_vertical = 0x7f030009;
	public static final int iconwithtext = 0x7f03000a;
	public static final int game_start = 0x7f030006;
	public static final int game_statistics = 0x7f030007;
	public static final int game_info = 0x7f030004;
	public static final int game_horizontal = 0x7f030003;
	public static final int game_statistics_elo_first = 0x7f030008;
	public static final int game_options = 0x7f030005;
	public static final int main_options = 0x7f03000d;
	public static final int main_statistics = 0x7f03000f;
	public static final int main_info = 0x7f03000c;
	public static final int main = 0x7f03000b;
	public static final int main_small = 0x7f03000e;
	public static final int options_checkbox = 0x7f030010;
	public static final int options_seekbar = 0x7f030012;
	public static final int options_edittext = 0x7f030011;
}
