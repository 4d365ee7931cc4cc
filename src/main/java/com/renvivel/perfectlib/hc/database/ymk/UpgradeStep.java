/*
 * Base for the schema steps: it stores the packed version and logs it when a subclass calls
 * super.upgrade before running its own SQL.
 */
package com.renvivel.perfectlib.hc.database.ymk;

import android.database.sqlite.SQLiteDatabase;

import com.renvivel.common.utility.Log;

import java.lang.reflect.InvocationTargetException;

abstract class UpgradeStep implements Upgrade {
    public final int version;

    @Override
    public final int getVersion() {
        return version;
    }

    @Override
    public void upgrade(SQLiteDatabase db) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        Log.println(3, "DatabaseUpgradeHelper", "upgrade db to version: " + version);
    }

    /**
     * Keeps only the low 16 bits of step and sets bit 16, so step 27 gives 0x1001B, which is
     * 65563.
     */
    public UpgradeStep(int step) {
        int databaseVersion = DatabaseOpenHelper.DB_VERSION;
        // the step number goes in the low 16 bits
        this.version = (0x10000 | (65535 & step));
    }
}
