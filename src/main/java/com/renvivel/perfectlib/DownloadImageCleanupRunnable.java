/*
 * Clears one category of downloaded data: it first gathers the file paths of that category's
 * download images into a caller-provided set, then deletes the related database rows. Generic-tag
 * mode empties the tag group, tag and tag GUID tables and the TAG_SKU and TAG_LOOK image rows;
 * skin-care mode empties the skin-care product and relation tables and the SKIN_CARE_3 image rows.
 * The set is only added to, so the caller keeps the paths after run returns.
 */
package com.renvivel.perfectlib;

import android.database.sqlite.SQLiteDatabase;

import com.renvivel.perfectlib.hc.YMKDatabase;
import com.renvivel.perfectlib.hc.database.ymk.downloadimage.DownloadImageDao;
import com.renvivel.perfectlib.ph.database.ymk.generictag.GenericTagDao;
import com.renvivel.perfectlib.ph.database.ymk.generictag.GenericTagGroupDao;
import com.renvivel.perfectlib.ph.database.ymk.generictag.GenericTagGuidDao;
import com.renvivel.perfectlib.storage.database.ymk.skincare.SkinCare3ProductRelationDao;
import com.renvivel.perfectlib.storage.database.ymk.skincare.SkinCareProductDao;

import java.util.HashSet;

public final class DownloadImageCleanupRunnable implements Runnable {
    public final int mode;

    public final HashSet<String> collected;
    public final SQLiteDatabase database;

    static final int MODE_SKIN_CARE = 0;
    static final int MODE_GENERIC_TAG = 1;

    public DownloadImageCleanupRunnable(HashSet<String> collected, SQLiteDatabase database, int mode) {
        this.mode = mode;
        this.collected = collected;
        this.database = database;
    }

    @Override
    public final void run() {

        switch (mode) {
            // Any mode other than MODE_SKIN_CARE runs this generic-tag cleanup.
            case MODE_GENERIC_TAG:
            default:
                // The tag tables are cleared through a YMKDatabase handle fetched here, not
                // through the database field used for the image rows below.
                GenericTagGroupDao.instance.deleteAll(YMKDatabase.getReadableDatabase());
                GenericTagDao.instance.deleteAll(YMKDatabase.getReadableDatabase());
                GenericTagGuidDao.instance.deleteAll(YMKDatabase.getReadableDatabase());

                DownloadImageDao downloads = DownloadImageDao.INSTANCE;
                // Paths are read before their rows are deleted; doing it the other way round would
                // leave nothing to collect.
                collected.addAll(downloads.getPathSetByType(database, DownloadImageDao.Type.TAG_SKU));
                collected.addAll(downloads.getPathSetByType(database, DownloadImageDao.Type.TAG_LOOK));
                downloads.deleteByType(database, DownloadImageDao.Type.TAG_SKU);
                downloads.deleteByType(database, DownloadImageDao.Type.TAG_LOOK);
                break;

            case MODE_SKIN_CARE:
                DownloadImageDao downloadImages = DownloadImageDao.INSTANCE;
                HashSet<String> paths = downloadImages.getPathSetByType(database, DownloadImageDao.Type.SKIN_CARE_3);
                // Skin-care paths are gathered before any delete for the same reason as in the tag
                // branch.
                collected.addAll(paths);

                SkinCareProductDao.instance.deleteAll(database);
                SkinCare3ProductRelationDao.instance.deleteAll(database);
                downloadImages.deleteByType(database, DownloadImageDao.Type.SKIN_CARE_3);
                break;
        }
    }
}
