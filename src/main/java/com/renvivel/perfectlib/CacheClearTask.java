/*
 * Runs one cache-clearing or maintenance job on the calling thread, picked by the action code
 * fixed at construction. Codes 0 to 7 each select one job: refreshing zero-size download records,
 * wiping jewelry, nail or look state, removing downloaded tag images, background work, an
 * analytics flush and a debug-flag reset; every other code clears SKU state and the SKU-to-shade
 * mapping table. Several jobs clear preferences first and then the matching in-memory cache of the
 * LookHandler singleton, skipping the cache when no instance exists. Nothing is returned, and
 * depending on the job a failure either propagates or is only logged.
 */
package com.renvivel.perfectlib;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.renvivel.common.io.IO;
import com.renvivel.common.utility.FileUtils;
import com.renvivel.common.utility.Log;
import com.renvivel.perfectlib.hc.YMKDatabase;
import com.renvivel.perfectlib.hc.database.Contract;
import com.renvivel.perfectlib.hc.database.DBUtility;
import com.renvivel.perfectlib.hc.preferences.JewelryLookHandlerPreferences;
import com.renvivel.perfectlib.hc.preferences.LookHandlerPreferences;
import com.renvivel.perfectlib.hc.preferences.NailLookHandlerPreferences;
import com.renvivel.perfectlib.hc.preferences.SkuHandlerPreferences;
import com.renvivel.perfectlib.ph.database.mcsdk.SkuAndShadeIdMappingDatabase;
import com.renvivel.perfectlib.ph.database.ymk.idsystem.IdSystemInfoDao;
import com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager.IdSystemDataHelper;
import com.renvivel.perfectlib.ph.utility.networkcache.GetLookListCacheProvider;
import com.renvivel.perfectlib.photo.template.TemplateEntry;
import com.renvivel.perfectlib.internal.DebugFlags;
import com.renvivel.perfectlib.ymk.clflurry.CountlyReporter;
import com.renvivel.perfectlib.ymk.kernelctrl.networkmanager.DownloadFolderHelper;
import com.google.common.collect.ImmutableList;
import com.renvivel.uma.UmaGlobals;

