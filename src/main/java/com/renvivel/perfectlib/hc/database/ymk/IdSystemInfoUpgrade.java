/*
 * Schema step that creates IdSystemInfo and ReferenceElementInfo, two tables of the same shape
 * that map a text Id to its ReferencedIds text.
 */
package com.renvivel.perfectlib.hc.database.ymk;

import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.InvocationTargetException;

final class IdSystemInfoUpgrade extends UpgradeStep {
    @Override
    public final void upgrade(SQLiteDatabase db) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        super.upgrade(db);
        // Size and LastModified are added by later upgrade steps.
        db.execSQL("CREATE TABLE IdSystemInfo (Id TEXT PRIMARY KEY,ReferencedIds TEXT)");
        // Id is the primary key, so inserting a duplicate Id is a constraint error.
        db.execSQL("CREATE TABLE ReferenceElementInfo (Id TEXT PRIMARY KEY,ReferencedIds TEXT)");
    }

    public IdSystemInfoUpgrade(int step) {
        super(step);
    }
}
