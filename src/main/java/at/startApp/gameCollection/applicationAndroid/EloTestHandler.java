/*
 * Handles messages on the rating test screen by their what code. Code 1 clears the running flag
 * and shows a calculating notice, 3 updates the progress bar, 4 shows the finished ratings and
 * fills the bar, 2 posts a progress message of its own, and 5 is consumed with no action.
 * handleMessage returns false for unknown codes and for codes 3 or 4 with a null bundle, so
 * Handler then falls back to its own handleMessage.
 */
package at.startApp.gameCollection.applicationAndroid;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import at.startApp.gameCollection.GameResourceIds;
import at.startApp.gameCollection.board.GameProperties;
import at.startApp.gameCollection.log.GameLog;

class EloTestHandler implements Handler.Callback
{
	final EloTestActivity activity;
	boolean running = false;

	public EloTestHandler(EloTestActivity activity)
	{
		this.activity = activity;
		this.running = false;
	}
		
	public void sendProgressMessage()
	{
		Bundle b = new Bundle();
		// Sends test 0 of 1 under code 3. That branch adds one, so the bar shows 1 of 1, and
		// KEY_CURRENT_TESTNR is absent, so currentTestNr reads 0.
		b.putInt("KEY_CURRENT_TEST", 0);
		b.putInt("KEY_MAX_TESTS", 1);
		Message m = new Message();
		m.setData(b);
		m.what = 3;
		activity.handler.sendMessage(m);
	}
	
	@Override
	public boolean handleMessage(Message msg)
	{
		Bundle b;
		switch (msg.what)
		{
		case 1:
			resetRunning();
			activity.showInfo(activity.getString(GameResourceIds.calculating));
			return true;

		case 4:
			b = msg.getData();
			// Reads KEY_ELO0 up to levelCount() minus one. Missing keys give 0.
			int[] elos = new int[GameProperties.levelCount()];

			if (b != null)
			{
				for (int i = 0; i < GameProperties.levelCount(); i++)
				{
					elos[i] = b.getInt("KEY_ELO" + i);
				}
				final int posPerSecond = b.getInt("POS_PER_SEC");
				activity.showInfo(EloTestActivity.buildEloText(activity.getApplicationContext(), elos, posPerSecond));
				final int maxTests = b.getInt("KEY_MAX_TESTS");
				activity.progressBar.setMax(maxTests);
				// Max and progress are set equal, so the bar shows full for any count, for example
				// 12 of 12.
				activity.progressBar.setProgress(maxTests);
				// The activity finishes only after the results are shown and the bar is filled.
				if (activity.closeAtFinish)
				{
					activity.finish();
				}
				return true;
			}
			else
			{
				GameLog.error("Handler Callback: Error bundle=null in MSG_ELO_CALCULATED");
			}
			break;

		case 3:
			b = msg.getData();
			if (b != null)
			{
				final int maxTests = b.getInt("KEY_MAX_TESTS");
				final int currentTest = b.getInt("KEY_CURRENT_TEST");
				activity.currentTestNr = b.getInt("KEY_CURRENT_TESTNR");
				activity.progressBar.setMax(maxTests);
				activity.progressBar.setProgress(currentTest + 1);
				return true;
			}
			break;

		case 2:
			sendProgressMessage();
			return true;

		case 5:
			return true;

		}
		return false;
	}

	public void resetRunning()
	{
		this.running = false;
		
	}
}
