/*
 * Runs one of three jobs chosen by type: type 0 trims the cache when its total size exceeds a
 * limit in megabytes, type 1 reports download-looks progress, and any other type reports
 * sync-server progress mapped into a fixed range. The counter and callback fields are untyped and
 * are cast in run according to type, so constructor arguments must match the chosen type. Type 0
 * adds up sizes from the IdUsage, IdSystemInfo and DownloadImage tables. It then deletes IdUsage
 * rows, oldest first, until the sum fits the limit, calling CacheCleaner.throwIfCancelled on its
 * Future between steps.
 */
package com.renvivel.perfectlib;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.renvivel.common.concurrent.Threads;
import com.renvivel.common.debug.NotAnError;
import com.renvivel.common.io.IO;
import com.renvivel.common.utility.Log;
import com.renvivel.perfectlib.hc.database.DBUtility;
import com.renvivel.perfectlib.hc.database.ymk.downloadimage.DownloadImageDao;
import com.renvivel.perfectlib.hc.database.ymk.downloadimage.TypeWhereClauseFunction;
import com.renvivel.perfectlib.hc.database.ymk.idusage.IdUsageDao;
import com.google.common.base.Joiner;
import com.google.common.collect.FluentIterable;
import com.google.common.collect.ImmutableList;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicInteger;


public final class CacheCleanupTask implements Runnable {

    public final int type;
    /**
     * Holds a Future for type 0 and an AtomicInteger for the other types; run casts it according
     * to type.
     */
    public final Object counter;
    /**
     * Holds the NotAnError stopwatch for type 0, a DownloadLooksCallback for type 1, and a
     * SyncServerCallback for any other type.
     */
    public final Object callback;
    /**
     * For type 0 this is the limit in megabytes; for the progress types it is the total count that
     * the counter is measured against.
     */
    public final int size;

    public CacheCleanupTask(Object counter, Object callback, int size, int type) {
        this.type = type;
        this.counter = counter;
        this.callback = callback;
        this.size = size;
    }

    /**
     * Fixes type to 2, which run handles in its default branch as sync-server progress.
     */
    public CacheCleanupTask(AtomicInteger counter, int size, RecommendationHandler.SyncServerCallback callback) {
        this.type = 2;
        this.counter = counter;
        this.size = size;
        this.callback = callback;
    }

