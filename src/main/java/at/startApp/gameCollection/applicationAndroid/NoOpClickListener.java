package at.startApp.gameCollection.applicationAndroid;

import android.content.DialogInterface;

/**
 * No-operation listener, e.g. for usage in dialogs which should have some non-cancel buttons,
 * but not really do anything with them.
 */
class NoOpClickListener implements  android.content.DialogInterface.OnClickListener {

	/** Reference to host activity, for convenience */
	final GameActivity activity;

	NoOpClickListener(GameActivity host) {
		this.activity = host;
	}

	/**
	 * Ignores the dialog and which button was pressed; the host field is kept but never read here.
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// does nothing on purpose!
	}
}
