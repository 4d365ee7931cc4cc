/*
 * Schema upgrade step that, after the base step, passes db wrapped in a DatabaseTask to
 * DBUtility.runRunnableInTransaction, together with the readable database of the IdUsageDatabase
 * singleton, so that other database is the one handed to the helper.
 */
package com.renvivel.perfectlib.hc.database.ymk;

import android.database.sqlite.SQLiteDatabase;

import com.renvivel.perfectlib.hc.database.DBUtility;
import com.renvivel.perfectlib.hc.database.mcsdk.IdUsageDatabase;

import java.lang.reflect.InvocationTargetException;

final class McSdkDataUpgrade extends UpgradeStep {
    public McSdkDataUpgrade(final int _oldVersion) {
        super(_oldVersion);
    }

    @Override
    public final void upgrade(final SQLiteDatabase db) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        super.upgrade(db);
        DBUtility.runRunnableInTransaction(IdUsageDatabase.getInstance().getReadableDatabase(), new DatabaseTask(db, 0));
    }
}
