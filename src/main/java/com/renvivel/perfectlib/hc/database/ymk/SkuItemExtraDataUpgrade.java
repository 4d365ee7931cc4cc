/*
 * Schema step that adds a nullable extraData text column to SkuItem; existing rows get NULL there,
 * and the ALTER fails if the column already exists.
 */
package com.renvivel.perfectlib.hc.database.ymk;

import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.InvocationTargetException;

final class SkuItemExtraDataUpgrade extends UpgradeStep {
    @Override
    public final void upgrade(SQLiteDatabase db) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        super.upgrade(db);
        db.execSQL("ALTER TABLE SkuItem ADD extraData TEXT");
    }

    public SkuItemExtraDataUpgrade(int step) {
        super(step);
    }
}
