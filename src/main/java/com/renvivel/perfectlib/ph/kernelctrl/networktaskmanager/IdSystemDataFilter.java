/*
 * Decides which ID-system components of a look must be downloaded and starts those downloads. The
 * incoming item lists are split into four groups of component and Long pairs, and each component
 * is checked against the row IdSystemInfoDao holds for its guid; only missing or changed
 * components are kept. The kept groups are downloaded through ComponentDownloadMapper and gathered
 * into one map, and the result goes to PatternImagesStep. The fields are public and are set by the
 * caller after the no-argument constructor, before apply runs.
 */
package com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager;

import android.database.sqlite.SQLiteDatabase;
import android.util.Pair;

import com.renvivel.common.network.NetworkTaskManager;
import com.renvivel.common.utility.Log;
import com.renvivel.perfectlib.exceptions.IdSystemDataNotFoundException;
import com.renvivel.perfectlib.hc.YMKDatabase;
import com.renvivel.perfectlib.internal.DownloadTaskCancelable;
import com.renvivel.perfectlib.ph.database.ymk.idsystem.IdSystemInfoDao;
import com.renvivel.perfectlib.photo.template.BeautyTemplateData;
import com.renvivel.perfectlib.photo.template.TemplateEntry;
import com.renvivel.perfectlib.ph.template.idc.IdcItem;
import com.renvivel.perfectlib.ph.template.idc.IdcPalette;
import com.renvivel.perfectlib.ph.template.idc.ItemDescriptor;
import com.renvivel.perfectlib.ph.template.idc.TemplateAttributes;
import com.google.common.base.Optional;
import com.google.common.collect.Collections2;
import com.google.common.collect.FluentIterable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.ObjectHelper;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Works as an RxJava function from parsed item lists to a Single; a failure is returned as
 * Single.error rather than thrown.
 */
final class IdSystemDataFilter implements Function<List<BeautyTemplateData.ItemList>, SingleSource<TemplateInfoSet.ExtendedTemplateInfoSet>> {

    /**
     * Tags every log line; requestId, cancelable, priority and requestedIds must all be set before
     * apply, since no constructor takes them.
     */
    public int requestId;
    public DownloadTaskCancelable cancelable;
    public NetworkTaskManager.TaskPriority priority;
    /**
     * The ids the caller asked for; they are only compared with the ids found, so a shortfall is
     * logged without failing.
     */
    public AbstractCollection requestedIds;

