/*
 * Writes one LightUp entity through a prepared SQLite statement on the given connection, with kind
 * choosing an update matched on DEVICE_ID or an insert that replaces a conflicting row. The DAO's
 * adapters bind the entity to the placeholders, and use closes each statement after it steps, even
 * on failure.
 */
package data.lightup

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.lanteren.android.data.connectivity.lightup.LightUpProductDao_Impl
import com.lanteren.android.data.connectivity.lightup.LightUpProductEntity

class LightUpProductWriteBlock(
    private val dao: LightUpProductDao_Impl,
    private val entity: LightUpProductEntity,
    private val kind: Int,
) : (SQLiteConnection) -> Unit {
    override fun invoke(connection: SQLiteConnection) {
        when (kind) {
            0 -> {
                // On a constraint violation UPDATE OR ABORT backs out this statement's changes and
                // the step fails.
                val _stmt: SQLiteStatement = connection.prepare(_updateSql)
                _stmt.use {
                    dao.__deleteOrUpdateAdapterOfLightUpProductEntity.bind(_stmt, entity)
                    _stmt.step()
                }
                // The changed row count is read but not returned
                connection.prepare("SELECT changes()").use { _changesStmt ->
                    _changesStmt.step()
                    _changesStmt.getLong(0)
                }
            }

            else -> {
                // INSERT OR REPLACE removes an existing row that conflicts on a unique key, and
                // this row takes its place.
                val _stmt: SQLiteStatement = connection.prepare(_insertSql)
                _stmt.use {
                    dao.__insertAdapterOfLightUpProductEntity.bind(_stmt, entity)
                    _stmt.step()
                }
            }
        }
    }

    private companion object {
        const val _insertSql: String =
            "INSERT OR REPLACE INTO `LightUp` (`DEVICE_ID`,`TYPE`,`NAME`,`POWER_MODE`," +
                "`PRESET_NAME`,`PRESET_IMAGE`,`PRESET_ID`,`DEVICE_TO_STRING`) " +
                "VALUES (?,?,?,?,?,?,?,?)"
        /**
         * Nine placeholders: eight SET values plus the DEVICE_ID in WHERE, which selects the row
         * to update.
         */
        const val _updateSql: String =
            "UPDATE OR ABORT `LightUp` SET `DEVICE_ID` = ?,`TYPE` = ?,`NAME` = ?," +
                "`POWER_MODE` = ?,`PRESET_NAME` = ?,`PRESET_IMAGE` = ?,`PRESET_ID` = ?," +
                "`DEVICE_TO_STRING` = ? WHERE `DEVICE_ID` = ?"
    }
}
