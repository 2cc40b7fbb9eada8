package at.startApp.gameCollection.applicationAndroid;

/** State of the move calculation. */
enum CalculationState {
	STARTED,
	NOT_STARTED,
	/**
	 * Set by the handler when a calculated move arrives with message 1.
	 */
	FINISHED,
	TERMINATED
}
