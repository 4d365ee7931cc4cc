/*
 * Lets a Kotlin four-argument function act as an Android SQLiteDatabase.CursorFactory. Each
 * newCursor call passes the database, driver, edit table and query to the delegate in that order,
 * and returns its result as a Cursor.
 */
package app.sqlite.cursor;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;

import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;

import kotlin.jvm.functions.Function4;

public final class CursorFactoryAdapter implements SQLiteDatabase.CursorFactory {
    /**
     * Called once for each cursor the database asks for; it receives all four framework arguments
     * unchanged.
     */
    public final Function4 delegate;

    public CursorFactoryAdapter(Function4 cursorFunction) {
        this.delegate = cursorFunction;
    }

    @Override // android.database.sqlite.SQLiteDatabase.CursorFactory
    public final Cursor newCursor(SQLiteDatabase database, SQLiteCursorDriver driver, String editTable, SQLiteQuery query) {
        FrameworkSQLiteDatabase.Companion companion = FrameworkSQLiteDatabase.Companion;
        // A null result passes through the cast, but a result that is not a Cursor throws
        // ClassCastException.
        return (Cursor) this.delegate.invoke(database, driver, editTable, query);
    }
}
