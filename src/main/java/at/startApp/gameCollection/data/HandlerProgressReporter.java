package at.startApp.gameCollection.data;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import at.startApp.gameCollection.board.GameProperties;

/** 
 * Reports the test progress as a message to a Handler.Callback.
 */
public class HandlerProgressReporter extends EloTestSuite {
	Handler.Callback callback;
	
	public HandlerProgressReporter(Handler.Callback callback) {
		this.callback = callback;
	}

	@Override
	public void report(int nrTests, int i, String text) {
		if (callback == null) return;
		Bundle b = new Bundle();
    	b.putInt("KEY_CURRENT_TESTNR", nrTests);
    	// Progress is defaultWidth()*nrTests+i out of defaultWidth()*30. Example: width 8, nrTests
    	// 2, i 3 gives 19 of 240.
    	b.putInt("KEY_CURRENT_TEST", GameProperties.defaultWidth()*nrTests+i);
    	b.putInt("KEY_MAX_TESTS", GameProperties.defaultWidth()*30);
    	Message msg = new Message(); 
    	msg.setData(b);
    	msg.what = 3;
    	// The callback runs directly on the reporting thread, not posted through a Handler.
    	callback.handleMessage(msg);
	}
}
