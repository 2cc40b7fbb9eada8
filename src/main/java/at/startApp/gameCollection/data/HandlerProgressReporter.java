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
	public void report(int testNumber, int level, String message) {
		if (callback == null) return;
		Bundle b = new Bundle();
    	b.putInt("KEY_CURRENT_TESTNR", testNumber);
    	// Progress is levelCount()*testNumber+level out of levelCount()*30. Example: 5 levels,
    	// testNumber 2 and level 3 give 13 of 150.
    	b.putInt("KEY_CURRENT_TEST", GameProperties.levelCount()*testNumber+level);
    	b.putInt("KEY_MAX_TESTS", GameProperties.levelCount()*30);
    	Message msg = new Message(); 
    	msg.setData(b);
    	msg.what = 3;
    	// The callback runs directly on the reporting thread, not posted through a Handler.
    	callback.handleMessage(msg);
	}
}
