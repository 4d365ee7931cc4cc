/*
 * Replaces the stored tags of one TagHandler type with a new set, along with their groups, GUID
 * rows and download-image records. run() finds stored tag ids for every alias of the type, drops
 * the image records referencing the ids kept by a filter built from the new tags' keys, inserts
 * the new image records, and appends to the caller's deletedPaths list the paths whose URL no
 * longer appears in any record. It then deletes and reinserts the group, tag and GUID rows alias
 * by alias. It must run on a worker thread, as the lookup asserts.
 */
package com.renvivel.perfectlib;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.renvivel.common.concurrent.Threads;
import com.renvivel.common.io.IO;
import com.renvivel.common.utility.Log;
import com.renvivel.perfectlib.hc.YMKDatabase;
import com.renvivel.perfectlib.hc.database.DBUtility;
import com.renvivel.perfectlib.hc.database.ymk.BaseDao;
import com.renvivel.perfectlib.hc.database.ymk.downloadimage.DownloadImageDao;
import com.renvivel.perfectlib.hc.database.ymk.downloadimage.DownloadImageInfo;
import com.renvivel.perfectlib.ph.database.ymk.generictag.GenericTagDao;
import com.renvivel.perfectlib.ph.database.ymk.generictag.GenericTagGroupDao;
import com.renvivel.perfectlib.ph.database.ymk.generictag.GenericTagGuidDao;
import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Multimaps;
import com.google.common.collect.Sets;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

public final class TagInsertTask implements Runnable
{
    /**
     * Output list: run() appends paths of image files no longer referenced by any record; deleting
     * them is left to the caller.
     */
    public final ArrayList deletedPaths;
    public final SQLiteDatabase db;
    public final TagHandler.Type type;
    public final List tags;
    public final Iterable imageInfoBuilders;
    public final List tagGroups;
    public final List tagGuids;

    public TagInsertTask(ArrayList arrayList, SQLiteDatabase sQLiteDatabase, TagHandler.Type type2, List list, Iterable iterable, List list2, List list3)
    {
        deletedPaths = arrayList;
        db = sQLiteDatabase;
        type = type2;
        tags = list;
        imageInfoBuilders = iterable;
        tagGroups = list2;
        tagGuids = list3;
    }

