/*
 * Dialog button handler that cancels the dialog the click came from, whatever button id it gets.
 */
package at.startApp.gameCollection.applicationAndroid;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnClickListener
{
	@Override
	public void onClick(DialogInterface dialog, int id)
	{
		dialog.cancel();
	}
}