    @Override
    public void run() {
        switch (type) {
            case 0: {
                Future future = (Future) this.counter;
                CacheCleaner.throwIfCancelled(future);
                NotAnError stopwatch = (NotAnError) this.callback;
                Log.debug("CacheCleaner", "cleanUp::start search", stopwatch);
                // size is the limit in megabytes
                final long maxCacheSize = (long) this.size << 20;
                // CacheClearTask(0) runs in its own transaction before any sizes are measured, so
                // the sums below reflect its changes.
                DBUtility.runRunnableInTransaction(CacheCleaner.getDatabase(), new CacheClearTask(0));
                CacheCleaner.throwIfCancelled(future);

                SQLiteDatabase usageDatabase = CacheCleaner.getDatabase();
                Threads.assertWorkerThread();
                // A null usage database fails here with a message, whereas a null system database
                // below is simply skipped and counts as 0.
                Objects.requireNonNull(usageDatabase, "db can't be null");
                long idUsageSize = 0L;
                Cursor usageCursor = null;
                try {
                    String[] columns = new String[]{"SUM(ValueFolderSizeInByte)"};
                    usageCursor = usageDatabase.query("IdUsage", columns, null, null, null, null, null, null);
                    // If the cursor has no first row, the size stays 0.
                    if (DBUtility.hasFirstRow(usageCursor)) {
                        idUsageSize = usageCursor.getLong(usageCursor.getColumnIndex(columns[0]));
                    }
                } catch (Throwable exception) {
                    Log.e("IdUsageDao", "[getSizeSummation] failed.", exception);
                    throw exception;
                } finally {
                    IO.closeQuietly(usageCursor);
                }

                SQLiteDatabase systemDatabase = CacheCleaner.getDatabase();
                long idSystemSize = 0L;
                if (systemDatabase != null) {
                    Cursor systemCursor = null;
                    try {
                        String[] columns = new String[]{"SUM(Size)"};
                        systemCursor = systemDatabase.query("IdSystemInfo", columns, null, null, null, null, null, null);
                        if (DBUtility.hasFirstRow(systemCursor)) {
                            idSystemSize = systemCursor.getLong(systemCursor.getColumnIndex(columns[0]));
                        }
                    } catch (Throwable exception) {
                        Log.e("IdSystemInfoDao", "[getSizeSummation] failed.", exception);
                        throw exception;
                    } finally {
                        IO.closeQuietly(systemCursor);
                    }
                }

                SQLiteDatabase imageDatabase = CacheCleaner.getDatabase();
                DownloadImageDao.Type[] types = {DownloadImageDao.Type.SKU, DownloadImageDao.Type.LOOK};
                long downloadImageSize = 0L;
                Cursor imageCursor = null;
                try {
                    String[] columns = new String[]{"SUM(size)"};
                    StringBuilder where = new StringBuilder(" WHERE ");
                    FluentIterable clauses = FluentIterable.from(Arrays.asList(types))
                            .transform(new TypeWhereClauseFunction());
                    Joiner joiner = Joiner.on(" OR ");
                    // Builds "(SELECT size FROM DownloadImage WHERE <SKU clause> OR <LOOK clause>
                    // GROUP BY url)" and sums size over it, so rows that share a url are counted
                    // once; each clause comes from TypeWhereClauseFunction.
                    imageCursor = imageDatabase.query("(SELECT size FROM DownloadImage"
                            + where.append(joiner.join(clauses)).toString() + " GROUP BY url)", columns, null,
                            null, null, null, null, null);
                    if (DBUtility.hasFirstRow(imageCursor)) {
                        downloadImageSize = imageCursor.getLong(imageCursor.getColumnIndex(columns[0]));
                    }
                } catch (Throwable exception) {
                    Log.e("DownloadImageDao", "[getSizeSummation] failed.", exception);
                    throw exception;
                } finally {
                    IO.closeQuietly(imageCursor);
                }

                // Example: 60 MB of usage, 10 MB of system data and 40 MB of images give 110 MB,
                // which is above a 100 MB limit, so deletion starts.
                long totalSize = idUsageSize + idSystemSize + downloadImageSize;
                Log.println(3, "CacheCleaner", new StringBuilder().append("getTotalSize total=").append(totalSize).append(", idUsageSize=").append(idUsageSize).append(", idSystemSize=").append(idSystemSize).append(", downloadImageSize=").append(downloadImageSize).toString());
                CacheCleaner.throwIfCancelled(future);
                if (totalSize > maxCacheSize) {
                    Log.debug("CacheCleaner", "cleanUp::start delete rows", stopwatch);
                    final SQLiteDatabase value = CacheCleaner.getDatabase();
                    Threads.assertWorkerThread();
                    Objects.requireNonNull(value, "db can't be null");
                    List<IdUsageDao.Row> sortByTimestamp;
                    // Ordering by ValueTimestamp ascending puts the oldest rows first; an empty
                    // cursor yields an empty list, so nothing is deleted.
                    try (Cursor cursor = value.query("IdUsage", null, null, null, null, null, "ValueTimestamp ASC", null)) {
                        if (!cursor.moveToFirst()) {
                            sortByTimestamp = Collections.emptyList();
                        } else {
                            ImmutableList.Builder<IdUsageDao.Row> builder = new ImmutableList.Builder<>();
                            do {
                                builder.add(IdUsageDao.rowFromCursor(cursor));
                            } while (cursor.moveToNext());
                            sortByTimestamp = builder.build();
                        }
                    } catch (Throwable exception) {
                        Log.e("IdUsageDao", "sortByTimestamp", exception);
                        throw exception;
                    }

                    // Oldest rows are deleted first until the total fits into the limit
                    for (IdUsageDao.Row row : sortByTimestamp) {
                        // Once the running total is at or below the limit, every newer row is
                        // kept; the loop still visits those rows so that each one is logged.
                        if (totalSize <= maxCacheSize) {
                            Log.println(3, "CacheCleaner", "Keep row=" + row);
                        } else {
                            // The value returned by deleteRows is subtracted as the bytes freed.
                            // Example: 110 MB minus a 15 MB oldest row leaves 95 MB, and every
                            // later row is kept. Only IdUsage rows are deleted, so the total can
                            // stay above the limit after the loop ends.
                            totalSize -= CacheCleaner.deleteRows(Collections.singleton(row), true);
                            Log.println(3, "CacheCleaner", "remaining totalSize=" + totalSize);
                            CacheCleaner.throwIfCancelled(future);
                        }
                    }
                }
                // Logs the final running total, which can still be above the limit.
                Log.println(3, "CacheCleaner", new StringBuilder().append("cleanUp::max cache size=").append(maxCacheSize).append(" bytes, kept size=").append(totalSize).append(" bytes.").toString());
                Log.debug("CacheCleaner", "cleanUp::end", stopwatch);
                break;
            }
            case 1: {
                // incrementAndGet returns the count after this completion, so the first finished
                // download reports 1 out of size.
                int progress = ((AtomicInteger) this.counter).incrementAndGet();
                LookHandler.DownloadLooksCallback downloadLooksCallback = (LookHandler.DownloadLooksCallback) this.callback;
                downloadLooksCallback.progress(progress, this.size);
                break;
            }
            default: {
                AtomicInteger counter = (AtomicInteger) this.counter;
                int size = this.size;
                RecommendationHandler.SyncServerCallback callback = (RecommendationHandler.SyncServerCallback) this.callback;

                // Maps count/size from 0 to 1 onto 0.6 to 0.8; for example 2 of 4 gives (0.5 +
                // 1.0) * 0.2 + 0.4 = 0.7. The cast to double keeps the division from truncating.
                double progress = ((double) counter.incrementAndGet() / size + 1.0) * 0.2 + 0.4;
                callback.progress(progress);
                break;
            }
        }
    }
}
