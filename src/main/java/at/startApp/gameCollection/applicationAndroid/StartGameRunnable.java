package at.startApp.gameCollection.applicationAndroid;

import android.content.Context;

/**
 * Calls {@link GameActivity#submitScore(Context, String)} for games of human against computer.
 */
public class StartGameRunnable implements Runnable {

	final GameActivity activity;

	Context context;
	String openingName;
	int startMode;
	boolean flag;

	/**
	 * startMode and flag are stored but never read by run.
	 */
	public StartGameRunnable(GameActivity host,Context context,String openingName,int mode,boolean b) {
		this.activity = host;
		this.context=context;
		this.openingName=openingName;
		this.startMode=mode;
		this.flag=b;
	}
	@Override
	public void run() {
		final GameView gameView = activity.getGameView();

		if(gameView != null) {
			// Submits the score only in human-versus-computer mode and only while a game view
			// exists.
			if(gameView.controller.getGameMode() == GameMode.HUMAN_VS_COMPUTER)	GameActivity.submitScore(context, openingName);
		}
	}


}
