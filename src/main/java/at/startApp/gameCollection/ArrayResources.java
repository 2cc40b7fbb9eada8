/*
 * Holds two int constants, game_modes and thinkLevels, for other classes to read.
 */
package at.startApp.gameCollection;

/**
 * Both values are compile-time constants and are copied into callers, so recompile callers after a
 * change.
 */
public final class ArrayResources {
	public static final int game_modes = 0x7f050000;
	public static final int thinkLevels = 0x7f050001;
}
