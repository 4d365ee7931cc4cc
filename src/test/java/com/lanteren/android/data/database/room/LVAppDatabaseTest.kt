/*
 * Robolectric tests for the Room database, run in two separate ways. The first test builds an
 * in-memory LVAppDatabase and takes the light-up product DAO through insert, filtered reads,
 * replace, update and both kinds of delete. The second test skips Room and opens a bare SQLite
 * database at version 2, creating the ProfileEntity table from a hand-written statement. It then
 * calls MIGRATION_2_3 on that database and reads the migrated row back.
 */
package com.lanteren.android.data.database.room

import androidx.room.Room
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import androidx.test.core.app.ApplicationProvider
import com.lanteren.android.data.connectivity.lightup.LightUpProductEntity
import com.lanteren.foundation.model.domain.model.connectivity.lightup.LVLightUpDeviceType
import com.lanteren.foundation.model.domain.model.connectivity.lightup.LVLightUpPowerMode
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LVAppDatabaseTest {

    /**
     * The Robolectric application context, which both the Room builder and the SQLite helper
     * configuration need.
     */
    private val context = ApplicationProvider.getApplicationContext<android.content.Context>()

    /**
     * Every field except id, type and power mode is fixed. Two calls with the same arguments
     * therefore give equal entities, so a rebuilt entity can be compared with a stored row and
     * `copy` can change one field.
     */
    private fun product(id: String, type: LVLightUpDeviceType, mode: LVLightUpPowerMode) =
        LightUpProductEntity(id, type, null, mode, "preset", null, "p1", "device $id")

    @Test
    fun lightUpDaoWritesAndReadsThroughTheGeneratedDatabase() = runBlocking {
        // The in-memory database is discarded on close, so no state carries over between runs.
        // allowMainThreadQueries lets the DAO be called directly from the thread that runs
        // runBlocking.
        val db = Room.inMemoryDatabaseBuilder(context, LVAppDatabase::class.java).allowMainThreadQueries().build()
        val dao = db.getLightUpProductDao()

        dao.insert(product("a", LVLightUpDeviceType.KEEPALL, LVLightUpPowerMode.ECO))
        // `values().last()` takes whatever constant is last in the enum, so this row's mode
        // differs from ECO only if the enum has another constant.
        dao.insert(product("b", LVLightUpDeviceType.X408PAIR, LVLightUpPowerMode.values().last()))
        assertEquals(listOf("a", "b"), dao.findAll().map { it.deviceId }.sorted())
        // Only the X408PAIR row may come back, and it must equal an entity built again with the
        // same arguments.
        assertEquals(listOf(product("b", LVLightUpDeviceType.X408PAIR, LVLightUpPowerMode.values().last())), dao.findByType(LVLightUpDeviceType.X408PAIR))

        // insert replaces the row with the same device id, update rewrites it, delete removes it
        dao.insert(product("a", LVLightUpDeviceType.KEEPALL, LVLightUpPowerMode.values().last()))
        // The update changes the name to "renamed" and the mode back to ECO on the row keyed "a".
        dao.update(product("a", LVLightUpDeviceType.KEEPALL, LVLightUpPowerMode.ECO).copy(name = "renamed"))
        // `single()` also proves that the replacing insert left only one KEEPALL row for "a".
        assertEquals("renamed", dao.findByType(LVLightUpDeviceType.KEEPALL).single().name)
        // This argument still has the default name, not "renamed", so the delete must match on the
        // device id alone for the final emptiness check to pass.
        dao.delete(product("a", LVLightUpDeviceType.KEEPALL, LVLightUpPowerMode.ECO))
        // Removes "b" by its id string, with no entity needed.
        dao.deleteByDeviceId("b")
        assertTrue(dao.findAll().isEmpty())
        db.close()
    }

    @Test
    fun migrationTwoToThreeMovesTitleIdIntoCivilityCode() {
        // `name(null)` gives an unnamed, in-memory database. `Callback(2)` declares version 2, so
        // opening the database runs onCreate with the pre-migration schema.
        val helper = FrameworkSQLiteOpenHelperFactory().create(
            SupportSQLiteOpenHelper.Configuration.builder(context).name(null)
                .callback(object : SupportSQLiteOpenHelper.Callback(2) {
                    override fun onCreate(db: androidx.sqlite.db.SupportSQLiteDatabase) {
                        // The column order matters because the insert below uses positional
                        // VALUES: 15 columns here and 15 placeholders there. titleId is the fifth
                        // column.
                        db.execSQL("CREATE TABLE ProfileEntity (identifier TEXT NOT NULL PRIMARY KEY, lastName TEXT NOT NULL, branchId TEXT,firstName2 TEXT,titleId TEXT NOT NULL,login TEXT NOT NULL,contactableByMail INTEGER NOT NULL,firstName TEXT NOT NULL,taxId TEXT,subscribedInNewsletter INTEGER NOT NULL,lastName2 TEXT,addressList TEXT,contactableByPhone INTEGER NOT NULL,contactableBySms INTEGER NOT NULL,email TEXT NOT NULL)")
                    }

                    // A fresh database is created at version 2, so there is never an upgrade to
                    // handle.
                    override fun onUpgrade(db: androidx.sqlite.db.SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit
                }).build(),
        )
        // Opening the writable database is what triggers onCreate and creates the table.
        val db = helper.writableDatabase
        // The values follow the column order, with "MR" in the titleId slot and the boolean
        // columns stored as 1 or 0.
        db.execSQL(
            "INSERT INTO ProfileEntity VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
            arrayOf("id1", "Doe", null, null, "MR", "login", 1, "John", null, 0, null, "[]", 0, 1, "j@d.o"),
        )

        // The migration object is called directly on the raw database, so Room's own open and
        // schema check play no part here.
        LVAppDatabase.MIGRATION_2_3.migrate(db)

        // civilityCode must hold the old titleId value, and email and addressList must survive the
        // migration unchanged.
        db.query("SELECT civilityCode, email, addressList FROM ProfileEntity").use { cursor ->
            assertTrue(cursor.moveToFirst())
            assertEquals("MR", cursor.getString(0))
            assertEquals("j@d.o", cursor.getString(1))
            assertEquals("[]", cursor.getString(2))
        }
        helper.close()
    }
}
