package pritatix.orm;

import android.app.Application;

/**
 * The application whose {@link Database} the records are saved in; it must be the running
 * application (or a subclass of it) before a record is saved or read.
 */
public class SugarApp extends Application {
	private static SugarApp sugarContext;
	private Database database;

	@Override
	public void onCreate() {
		super.onCreate();
		sugarContext = this;
		database = new Database(this);
	}

	public static SugarApp getSugarContext() {
		return sugarContext;
	}

	protected Database getDatabase() {
		return database;
	}
}
