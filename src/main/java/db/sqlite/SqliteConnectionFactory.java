/*
 * Opens a fresh SQLite connection on every invoke using the stored driver and path, optionally
 * limited to reads. It keeps no reference to what it opens, so closing each connection falls to
 * whoever receives it.
 */
package db.sqlite;

import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteDriver;

import kotlin.jvm.functions.Function0;

public final class SqliteConnectionFactory implements Function0 {
    // 0 opens a read-only connection, any other value a plain one
    public final int mode;
    public final SQLiteDriver driver;
    public final String path;

    public SqliteConnectionFactory(SQLiteDriver driver, String path, int mode) {
        this.mode = mode;
        this.driver = driver;
        this.path = path;
    }

    @Override
    public Object invoke() {
        switch (mode) {
            case 0: {
                SQLiteConnection conn = driver.open(path);
                SQLite.execSQL(conn, "PRAGMA query_only = 1");
                return conn;
            }
            case 1:
                return driver.open(path);
            default:
                return driver.open(path);
        }
    }
}
