/*
 * Defers a score submission. The context and game type name are captured when the runnable is
 * built, while the activity's game view and game mode are checked only when it runs. If the view
 * is gone or the mode has changed before run(), the call to the static GameActivity.submitScore
 * does not happen.
 */
package at.startApp.gameCollection.applicationAndroid;

import android.content.Context;

/**
 * Calls {@link GameActivity#submitScore(Context, String)} for games of human against computer.
 */
public class SubmitScoreRunnable implements Runnable {

	final GameActivity activity;

	Context context;
	String gameTypeName;
	int result;
	boolean multiCore;

	/**
	 * result and multiCore are stored but never read by run.
	 */
	public SubmitScoreRunnable(GameActivity host,Context context,String gameTypeName,int result,boolean multiCore) {
		this.activity = host;
		this.context=context;
		this.gameTypeName=gameTypeName;
		this.result=result;
		this.multiCore=multiCore;
	}
	@Override
	public void run() {
		final GameView gameView = activity.getGameView();

		if(gameView != null) {
			// Submits the score only in human-versus-computer mode and only while a game view
			// exists.
			if(gameView.controller.getGameMode() == GameMode.HUMAN_VS_COMPUTER)	GameActivity.submitScore(context, gameTypeName);
		}
	}


}