    @Override
    public final void run()
    {
        Log.println(3, "TagHandler", "[insertToDb] enter transaction");
        GetterFunction getter = new GetterFunction(19);
        List tags = this.tags;
        // Keys of the new tags as produced by the getter; Multimaps.index throws if a tag or its
        // key is null.
        ImmutableSet oldTagGuids = Multimaps.index(tags, getter).keySet();
        HashSet staleTagIds = new HashSet<Long>();
        TagHandler.Type type2 = type;
        // Ids are gathered for every alias of the type; the HashSet merges an id found under
        // several aliases.
        for (String tagType : type2.aliases)
        {
            BaseDao tagDao = GenericTagDao.instance;
            SQLiteDatabase readableDatabase = YMKDatabase.getReadableDatabase();
            Objects.requireNonNull(readableDatabase);
            Objects.requireNonNull(tagType);
            Threads.assertWorkerThread();
            Cursor cursor = null;
            List ids;
            try
            {
                // Reads through the shared readable database rather than db; an empty result
                // yields an empty list, and a failure is logged and rethrown after the cursor is
                // closed.
                cursor = tagDao.queryByColumn(readableDatabase, "Type", tagType, new String[] {"Id"});
                if (!DBUtility.hasFirstRow(cursor))
                {
                    ids = Collections.emptyList();
                } else
                {
                    ArrayList idList = new ArrayList<Long>();
                    ids = idList;
                    do
                    {
                        idList.add(Long.valueOf(cursor.getLong(cursor.getColumnIndex("Id"))));
                    } while (cursor.moveToNext());
                }
            }
            catch (Throwable e)
            {
                Log.e(tagDao.tag, "[getTextColumnByTextColumn] failed", e);
                throw e;
            }
            finally
            {
                IO.closeQuietly(cursor);
            }
            LinkedHashSet noDuplicates = new LinkedHashSet(ids);
            staleTagIds.addAll(noDuplicates);
        }
        // Sets.filter returns a live view, so staleTagIds must not change while it is iterated
        // below.
        Set filteredStaleTagIds = Sets.filter(staleTagIds, new ContainsPredicate(3, oldTagGuids));

        ArrayList<DownloadImageInfo> oldImageInfo = new ArrayList<DownloadImageInfo>();
        for (Iterator iterator = filteredStaleTagIds.iterator(); iterator.hasNext(); )
        {
            long staleTagId;
            staleTagId = ((Long)iterator.next()).longValue();
            String staleTagIdString = Long.toString(staleTagId);
            // Records are read before they are deleted so their URLs and paths are still known for
            // the check below.
            List imageInfo = DownloadImageDao.INSTANCE.getByTextColumn(db, "referenceId", staleTagIdString);
            DownloadImageDao.INSTANCE.deleteByTextColumn(db, "referenceId", staleTagIdString);
            oldImageInfo.addAll(imageInfo);
        }

        // New records are inserted before the URL check, so a file whose URL is reused by a new
        // record is kept and not reported for deletion.
        for (DownloadImageInfo.Builder builder : (Iterable<DownloadImageInfo.Builder>) imageInfoBuilders)
        {
            DownloadImageDao.INSTANCE.insertOrReplace(db, new DownloadImageInfo(builder));
        }

        ArrayList staleDirPath = new ArrayList();
        for (DownloadImageInfo downloadImageInfo : oldImageInfo)
        {
            // A path is reported only when no remaining record, new or untouched, still has the
            // same URL.
            if (DownloadImageDao.INSTANCE.getByTextColumn(db, "url", downloadImageInfo.getUrl()).isEmpty())
            {
                String directoryPath = downloadImageInfo.getPath();
                staleDirPath.add(directoryPath);
            }
        }
        deletedPaths.addAll(staleDirPath);

        BaseDao groupDao = GenericTagGroupDao.instance;
        List<String> groupAliases = type2.aliases;
        Objects.requireNonNull(db);
        Objects.requireNonNull(groupAliases);
        // Group rows for all aliases are deleted in one transaction, so all or none are removed;
        // the new groups are inserted after it ends. Tag and GUID rows follow the same pattern
        // below.
        db.beginTransaction();
        try
        {
            for (String alias : groupAliases)
            {
                groupDao.deleteByTextColumn(db, "Type", alias);
            }
            db.setTransactionSuccessful();
        }
        finally
        {
            db.endTransaction();
        }
        GenericTagGroupDao.instance.insertOrReplaceAll(db, tagGroups);

        BaseDao tagDao = GenericTagDao.instance;
        List<String> tagAliases = type2.aliases;
        Objects.requireNonNull(tagAliases);
        db.beginTransaction();
        try
        {
            for (String alias : tagAliases)
            {
                tagDao.deleteByTextColumn(db, "Type", alias);
            }
            db.setTransactionSuccessful();
        }
        finally
        {
            db.endTransaction();
        }
        // New tags are written only after the old tag rows are gone and after the stale image
        // records were resolved from the old ids above.
        GenericTagDao.instance.insertOrReplaceAll(db, tags);

        BaseDao guidDao = GenericTagGuidDao.instance;
        List<String> guidAliases = type2.aliases;
        Objects.requireNonNull(guidAliases);
        db.beginTransaction();
        try
        {
            for (String alias : guidAliases)
            {
                guidDao.deleteByTextColumn(db, "Type", alias);
            }
            db.setTransactionSuccessful();
        }
        finally
        {
            db.endTransaction();
        }
        GenericTagGuidDao.instance.insertOrReplaceAll(db, tagGuids);
        Log.println(3, "TagHandler", "[insertToDb] exit transaction");
    }
}
