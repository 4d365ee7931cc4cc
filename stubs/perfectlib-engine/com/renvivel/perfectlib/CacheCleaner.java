// Stand-in for the try-on SDK's cache cleaner, which the tree does not hold: it deletes the
// IdUsage rows and content folders of cached looks and SKUs; its clean-up and delete-by-type steps
// are the tree's CacheCleanupTask (type 0) and DeferredActionTask (action 1).
package com.renvivel.perfectlib;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.renvivel.common.utility.FileUtils;
import com.renvivel.perfectlib.hc.YMKDatabase;
import com.renvivel.perfectlib.hc.database.ymk.idusage.IdUsageDao;

import io.reactivex.Completable;
import io.reactivex.internal.operators.completable.CompletableFromRunnable;
import io.reactivex.internal.operators.completable.CompletableSubscribeOn;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;

public final class CacheCleaner {
    private CacheCleaner() {
    }

    public static SQLiteDatabase getDatabase() {
        return YMKDatabase.getWritableDatabase();
    }

    public static void throwIfCancelled(Future future) {
        if (future != null && future.isCancelled()) {
            throw new CancellationException("cache clean up cancelled");
        }
    }

    public static void checkCanceled(Future future) {
        throwIfCancelled(future);
    }

    public static void checkCancelled(Future future) {
        throwIfCancelled(future);
    }

    /** Cleans the cache down to maxCacheSizeInMb; called by reflection from DispatchCallable. */
    public static Completable cleanUp(int maxCacheSizeInMb, Future future) {
        return new CompletableFromRunnable(new CacheCleanupTask(future, null, maxCacheSizeInMb, 0));
    }

    /** Deletes every cached row and folder of the given usage type, off the caller's thread. */
    public static CompletableSubscribeOn clear(IdUsageDao.Type type) {
        return new CompletableSubscribeOn(new CompletableFromRunnable(new DeferredActionTask(type, 1)),
                Schedulers.io());
    }

    public static CompletableSubscribeOn clearByType(IdUsageDao.Type type) {
        return clear(type);
    }

    public static CompletableSubscribeOn clearCompletable(IdUsageDao.Type type) {
        return clear(type);
    }

    /** Deletes the rows (and, when deleteFolder is set, their folders); returns the bytes freed. */
    public static long deleteRows(Collection<IdUsageDao.Row> rows, boolean deleteFolder) {
        SQLiteDatabase db = getDatabase();
        long freed = 0L;
        for (IdUsageDao.Row row : rows) {
            if (deleteFolder && row.folderPath != null) {
                FileUtils.deleteRecursive(new File(row.folderPath));
            }
            db.delete(YMKDatabase.qualifyWithLiveDb(db, "IdUsage"), "KeyId=?", new String[]{row.id});
            freed += row.folderSizeInByte;
        }
        return freed;
    }

    public static long deleteByIds(List rows, boolean deleteFolder) {
        return deleteRows((Collection<IdUsageDao.Row>) rows, deleteFolder);
    }

    /** Deletes the cached row and folder kept under this id. */
    public static void deleteById(String id, boolean deleteFolder) {
        SQLiteDatabase db = getDatabase();
        List<IdUsageDao.Row> rows = new ArrayList<>();
        try (Cursor cursor = db.query("IdUsage", null, "KeyId=?", new String[]{id}, null, null, null, null)) {
            while (cursor.moveToNext()) {
                rows.add(IdUsageDao.rowFromCursor(cursor));
            }
        }
        deleteRows(rows, deleteFolder);
    }

    public static void clearLookCache(String id, boolean deleteFolder) {
        deleteById(id, deleteFolder);
    }

    public static void deleteCache(String id, boolean deleteFolder) {
        deleteById(id, deleteFolder);
    }

    public static void clearCache(String id, boolean deleteFolder) {
        deleteById(id, deleteFolder);
    }

    public static void deleteLook(String id, boolean deleteFolder) {
        deleteById(id, deleteFolder);
    }

    public static void removeSkuCache(String id, boolean deleteFolder) {
        deleteById(id, deleteFolder);
    }
}
