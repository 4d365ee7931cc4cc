// Stand-in for the try-on SDK's numbered lambda class f_2 (obfuscated, filed under this package), which the tree does
// not hold: "syncSkuSetDBWithServer" (SkuSetSyncFunction, SkuDbSyncFunction) - writes the fetched SKU sets into the
// SkuSet and SkuSetList tables with SkuSetSyncTask (kinds 0 and 1), in one transaction; refreshDb also removes the
// stored sets the server no longer lists.
package androidx.media3.exoplayer.audio;

import android.database.sqlite.SQLiteDatabase;

import com.renvivel.perfectlib.hc.YMKDatabase;
import com.renvivel.perfectlib.hc.database.DBUtility;
import com.renvivel.perfectlib.photo.template.SkuSetSyncTask;

import io.reactivex.functions.Action;

import java.util.List;

public final class f_2 implements Action {
    public final List skuSets;
    public final boolean refreshDb;
    public final int kind;

    public f_2(List skuSets, boolean refreshDb) {
        this(skuSets, refreshDb, 0);
    }

    public f_2(List skuSets, boolean refreshDb, int kind) {
        this.skuSets = skuSets;
        this.refreshDb = refreshDb;
        this.kind = kind;
    }

    @Override
    public void run() {
        final SQLiteDatabase db = YMKDatabase.getWritableDatabase();
        DBUtility.runRunnableInTransaction(db, new Runnable() {
            @Override
            public void run() {
                new SkuSetSyncTask(db, skuSets, refreshDb, 0).run();
                new SkuSetSyncTask(db, skuSets, refreshDb, 1).run();
            }
        });
    }
}
