/*
 * Reads and writes values in one private SharedPreferences file. Each access catches failures,
 * reports them through GeneralUtilities and returns a fallback instead of throwing. Booleans are
 * stored as ints 1 and 0 and read back as true only for a positive value, so a missing key, read
 * as -1, is false.
 */
package at.startApp.gameCollection.log;

import android.content.Context;
import android.content.SharedPreferences;

import at.startApp.gameCollection.data.GeneralUtilities;

/**
 * Here preferences are saved in the SharedPreferences file for this application.
 *
 */
public class OptionsData {
	
	// name of file where the preferences are saved 
	private static final String PREF_FILENAME = "at.startApp.gameCollection.optionspreferences";

	public static int getInt(Context context, String key) {
		// A missing key yields -1.
		int value = -1;
		SharedPreferences prefs = null;
		try {
			prefs = context.getSharedPreferences(PREF_FILENAME, Context.MODE_PRIVATE);
			value = prefs.getInt(key, -1);
		} catch (ClassCastException e) {
			if (prefs != null) {
				String str = prefs.getString(key, "");
				GameLog.warn("OptionsData.getInt "+e.toString() + " Data is: \""+str+"\"");
				e.printStackTrace();
				value = Integer.parseInt(str);
			}
		} catch (Throwable err) {
			GameLog.error("OptionsData.getInt "+err.toString());
			GeneralUtilities.reportErrorInContext(context, err);
			// Any other failure returns 0.
			value = 0;
		}
		return value;
	}
	
	public static String getString(Context context, String key) {
		String value = null;
		try {
			SharedPreferences prefs = context.getSharedPreferences(PREF_FILENAME, Context.MODE_PRIVATE);
			// A missing key yields null.
			value = prefs.getString(key, null);
		} catch (Throwable err) {
			GameLog.error("OptionsData.getString "+err.toString());
			GeneralUtilities.reportErrorInContext(context, err);
		}
		return value;
	}
	
	public static boolean getBoolean(Context context, String key) {
		int val = getInt(context, key);
		return (val>0);
	}
	
	public static boolean putBoolean(Context context, String key, boolean value) {
		return putInt(context, key, (value) ? 1 : 0);
	}

	public static boolean putInt(Context context, String key, int value) {
		boolean ok = false;
		try {
			SharedPreferences prefs = context.getSharedPreferences(PREF_FILENAME, Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = prefs.edit();
			editor.putInt(key, value);
			// commit writes before returning, so ok is set only after the write has been
			// attempted.
			editor.commit();
			ok = true;
		} catch (Throwable err) {
			GeneralUtilities.reportErrorInContext(context, err);
		}
		return ok;
	}
	
	public static boolean putString(Context context, String key, String value) {
		boolean ok = false;
		try {
			SharedPreferences prefs = context.getSharedPreferences(PREF_FILENAME, Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = prefs.edit();
			editor.putString(key, value);
			editor.commit();
			ok = true;
		} catch (Throwable err) {
			GameLog.error("OptionsData.putString "+err.toString());
			GeneralUtilities.reportErrorInContext(context, err);
		}
		return ok;
	}
}
