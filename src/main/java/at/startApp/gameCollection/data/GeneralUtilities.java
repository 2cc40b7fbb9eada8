/*
 * Helpers for padding text, counting bytes, member registration, error reporting and storing game
 * results. Error reports flow from reportError to reportErrorInContext to reportErrorMessage,
 * which logs through GameLog and hands the trace to sendErrorReport for ServerApi. The stored
 * registration id, kept under one fixed preference key, is read back when reporting errors.
 */
package at.startApp.gameCollection.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;

import at.startApp.gameCollection.log.GameLog;
import at.startApp.gameCollection.log.OptionsData;

/** 
 * general methods 
 * 
 */
public class GeneralUtilities {

	/** Pads s with spaces up to width; longer strings are returned unchanged. */
	public static String pad(String s, int width, boolean fromLeft) {
		// Example: "ab" with width 5 from the left gives "   ab"; from the right "ab   ".
		if (s.length() >= width) return s;
		while (s.length() < width) {
			if (fromLeft) s = " " + s;
			else s = s + " ";
		}
		return s;
	}
	
	/**
	 * Counts how many entries of arr equal val; an empty array gives 0.
	 */
	public static int countByte(byte[] arr, byte val) {
		int cnt = 0;
		for (int i=0; i<arr.length; i++)
			if (arr[i] == val) cnt++;
		return cnt;
	}

	/** registers a new member if none is stored yet; returns null when already registered or on failure */
	public static String getRegistrationId(Context context) {
		// The same key is read by Highscore, RegistrationTask and reportErrorMessage.
		String registrationId = OptionsData.getString(context, "at.startApp.gameCollection.registrationid");
		if (registrationId == null) {
			String nickname = OptionsData.getString(context, PrefKey.PREF_NICKNAME.getKey());
	    	// With no stored nickname the member is registered with an empty one.
	    	if (nickname == null) nickname = "";
			registrationId = ServerApi.registerMember(nickname);
			if (registrationId != null) 
				OptionsData.putString(context, "at.startApp.gameCollection.registrationid", registrationId);
			else GameLog.warn("GeneralUtilities.getRegistration returns null");
		} else {
			registrationId = null;
		} 
		return registrationId;
    }
	
	public static void reportError(Throwable err) {
		reportErrorInContext(null, err);
	}
	
	/** send error report to the developer and also put it into the log  */
	public static void reportErrorMessage(Context context, Throwable err, String otherDebugInfo) {
		if (err != null) {
			if (otherDebugInfo == null) otherDebugInfo = "";
			else otherDebugInfo += "\n";
			String debug = otherDebugInfo + stackTraceToString(err);
			GameLog.error("ERROR "+debug);
			// Without a context the literal "xxx" is sent; with a context but no stored id, null
			// becomes "0000" in sendErrorReport.
			String registrationId = (context!=null) ? OptionsData.getString(context, "at.startApp.gameCollection.registrationid") : "xxx"; 
			sendErrorReport(registrationId, debug);
		}
	}

	public static void reportErrorInContext(Context context, Throwable err) {
		reportErrorMessage(context, err, "");
	}

	public static void sendErrorReport(final String regId, final String debug) {
		String reg = (regId!=null) ? regId : "0000";
		String dbg = (debug!=null) ? debug : "-";
		String manuf = Build.MANUFACTURER+" "+Build.MODEL;
		ServerApi.sendError(reg, dbg, manuf);
	}

	public static void saveGameResult(Context context, String stateAsString, double endScore, String elo) {
		GameDatabaseHelper mHelper = new GameDatabaseHelper(context);
	    SQLiteDatabase mDatabase = mHelper.getWritableDatabase();
	    
	    try {
			// Values are bound as parameters, and the end column gets the current time in
			// milliseconds.
			mDatabase.execSQL("INSERT INTO playedgames(game, end, result, elo) VALUES (?,?,?,?);",
					new Object[] {String.valueOf(stateAsString), System.currentTimeMillis(), String.valueOf(endScore), String.valueOf(elo)});
		} catch (Exception err) {
			GameLog.error("Database write error "+err.toString());
		}
  		
  		// A fresh helper and database are opened per call, so both are closed here, also after a
  		// failed insert.
  		if (mDatabase != null) mDatabase.close();
  		if (mHelper != null) mHelper.close();
	}

	public static String stackTraceToString(Throwable x) {
		if (x != null) {
			String ret = x.toString();
			for (StackTraceElement ste : x.getStackTrace()) {
				// The length check runs before each append, so the text can pass 900 by one frame
				// line; later frames are skipped.
				if (ret.length() < 900) {
					ret += "\n"+ste.getClassName()+" "+ste.getMethodName()+":"+ste.getLineNumber();
				} 
			}
			return ret;
		}
		else return "-";
	}
}
