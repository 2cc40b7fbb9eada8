package at.startApp.gameCollection.log;

import android.util.Log;

/**
 * In this application all log messages go through GameLog. 
 * Questionable log messages can be removed by setting debugEnabled = false.
 *
 */
public class GameLog {	
	/**
	 * False sends every message to System.out instead of logcat.
	 */
	private static boolean useLogcat = true;   // android.util.Log works on the Mobile and simulator
	private static boolean debugEnabled = false;
	
	public static void debug(String message) {
		// Debug messages are dropped entirely while debugEnabled is false. warn and error are
		// always written.
		if (!debugEnabled) return;
		if (useLogcat) 
			Log.i("GameCollection", message);
		else 
			System.out.println(message);
	}
	
	public static void warn(String message) {
		if (useLogcat) 
			Log.w("GameCollection", message);
		else 
			System.out.println(message);
	}
	
	public static void error(String message) {
		if (useLogcat) Log.e("GameCollection", message);
		else System.out.println(message);
	}
	
	public static void logError(String message, Throwable err) {
		if (useLogcat) 
			Log.e("GameCollection", message, err);
		else {
			System.out.println(message);
			err.printStackTrace();
		}
	}
}
