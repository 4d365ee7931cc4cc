/*
 * Schema step that creates the GenericTagGroup, GenericTag and GenericTagGuid tables and then
 * builds the indexes listed for each; the tables come first because an index needs its table.
 */
package com.renvivel.perfectlib.hc.database.ymk;

import android.database.sqlite.SQLiteDatabase;

import com.renvivel.common.utility.Log;

import java.lang.reflect.InvocationTargetException;

final class GenericTagUpgrade extends UpgradeStep {
    @Override
    public final void upgrade(SQLiteDatabase db) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        super.upgrade(db);

        // Create tables...
        Log.println(3, "DatabaseUpgrade_1_23", "[createNewTables] start");
        // Each table is unique on its key with ON CONFLICT REPLACE, groups and tags on (Type, Id)
        // and guid links on (Type, TagId, Guid), so re-inserting a key replaces the old row
        // instead of failing.
        db.execSQL("CREATE TABLE GenericTagGroup (_id INTEGER PRIMARY KEY AUTOINCREMENT,Type TEXT NOT NULL,Id INTEGER,Name TEXT,IsFreeTag INTEGER,UNIQUE (Type,Id) ON CONFLICT REPLACE);");
        db.execSQL("CREATE TABLE GenericTag (_id INTEGER PRIMARY KEY AUTOINCREMENT,Type TEXT NOT NULL,TagGroupId INTEGER,Id INTEGER,Name TEXT,ImgURL TEXT,UNIQUE (Type,Id) ON CONFLICT REPLACE);");
        db.execSQL("CREATE TABLE GenericTagGuid (_id INTEGER PRIMARY KEY AUTOINCREMENT,Type TEXT NOT NULL,SubType TEXT NOT NULL,TagId INTEGER,Is3d INTEGER,Guid TEXT NOT NULL,UNIQUE (Type,TagId,Guid) ON CONFLICT REPLACE);");
        Log.println(3, "DatabaseUpgrade_1_23", "[createNewTables] end");

        // Create indexes...
        Log.println(3, "DatabaseUpgrade_1_23", "[createNewTableIndexes] start");
        // TagGroupId and TagId are plain integers with no foreign key, so rows can be inserted
        // into these tables in any order.
        for (String sql : GenericTagGroupIndexes.indexes) {
            db.execSQL(sql);
        }
        for (String sql : GenericTagIndexes.indexes) {
            db.execSQL(sql);
        }
        for (String sql : GenericTagGuidIndexes.indexes) {
            db.execSQL(sql);
        }
        Log.println(3, "DatabaseUpgrade_1_23", "[createNewTableIndexes] end");
    }

    public GenericTagUpgrade(int step) {
        super(step);
    }
}