    @Override
    public SingleSource<TemplateInfoSet.ExtendedTemplateInfoSet> apply(List<BeautyTemplateData.ItemList> models) {
        // get idSystem data component and compare with DB so we can check what data need to download
        Log.println(3, "IdSystemDataHelper", "[#" + requestId + "] get valid components from IdSystemParser.Response");
        // Each MapFunction index picks one component kind from every model; the lists are later
        // cast as ItemDescriptor (2), TemplateAttributes (5), IdcPalette (6) and IdcItem (7).
        final List<Pair<Object, Long>> itemDescriptorList = FluentIterable.from(models).transform(new MapFunction(2)).toList();
        final List<Pair<Object, Long>> textureAttrList = FluentIterable.from(models).transform(new MapFunction(5)).toList();
        final List<Pair<Object, Long>> paletteList = FluentIterable.from(models).transform(new MapFunction(6)).toList();
        final List<Pair<Object, Long>> idcItemList = FluentIterable.from(models).transform(new MapFunction(7)).toList();

        // Fails only when all four groups are empty; if any group has entries, the request goes on
        // even when some requested ids were dropped.
        if (itemDescriptorList.isEmpty() && textureAttrList.isEmpty() && paletteList.isEmpty()
                && idcItemList.isEmpty()) {
            final String msg = "[#" + requestId + "] All components are invalid . ids=" + requestedIds;
            return Single.error(new IdSystemDataNotFoundException(msg));
        }

        // The HashSet merges ids from all four groups and drops duplicates, so containsAll below
        // is a plain membership test.
        final Collection validIds = new HashSet<>(Collections2.transform(itemDescriptorList, new MapFunction(8)));
        validIds.addAll(Collections2.transform(textureAttrList, new MapFunction(9)));
        validIds.addAll(Collections2.transform(paletteList, new MapFunction(3)));
        validIds.addAll(Collections2.transform(idcItemList, new MapFunction(4)));
        // Only logs: requested ids {a, b} with only a found still goes on and downloads a.
        if (!validIds.containsAll(requestedIds)) {
            Log.println(3, "IdSystemDataHelper", "[#" + requestId + "] One or more components are invalid. ids=" + requestedIds);
        }

        // keep only the components whose local copy is missing or outdated
        ArrayList<Pair<Object, Long>> filteredPatterns = new ArrayList<>();
        // A pair is kept when no stored row exists for its guid or the stored lastModified differs
        // from the pair's Long; stored 100 with incoming 100 skips it, incoming 120 keeps it. The
        // same rule is applied to the other three groups, and the database handle is fetched again
        // for every pair.
        for (Pair<Object, Long> pair : itemDescriptorList) {
            final SQLiteDatabase db = YMKDatabase.getReadableDatabase();
            final Optional<TemplateEntry> entryOptional = IdSystemInfoDao.getById(db, ((ItemDescriptor) pair.first).attr_guid);
            if (entryOptional.isPresent() && entryOptional.get().lastModified == pair.second.longValue()) {
                // local data are updated, just skip it
                continue;
            }
            filteredPatterns.add(pair);
        }

        ArrayList<Pair<Object, Long>> filteredTextureAttrList = new ArrayList<>();
        for (Pair<Object, Long> pair : textureAttrList) {
            final SQLiteDatabase db = YMKDatabase.getReadableDatabase();
            final Optional<TemplateEntry> entryOptional = IdSystemInfoDao.getById(db, ((TemplateAttributes) pair.first).attr_guid);
            if (entryOptional.isPresent() && entryOptional.get().lastModified == pair.second.longValue()) {
                // local data are updated, just skip it
                continue;
            }
            filteredTextureAttrList.add(pair);
        }

        ArrayList<Pair<Object, Long>> filteredPaletteList = new ArrayList<>();
        for (Pair<Object, Long> pair : paletteList) {
            final SQLiteDatabase db = YMKDatabase.getReadableDatabase();
            final Optional<TemplateEntry> entryOptional = IdSystemInfoDao.getById(db, ((IdcPalette) pair.first).attr_guid);
            if (entryOptional.isPresent() && entryOptional.get().lastModified == pair.second.longValue()) {
                // local data are updated, just skip it
                continue;
            }
            filteredPaletteList.add(pair);
        }

        ArrayList<Pair<Object, Long>> filteredIdcItemList = new ArrayList<>();
        for (Pair<Object, Long> pair : idcItemList) {
            final SQLiteDatabase db = YMKDatabase.getReadableDatabase();
            final Optional<TemplateEntry> entryOptional = IdSystemInfoDao.getById(db, ((IdcItem) pair.first).attr_guid);
            if (entryOptional.isPresent() && entryOptional.get().lastModified == pair.second.longValue()) {
                // local data are updated, just skip it
                continue;
            }
            filteredIdcItemList.add(pair);
        }

        Log.println(3, "IdSystemDataHelper", "[#" + requestId + "] filteredPatterns.size()=" + filteredPatterns.size());
        // When nothing is missing or changed, no download starts and the shared EMPTY2 set is
        // returned as a successful result.
        if (filteredPatterns.isEmpty() && filteredTextureAttrList.isEmpty() && filteredPaletteList.isEmpty() && filteredIdcItemList.isEmpty()) {
            // no need to update anything
            return Single.just(TemplateInfoSet.ExtendedTemplateInfoSet.EMPTY2);
        }

        Log.println(3, "IdSystemDataHelper", "[#" + requestId + "] trigger #downloadPatternImages(); start");
        final NetworkTaskManager.TaskPriority priorityFinal = this.priority;
        final DownloadTaskCancelable cancelableFinal = this.cancelable;
        // A maxConcurrency of Integer.MAX_VALUE lets flatMap subscribe to every component download
        // in the group at once instead of queueing them.
        final Observable textureDataListObservable = Observable.fromIterable(filteredTextureAttrList).flatMap(new ComponentDownloadMapper(priorityFinal, cancelableFinal, 0), Integer.MAX_VALUE);

        // Type 3 is not one of ComponentDownloadMapper's listed cases, so it takes the default
        // ItemDescriptor branch that builds a pattern map.
        final Observable patternDataListObservable = Observable.fromIterable(filteredPatterns).flatMap(new ComponentDownloadMapper(priorityFinal, cancelableFinal, 3), Integer.MAX_VALUE);

        final Observable paletteDataListObservable = Observable.fromIterable(filteredPaletteList).flatMap(new ComponentDownloadMapper(priorityFinal, cancelableFinal, 1), Integer.MAX_VALUE);

        final Observable idcItemDataListObservable = Observable.fromIterable(filteredIdcItemList).flatMap(new ComponentDownloadMapper(priorityFinal, cancelableFinal, 2), Integer.MAX_VALUE);

        // Each source is checked before it is wrapped in the internal operators, which are
        // constructed directly below.
        ObjectHelper.requireNonNull(textureDataListObservable, "source1 is null");
        ObjectHelper.requireNonNull(patternDataListObservable, "source2 is null");
        ObjectHelper.requireNonNull(paletteDataListObservable, "source3 is null");
        ObjectHelper.requireNonNull(idcItemDataListObservable, "source4 is null");
        // concat subscribes to the groups one after another (textures, patterns, palettes, then
        // IDC items), so a group starts only after the one before it completes, and an error in
        // any group ends the whole Single. DownloadStepFunctions(6) is called with the map for
        // every emitted value; justCallable hands back this one map each time the Single is
        // subscribed.
        io.reactivex.internal.operators.observable.ObservableCollectSingle collected = new io.reactivex.internal.operators.observable.ObservableCollectSingle<>(Observable.concat(
                        textureDataListObservable,
                        patternDataListObservable,
                        paletteDataListObservable,
                        idcItemDataListObservable),
                io.reactivex.internal.functions.Functions.justCallable(new ConcurrentHashMap<>()), new DownloadStepFunctions(6));
        // PatternImagesStep gets the filtered lists, not the originals, so it sees only the
        // components that were sent for download.
        PatternImagesStep patternImagesStep = new PatternImagesStep(this.requestId, filteredPatterns, filteredTextureAttrList, filteredPaletteList, filteredIdcItemList);
        // The map step runs only after collect finishes, that is, after all four groups have
        // completed.
        return new io.reactivex.internal.operators.single.SingleMap<>(collected, patternImagesStep);
    }

    public IdSystemDataFilter() {}
}
