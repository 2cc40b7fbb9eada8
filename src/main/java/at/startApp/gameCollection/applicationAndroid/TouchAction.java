package at.startApp.gameCollection.applicationAndroid;

/** As interpreted on touch events. */
enum TouchAction {
	NONE,
	MOVE, UP, DOWN,
	/**
	 * BoardTouchListener never produces this; it maps only down, up and move.
	 */
	CLICK
}
