/*
 * Schema step that creates SkinCareProduct and its relation table, then builds the indexes from
 * SkinCareProductIndexes and SkinCareProductRelationIndexes in that order.
 */
package com.renvivel.perfectlib.hc.database.ymk;

import android.database.sqlite.SQLiteDatabase;

import com.renvivel.common.utility.Log;

import java.lang.reflect.InvocationTargetException;

final class SkinCareProductUpgrade extends UpgradeStep {
    @Override
    public final void upgrade(SQLiteDatabase db) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        super.upgrade(db);
        Log.println(3, "DatabaseUpgrade_1_25", "[createNewTables] start");
        // ProductId is required and unique with ON CONFLICT REPLACE, so saving a product again
        // replaces its Payload and LastModified instead of adding a row.
        db.execSQL("CREATE TABLE SkinCareProduct (_id INTEGER PRIMARY KEY AUTOINCREMENT,ProductId TEXT NOT NULL,Payload TEXT,LastModified INTEGER,UNIQUE (ProductId) ON CONFLICT REPLACE);");
        // Holds many ReferencedId rows per product; uniqueness is on the (ProductId, ReferencedId)
        // pair, so an inserted duplicate link replaces the existing one.
        db.execSQL("CREATE TABLE SkinCareProductRelation (_id INTEGER PRIMARY KEY AUTOINCREMENT,ProductId TEXT NOT NULL,ReferencedId TEXT NOT NULL,UNIQUE (ProductId,ReferencedId) ON CONFLICT REPLACE);");
        Log.println(3, "DatabaseUpgrade_1_25", "[createNewTables] end");
        Log.println(3, "DatabaseUpgrade_1_25", "[createNewTableIndexes] start");
        for (String sql : SkinCareProductIndexes.indexes) {
            db.execSQL(sql);
        }
        for (String sql : SkinCareProductRelationIndexes.indexes) {
            db.execSQL(sql);
        }
        Log.println(3, "DatabaseUpgrade_1_25", "[createNewTableIndexes] end");
    }

    public SkinCareProductUpgrade(int step) {
        super(step);
    }
}
