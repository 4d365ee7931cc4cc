/*
 * Schema step that creates SkinCare3Product and SkinCare3ProductRelation, then the indexes listed
 * for each; the tables come before the indexes, since an index needs its table.
 */
package com.renvivel.perfectlib.hc.database.ymk;

import android.database.sqlite.SQLiteDatabase;

import com.renvivel.common.utility.Log;

import java.lang.reflect.InvocationTargetException;

final class SkinCare3ProductUpgrade extends UpgradeStep {
    @Override
    public final void upgrade(SQLiteDatabase db) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        super.upgrade(db);
        Log.println(3, "DatabaseUpgrade_1_26", "[createNewTables] start");
        // Holds one row per ProductId with a Payload text and a LastModified integer; ON CONFLICT
        // REPLACE makes a repeated ProductId overwrite the earlier row.
        db.execSQL("CREATE TABLE SkinCare3Product (_id INTEGER PRIMARY KEY AUTOINCREMENT,ProductId TEXT NOT NULL,Payload TEXT,LastModified INTEGER,UNIQUE (ProductId) ON CONFLICT REPLACE);");
        // Links a product to each id it references; the pair is unique, so a product may reference
        // many ids but each only once, and a duplicate pair replaces the old row.
        db.execSQL("CREATE TABLE SkinCare3ProductRelation (_id INTEGER PRIMARY KEY AUTOINCREMENT,ProductId TEXT NOT NULL,ReferencedId TEXT NOT NULL,UNIQUE (ProductId,ReferencedId) ON CONFLICT REPLACE);");
        Log.println(3, "DatabaseUpgrade_1_26", "[createNewTables] end");
        Log.println(3, "DatabaseUpgrade_1_26", "[createNewTableIndexes] start");
        for (String sql : SkinCare3ProductIndexes.indexes) {
            db.execSQL(sql);
        }
        for (String sql : SkinCare3ProductRelationIndexes.indexes) {
            db.execSQL(sql);
        }
        Log.println(3, "DatabaseUpgrade_1_26", "[createNewTableIndexes] end");
    }

    public SkinCare3ProductUpgrade(int step) {
        super(step);
    }
}
