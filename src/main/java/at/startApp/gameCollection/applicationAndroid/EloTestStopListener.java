/*
 * Stop button handler that posts code 2, which makes the handler queue a progress message, and
 * then stops the test and finishes the activity.
 */
package at.startApp.gameCollection.applicationAndroid;

import android.os.Message;
import android.view.View;

class EloTestStopListener implements View.OnClickListener
{
	final EloTestActivity activity;

	EloTestStopListener(final EloTestActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		Message m = new Message();
		m.what = 2;
		activity.handler.sendMessage(m);
		activity.stopTest();
		activity.finish();
	}
}
