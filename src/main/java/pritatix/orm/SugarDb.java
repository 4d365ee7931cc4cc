package pritatix.orm;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The database file of the records. Tables are not made here: each record class gets its table
 * the first time one of its records is saved or read.
 */
public class SugarDb extends SQLiteOpenHelper {
	private static final String DATABASE_NAME = "Sugar.db";
	private static final int VERSION = 1;

	public SugarDb(Context context) {
		super(context, DATABASE_NAME, null, VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
