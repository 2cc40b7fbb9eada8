/*
 * Opens the app's SQLite database at version 1 and creates its playedgames table on first use.
 */
package at.startApp.gameCollection.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

// --- DATABASE FUNCTIONS ---

public class GameDatabaseHelper extends SQLiteOpenHelper {
	 private static final String DATABASE_NAME = "gamedatabase";
	 private static final int DATABASE_VERSION = 1;
	 
	 public GameDatabaseHelper(Context context) {
		 super(context, DATABASE_NAME, null, DATABASE_VERSION);
		 Log.i("GameEngine", "Database Constructor "+DATABASE_NAME);
	 }
	 @Override
	 public void onCreate(SQLiteDatabase db) {
	    // One row per finished game: game state text, end time in milliseconds, result score as
	    // text and the Elo text.
	    String sql2 = "CREATE TABLE playedgames (game TEXT, end INTEGER,result TEXT,elo TEXT);";
	    Log.i("GameEngine", "CREATE TABLE "+sql2);
	    db.execSQL(sql2);
	 }
	 @Override
	 public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
