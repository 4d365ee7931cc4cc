/*
 * Creates both tables in an in-memory database, runs Contract's index statements on them twice,
 * and reads the index names back from sqlite_master.
 */
package com.renvivel.perfectlib.hc.database

import android.database.sqlite.SQLiteDatabase
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ContractTest {
    @Test
    fun tagIndexesAreCreatedOnceOnTheSdkTables() {
        val db = SQLiteDatabase.create(null)
        db.execSQL("CREATE TABLE GenericTag (Type TEXT, TagGroupId TEXT, Id TEXT, Name TEXT, ImgURL TEXT)")
        db.execSQL("CREATE TABLE IdUsage (KeyId TEXT)")
        // run twice: IF NOT EXISTS keeps a second start of the SDK from failing
        repeat(2) {
            (Contract.GenericTag.indexCommands as List<*>).forEach { db.execSQL(it as String) }
            db.execSQL(Contract.createIndexOnColumn("index_id_usage", "IdUsage", "KeyId"))
        }
        val names = db.rawQuery("SELECT name FROM sqlite_master WHERE type = ? ORDER BY name", arrayOf("index")).use { c ->
            generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList()
        }
        // The expected names show how they are built: createIndexOnColumn joins the given name and
        // the table, while the GenericTag command names its index after the table and its two
        // columns.
        assertEquals(listOf("index_id_usage_IdUsage", "indexing_GenericTag(Type,TagGroupId)"), names)
        db.close()
    }
}
