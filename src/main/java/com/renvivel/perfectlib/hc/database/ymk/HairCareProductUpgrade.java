/*
 * Schema step that creates the HairCareProduct table and then the indexes in
 * HairCareProductIndexes.
 */
package com.renvivel.perfectlib.hc.database.ymk;

import android.database.sqlite.SQLiteDatabase;

import com.renvivel.common.utility.Log;

import java.lang.reflect.InvocationTargetException;

final class HairCareProductUpgrade extends UpgradeStep {
    @Override
    public final void upgrade(SQLiteDatabase db) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        super.upgrade(db);
        Log.println(3, "DatabaseUpgrade_1_22", "[createNewTables] start");
        // ProductId is unique with ON CONFLICT REPLACE, so storing a product id again replaces the
        // whole row, Guid included; only Guid and ProductId are required, and every other column
        // may be null.
        db.execSQL("CREATE TABLE HairCareProduct (_id INTEGER PRIMARY KEY AUTOINCREMENT,Guid TEXT NOT NULL,Type TEXT,ProductId TEXT NOT NULL,Category TEXT,CustomerId INTEGER,Vendor TEXT,ExpiredDate TEXT,LastModified INTEGER,ProductLastModified INTEGER,MakeupVersion TEXT,Metadata TEXT,UNIQUE (ProductId) ON CONFLICT REPLACE);");
        Log.println(3, "DatabaseUpgrade_1_22", "[createNewTables] end");

        Log.println(3, "DatabaseUpgrade_1_22", "[createNewTableIndexes] start");
        // The indexes run after the table exists, in the array's order.
        for (String sql : HairCareProductIndexes.indexes) {
            db.execSQL(sql);
        }
        Log.println(3, "DatabaseUpgrade_1_22", "[createNewTableIndexes] end");
    }

    public HairCareProductUpgrade(int step) {
        super(step);
    }
}