import java.io.File;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public final class CacheClearTask implements Runnable
{
    /**
     * Selects the job in run(); it is fixed for the life of the task, so one instance performs the
     * same job every time it is run.
     */
    public final int action;

    public CacheClearTask(int action)
    {
        this.action = action;
    }

    @Override
    public final void run()
    {
        switch (action)
        {
            case 0:
            {
                List list;

                // Job 0 fills in sizes for IdSystemInfo rows still recorded with Size 0. With no
                // database the list stays empty and the update loop below does nothing.
                SQLiteDatabase database = CacheCleaner.getDatabase();
                if (database == null)
                {
                    list = Collections.emptyList();
                } else
                {
                    Cursor cursor = null;
                    try
                    {
                        // Selects every column of the rows whose Size matches the argument "0";
                        // Android binds selection arguments as strings.
                        cursor = database.query("IdSystemInfo", Contract.IdSystemInfo.getAllColumns(), "Size = ?", new String[] {
                            "0"
                        }, null, null, null, null);
                        // hasFirstRow decides between an empty result and the do-while below,
                        // which reads the current row before advancing, so the first row is not
                        // skipped.
                        boolean flag = DBUtility.hasFirstRow(cursor);
                        if (flag)
                        {
                            ImmutableList emptyIterator = ImmutableList.of();
                            ImmutableList.Builder builder = new ImmutableList.Builder();
                            do
                            {
                                builder.add(IdSystemInfoDao.fromCursor(cursor));
                                flag = cursor.moveToNext();
                            } while (flag);
                            list = builder.build();
                        } else
                        {
                            list = Collections.emptyList();
                        }
                    }
                    catch (Throwable e)
                    {
                        // Query or row-mapping errors are logged and rethrown, so job 0 stops
                        // here; the cursor is still closed in finally.
                        Log.e("IdSystemInfoDao", "[getByZeroSize] failed.", e);
                        throw e;
                    }
                    finally
                    {
                        IO.closeQuietly(cursor);
                    }

                }

                // Each entry's size is recomputed from the files on disk, in the id-system data
                // folder's subfolder named by the entry's id. For example, an entry with id "abc"
                // whose folder holds 1200 bytes is rewritten with size 1200, keeping its
                // referenced ids and lastModified. The database is fetched again for each update.
                for (TemplateEntry entry : (List<TemplateEntry>) list)
                {
                    String channelName = entry.id;
                    AtomicInteger requestCounter = IdSystemDataHelper.requestCounter;
                    long size = FileUtils.directorySize(new File(DownloadFolderHelper.getIdSystemDataPath(), channelName));
                    IdSystemInfoDao.update(CacheCleaner.getDatabase(), new TemplateEntry(entry.id, entry.referencedIds, size, entry.lastModified));
                }
                break;
            }

            case 1:
                // Job 1 drops the stored jewelry look tree and modified dates, then the in-memory
                // jewelry cache, so later reads come from neither.
                JewelryLookHandlerPreferences.treePreferences.clear();
                JewelryLookHandlerPreferences.lookModifiedDatePreferences.clear();
                Object obj = LookHandler.getInstance();
                if (obj != null)
                {
                    ((LookHandler) (obj)).jewelryLookHandler.cache.clear();
                }
                break;

            case 2:
                // Job 2 does the same for nail looks.
                NailLookHandlerPreferences.treePreferences.clear();
                NailLookHandlerPreferences.lookModifiedDatePreferences.clear();
                Object obj1 = LookHandler.getInstance();
                if (obj1 != null)
                {
                    ((LookHandler) (obj1)).nailLookHandler.cache.clear();
                }
                break;

            case 3:
                SQLiteDatabase database1 = YMKDatabase.getWritableDatabase();
                HashSet<String> hashset = new HashSet<String>();
                // Job 3: the runnable runs inside a transaction and fills hashset with paths; each
                // non-empty path is deleted recursively from disk only after the transaction call
                // has returned.
                DBUtility.runRunnableInTransaction(database1, new DownloadImageCleanupRunnable(hashset, database1, 1));
                TagHandler.Preferences.preferences.clear();
                for (String s : hashset)
                {
                    if (!TextUtils.isEmpty(s))
                    {
                        FileUtils.deleteRecursive(new File(s));
                    }
                }
                break;

            case 4:
                // Job 4 clears look status and modified-date preferences, removes the stored
                // "cacheKey" of the look-list cache with an asynchronous apply, then clears the
                // in-memory look cache.
                LookHandlerPreferences.statusPreferences.clear();
                LookHandlerPreferences.lookModifiedDatePreferences.clear();
                GetLookListCacheProvider.INSTANCE.preferences.edit().remove("cacheKey").apply();
                LookHandler lookHandler = LookHandler.getInstance();
                if (lookHandler != null)
                {
                    lookHandler.lookCache.clear();
                }
                break;

            case 5:
                PerfectLib.backgroundTask();
                break;

            case 6:
                // Job 6 calls UmaGlobals.flush only when Countly reporting is disabled; a flush
                // failure is logged as a warning and swallowed.
                if (CountlyReporter.isEnabled())
                {
                    break;
                }
                try
                {
                    UmaGlobals.flush();
                }
                catch (Throwable throwable)
                {
                    Log.w("CLFlurryAgentHelper", "", throwable);
                }
                break;

            case 7:
                DebugFlags.reset();
                break;

            default:
            {
                // Any action other than 0 to 7, negatives included, clears SKU status preferences,
                // runs a deferred action inside a transaction on the YMK database, then empties
                // the SKU-to-shade mapping table.
                SkuHandlerPreferences.statusPreferences.clear();
                SQLiteDatabase database2 = YMKDatabase.getWritableDatabase();
                DBUtility.runRunnableInTransaction(database2, new DeferredActionTask(database2, 14));
                SQLiteOpenHelper sqliteopenhelper = SkuAndShadeIdMappingDatabase.getInstance();
                Log.println(3, "SkuAndShadeIdMappingDatabase", "clear");
                SQLiteDatabase sQLiteDatabase = sqliteopenhelper.getWritableDatabase();
                sQLiteDatabase.beginTransaction();
                try
                {
                    // A null where clause deletes all rows. If the delete throws, the error is
                    // only logged; the transaction was never marked successful, so endTransaction
                    // rolls it back and run() still returns normally.
                    sQLiteDatabase.delete("SkuAndShadeIdMapping", null, null);
                    sQLiteDatabase.setTransactionSuccessful();
                }
                catch (Throwable throwable1)
                {
                    Log.e("SkuAndShadeIdMappingDatabase", "clear", throwable1);
                }
                finally
                {
                    sQLiteDatabase.endTransaction();
                }
                break;
            }
        }
    }
}
