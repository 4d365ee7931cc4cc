/*
 * Implements two four-argument callbacks selected by kind. Kind 0 is a text-change handler: it
 * casts its arguments but tells the owning airport list activity to apply its own current query to
 * its fragments. Any other kind is a SQLite cursor factory that binds the owner query's arguments
 * and returns a cursor over the framework query.
 */
package com.lanteren.android.presentation.screen.connectivity.travel.airport

import android.database.sqlite.SQLiteCursor
import android.database.sqlite.SQLiteCursorDriver
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteQuery
import androidx.sqlite.db.SupportSQLiteQuery
import androidx.sqlite.db.framework.FrameworkSQLiteProgram
import kotlin.jvm.functions.Function4

// region Lambda call backs

class AirportSearchCallbacks(
    private val owner: Any,
    private val kind: Int
) : Function4<Any?, Any?, Any?, Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? = when (kind) {
        0 -> {
            val charSequence = p1 as CharSequence
            val start = p2 as Int
            val before = p3 as Int
            val count = p4 as Int
            with(owner as AirportListActivity) {
                applyQueryToFragments(query)
                Unit
            }
        }
        else -> {
            val db = p1 as SQLiteDatabase
            val masterQuery = p2 as SQLiteCursorDriver
            val editTable = p3 as String
            val query = p4 as SQLiteQuery
            (owner as SupportSQLiteQuery).bindTo(FrameworkSQLiteProgram(query))
            SQLiteCursor(masterQuery, editTable, query)
        }
    }
}
