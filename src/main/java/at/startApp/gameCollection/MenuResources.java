/*
 * Names two menu resources with fixed identifiers that share the high part 0x7f07.
 */
package at.startApp.gameCollection;

public final class MenuResources {
	
	public static final int game_menu = 0x7f070000;
	public static final int standard_menu = 0x7f070001;
	
}
