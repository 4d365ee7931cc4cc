/*
 * Wraps three database callbacks in one function object and picks the behavior by the branch fixed
 * at construction. The argument is cast to the type that branch expects, so passing the wrong kind
 * throws ClassCastException. Branch 1 returns the result of g; the other branches return Unit.
 */
package app.database

import androidx.room.DatabaseConfiguration
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase

class RoomDatabaseAction(private val database: RoomDatabase, private val branch: Int) : (Any?) -> Any {
    override fun invoke(config: Any?): Any =
        when (branch) {
            0 -> {
                config as SupportSQLiteDatabase
                database.openHelper.writableDatabase.R()
                if (!database.k()) {
                    database.invalidationTracker
                        .e.e(
                            database.invalidationTracker.i,
                            database.invalidationTracker.j
                        )
                }
                Unit
            }
            1 -> {
                database.g(config as DatabaseConfiguration)
            }
            else -> {
                config as SupportSQLiteDatabase
                database.l()
                Unit
            }
        }
}
