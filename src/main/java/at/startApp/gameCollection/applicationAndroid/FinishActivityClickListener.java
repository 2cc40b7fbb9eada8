package at.startApp.gameCollection.applicationAndroid;

import android.content.DialogInterface;

/** Finish activity helper */
class FinishActivityClickListener implements
		android.content.DialogInterface.OnClickListener {

	/** Reference to host activity, for convenience */
	final GameActivity activity;

	FinishActivityClickListener(GameActivity host) {
		this.activity = host;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Any button, whatever its index, closes the whole host activity, not only the dialog.
		activity.finish();
	}

}
