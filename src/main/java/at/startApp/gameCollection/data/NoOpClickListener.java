package at.startApp.gameCollection.data;

import android.content.DialogInterface;

// does nothing; the dialog closes by itself
class NoOpClickListener implements DialogInterface.OnClickListener {
	/**
	 * Both arguments are ignored, so every button behaves the same.
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
