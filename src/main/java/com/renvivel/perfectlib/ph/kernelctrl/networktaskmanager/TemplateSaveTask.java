/*
 * Persists a downloaded look once its files are in place. It records the first look's disk usage
 * and type, stamps the filter guid onto that look, prepares the parsed template, and then writes
 * reference records, ID-system links and download image parts. All steps run in one pass on the
 * calling thread and share the parse context held by the request, so the in-place edit of the
 * first look happens before TemplateUtils.prepare reads it. Reference lookups and saves go through
 * YMKDatabase handles, while usage, ID-system and image rows go to the database passed in.
 */
package com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager;

import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.renvivel.common.utility.FileUtils;
import com.renvivel.common.utility.MoreCollections;
import com.renvivel.perfectlib.hc.YMKDatabase;
import com.renvivel.perfectlib.hc.database.ymk.downloadimage.DownloadImageDao;
import com.renvivel.perfectlib.hc.database.ymk.idusage.IdUsageDao;
import com.renvivel.perfectlib.ph.database.ymk.idsystem.IdSystemInfoDao;
import com.renvivel.perfectlib.ph.database.ymk.look.LookInfo2;
import com.renvivel.perfectlib.ph.database.ymk.makeup.MakeupLookMetadata;
import com.renvivel.perfectlib.ph.database.ymk.makeupitem.ReferenceElementInfoDao;
import com.renvivel.perfectlib.photo.template.ReferenceRecord;
import com.renvivel.perfectlib.photo.template.TemplateEntry;
import com.renvivel.perfectlib.photo.template.TemplateUtils;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Lists;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

public final class TemplateSaveTask implements Runnable
{
    /**
     * Supplies the parsed look whose first entry is edited here, and the image parts stored at the
     * end.
     */
    public final DownloadMakeupHandle.LookLoadRequest saveRequest;
    public final DownloadMakeupHandle saver;
    public final SQLiteDatabase database;

    public TemplateSaveTask(DownloadMakeupHandle.LookLoadRequest saveRequest,
            DownloadMakeupHandle saver,
            SQLiteDatabase database)
    {
        this.saveRequest = saveRequest;
        this.saver = saver;
        this.database = database;
    }

    @Override
    public void run()
    {
        // Record the usage of the first look and attach the filter guid to it
        {
            List<LookInfo2> looks = saveRequest.look.parsed.lookInfos;
            if (!MoreCollections.isNullOrEmpty(looks))
            {
                final LookInfo2 look = looks.get(0);
                // Size is measured over the whole downloaded folder, and the usage row stores that
                // folder's absolute path alongside it.
                final long size = FileUtils.directorySize(saver.getFile());
                final IdUsageDao.Type type;
                // Any look type other than nail or jewelry counts as a makeup look, including a
                // null one, because equals is called on the constant label.
                if (LookInfo2.LookType2.NAIL.label.equals(look.lookType))
                {
                    type = IdUsageDao.Type.NAIL_LOOK;
                }
                else if (LookInfo2.LookType2.JEWELRY.label.equals(look.lookType))
                {
                    type = IdUsageDao.Type.JEWELRY_LOOK;
                }
                else
                {
                    type = IdUsageDao.Type.MAKEUP_LOOK;
                }

                final IdUsageDao.Row row = new IdUsageDao.Row(look.guid, type, saver.getFile().getAbsolutePath(), size);
                IdUsageDao.addOrUpdate(database, row);
                final LookInfo2.Builder lookBuilder = new LookInfo2.Builder(look);
                final String filterGuid = saver.lookMetadata.filterGuid;
                // A null filter guid is stored as an empty string.
                lookBuilder.extStr3 = filterGuid == null ? "" : filterGuid;
                // The list is changed in place, so it must be mutable; the look is rebuilt from a
                // builder copy rather than edited directly.
                looks.set(0, new LookInfo2(lookBuilder));
            }
        }

        TemplateUtils.ParseContext parseContext = saveRequest.look;
        // Runs after the edit above, so it sees the first look with its filter guid set.
        TemplateUtils.prepare(parseContext);

        if (saver.hasLookGuid)
        {
            final MakeupLookMetadata lookInfo = saver.lookMetadata;

            if (!lookInfo.references.isEmpty())
            {
                // Guava's transform returns a lazy view, so the step function runs on each element
                // while the merge loop below iterates it.
                Iterable<ReferenceRecord> newRef = Lists.transform(lookInfo.references, new DownloadStepFunction2(saver, 2));

                // Merge with the references already stored
                {
                    final ImmutableList.Builder<ReferenceRecord> b = new ImmutableList.Builder<>();
                    for (ReferenceRecord newItem : newRef)
                    {
                        ReferenceRecord orig = ReferenceElementInfoDao.getById(YMKDatabase.getReadableDatabase(), newItem.id);

                        if (orig != null)
                        {
                            // Stored referenced ids come first, then the new ones, and the
                            // combined list replaces the new record's list under the same id.
                            List<String> mergedOldNew = com.renvivel.common.utility.Lists.concat(orig.referencedIds, newItem.referencedIds);
                            newItem = new ReferenceRecord(newItem.id, mergedOldNew);
                        }

                        b.add(newItem);
                    }
                    // Replacing the lazy view with an ImmutableList makes the save loop reuse the
                    // merged records instead of applying the step function again.
                    newRef = b.build();
                }

                for (ReferenceRecord record : newRef)
                {
                    ReferenceElementInfoDao.save(YMKDatabase.getWritableDatabase(), record);
                }
            }
        }
        else
        {
            // Without a look guid, a record with no references is saved under the metadata guid;
            // if one already exists, merging with the empty list keeps its stored ids.
            ReferenceRecord newRecord = new ReferenceRecord(saver.lookMetadata.getGuid(), Collections.<String>emptyList());
            ReferenceRecord orig = ReferenceElementInfoDao.getById(YMKDatabase.getReadableDatabase(), newRecord.id);
            if (orig != null)
            {
                List<String> mergedOldNew = com.renvivel.common.utility.Lists.concat(orig.referencedIds, newRecord.referencedIds);
                newRecord = new ReferenceRecord(newRecord.id, mergedOldNew);
            }

            ReferenceElementInfoDao.save(YMKDatabase.getWritableDatabase(), newRecord);
        }

        // Only ID_SYSTEM entries are linked, each to this look's guid with a 0 value; other entry
        // types are skipped.
        for (TemplateUtils.TemplateEntry p : (Collection<TemplateUtils.TemplateEntry>) parseContext.parsed.templateEntries.values())
        {
            if (p.entryType == TemplateUtils.TemplateEntry.EntryType.ID_SYSTEM)
            {
                IdSystemInfoDao.insertOrMerge(database,
                        new TemplateEntry(p.guid, saver.lookMetadata.getGuid(), 0L));
            }
        }

        // TextUtils.isEmpty treats null and the empty string alike, so the filter link is written
        // only when a filter guid is present.
        if (!TextUtils.isEmpty(saver.lookMetadata.filterGuid))
        {
            IdSystemInfoDao.insertOrMerge(database,
                    new TemplateEntry(saver.lookMetadata.filterGuid,
                            saver.lookMetadata.getGuid(),
                            0L));
        }

        // Image parts are written last, each row inserted or replaced.
        DownloadImageDao.INSTANCE.insertOrReplaceAll(database, saveRequest.parts);
    }
}
