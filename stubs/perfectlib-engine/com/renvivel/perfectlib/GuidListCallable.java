// Stand-in for the try-on SDK's GuidListCallable (numbered lambda class), which the tree does not hold:
// the database reads and deletes its callers run on a list of GUIDs. Mode 0 gives the stored SKU sets
// of the SKU-set ids (TaskFunction), mode 1 deletes the SKU sets with their list rows and gives the
// ids back (SkuHandler.deleteSkuSets), mode 2 gives the stored SKUs of the SKU guids
// (SkuHandler.observeSkus).
package com.renvivel.perfectlib;

import android.database.sqlite.SQLiteDatabase;

import com.renvivel.perfectlib.hc.YMKDatabase;
import com.renvivel.perfectlib.hc.database.DBUtility;
import com.renvivel.perfectlib.ph.database.ymk.sku.SkuDao;
import com.renvivel.perfectlib.ph.database.ymk.skuset.SkuSetDao;
import com.renvivel.perfectlib.photo.template.SkuDeleteTask;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class GuidListCallable implements Callable {
    public final int mode;
    public final List guids;

    public GuidListCallable(Object guids, int mode) {
        this.mode = mode;
        this.guids = (List) guids;
    }

    @Override
    public Object call() {
        switch (mode) {
            case 0:
                return SkuSetDao.getSkuSets(YMKDatabase.getReadableDatabase(), guids);
            case 1: {
                SQLiteDatabase database = YMKDatabase.getWritableDatabase();
                for (String skuSetId : (List<String>) guids) {
                    DBUtility.runRunnableInTransaction(database, new SkuDeleteTask(0, database, skuSetId));
                }
                return new ArrayList<>(guids);
            }
            default:
                return SkuDao.getSkusByGuids(YMKDatabase.getReadableDatabase(), guids);
        }
    }
}
