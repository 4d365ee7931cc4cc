/*
 * Schema step that adds lastModified to ProductMaskDetail and type to DownloadImage, each only
 * where the column is missing, then indexes DownloadImage.type.
 */
package com.renvivel.perfectlib.hc.database.ymk;

import android.database.sqlite.SQLiteDatabase;

import com.renvivel.perfectlib.hc.database.Contract;
import com.renvivel.perfectlib.hc.database.DBUtility;

import java.lang.reflect.InvocationTargetException;

final class DownloadImageUpgrade extends UpgradeStep {

    @Override
    public final void upgrade(SQLiteDatabase db) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        super.upgrade(db);
        DBUtility.addColumnIfMissing(db, "ProductMaskDetail", "lastModified", "INTEGER");
        DBUtility.addColumnIfMissing(db, "DownloadImage", "type", "TEXT");
        // The index needs the type column, so it is created only after that column is ensured.
        db.execSQL(Contract.createIndexOnColumn("index_downloaded_image_type", "DownloadImage", "type"));
    }

    public DownloadImageUpgrade(int step) {
        super(step);
    }
}
