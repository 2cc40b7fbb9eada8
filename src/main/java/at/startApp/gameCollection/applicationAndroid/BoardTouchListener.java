/*
 * Turns each touch on the board view into pixel and board coordinates plus a TouchAction and hands
 * them to the host activity's handleTouch, whose answer becomes the consumed flag.
 */
package at.startApp.gameCollection.applicationAndroid;

import android.view.MotionEvent;
import android.view.View;

public class BoardTouchListener implements View.OnTouchListener {

		final GameActivity activity;

		public BoardTouchListener(GameActivity host) {
			this.activity = host;
		}

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// react on all touch events
			if (event != null) {

				// Event coordinates are floats; rounding gives whole pixels, e.g. 12.5 becomes 13.
				int eX = Math.round(event.getX());
				int eY = Math.round(event.getY());
				GameView gameView = activity.getGameView();

				if (gameView != null) {
					int boardX = gameView.toBoardX(eX);
					int boardY = gameView.toBoardY(eY);

					TouchAction action = TouchAction.NONE;

					// Actions other than down, up and move stay NONE and are still forwarded.
					switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						action = TouchAction.DOWN;
						break;
					case MotionEvent.ACTION_UP:
						action = TouchAction.UP;
						break;
					case MotionEvent.ACTION_MOVE:
						action = TouchAction.MOVE;
						break;
					}

					return activity.handleTouch(action, eX, eY, boardX, boardY);
				}
			}

			return false;
		}
	}
