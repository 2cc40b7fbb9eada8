package at.startApp.gameCollection.applicationAndroid;

import android.app.Dialog;
import android.view.View;

/** Cancel dialog helper; will cancel the given dialog */
class CancelDialogClickListener implements View.OnClickListener {

	/** Reference to host activity, for convenience */
	final GameActivity activity;

	/** Given dialog */
	private final Dialog dialog;

	/**
	 * The host is kept only for reference; onClick uses just the dialog.
	 */
	CancelDialogClickListener(GameActivity host, Dialog dialog) {
		this.activity = host;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.cancel();
	}

}
