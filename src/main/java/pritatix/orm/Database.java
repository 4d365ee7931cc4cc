package pritatix.orm;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/**
 * Lazily opens and holds a writable database provided by a {@link SugarDb}.
 */

public class Database {
	private SQLiteDatabase sqLiteDatabase;
	private SugarDb sugarDb;

	public Database(Context context) {
		sugarDb = new SugarDb(context);
	}

	/**
	 * Opened on first call rather than in the constructor. Synchronized so concurrent callers
	 * share one handle.
	 */
	public synchronized SQLiteDatabase getDB() {
		if (sqLiteDatabase == null) {
			sqLiteDatabase = sugarDb.getWritableDatabase();
		}

		return sqLiteDatabase;
	}
}
