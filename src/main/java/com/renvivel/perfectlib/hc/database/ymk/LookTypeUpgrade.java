/*
 * Schema step that adds the LookType column to LookInfo and marks every existing look as 'MAKEUP'.
 */
package com.renvivel.perfectlib.hc.database.ymk;

import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.InvocationTargetException;

final class LookTypeUpgrade extends UpgradeStep {
    @Override
    public final void upgrade(SQLiteDatabase db) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        super.upgrade(db);
        db.execSQL("ALTER TABLE LookInfo ADD LookType TEXT");
        // ALTER TABLE leaves the new column null on existing rows, so this update fills them in.
        db.execSQL("UPDATE LookInfo SET LookType = 'MAKEUP'");
    }

    public LookTypeUpgrade(int step) {
        super(step);
    }
}
