/*
 * Selects one of two speeds for the Elo test scan.
 */
package at.startApp.gameCollection.data;

/**
 * FAST searches each Elo test position for a fixed 800 ms; NORMAL uses the level's own time.
 */
public enum ScanMode {
	NORMAL, FAST
}
