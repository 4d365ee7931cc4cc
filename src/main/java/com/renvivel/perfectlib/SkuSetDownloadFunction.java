/*
 * Handles the steps and failures of downloading looks and SKU sets in reactive chains, with one
 * mode per role. The modes share state: a results map that records a throwable for each failed
 * GUID, a progress callback, a counter shared across the download and the total it reports
 * against. Error modes record the failure, report progress and return an empty value so the rest
 * of the batch goes on, except that mode 1 rethrows cancellations. Mode 2 builds a filtered and
 * mapped stream whose filter is a mode-3 instance used through test.
 */
package com.renvivel.perfectlib;

import android.util.Pair;

import com.renvivel.common.PfCommons;
import com.renvivel.common.network.ProgressCallback;
import com.renvivel.common.utility.Log;
import com.renvivel.perfectlib.exceptions.ContentIssueException;
import com.renvivel.perfectlib.exceptions.ProductMappingFailedException;
import com.renvivel.perfectlib.exceptions.SkuSetNotFoundException;
import com.renvivel.perfectlib.internal.SkipCallbackException;
import com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager.response.SkuResponse;
import com.renvivel.perfectlib.photo.template.StringHelper;
import com.google.common.base.Optional;
import com.google.common.collect.ImmutableList;
import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.internal.operators.observable.ObservableMap;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public final class SkuSetDownloadFunction implements Function, Predicate {

    public final int mode;

    /**
     * Its meaning depends on the mode. It holds the GUID list in mode 0, one look GUID in 1, a
     * list of GUID pairs in 2, a GUID set in 4, one SKU set id in 5 and the download-results map
     * in 3. Any other mode uses an ImmutableList of GUID entries.
     */
    public final Object source;

    /**
     * Normally maps GUIDs to failures. The mode-3 constructor puts the SKU set info map here
     * instead, so test looks sets up in it.
     */
    public final ConcurrentHashMap results;

    public final Object callback;

    /**
     * Shared across instances of one download. Mode 4 and the default branch increment it
     * themselves before posting progress, while the other modes hand it to the progress reporters.
     */
    public final AtomicInteger counter;

    public final int totalCount;

    public SkuSetDownloadFunction(Object source, ConcurrentHashMap results, Object callback, AtomicInteger counter,
            int totalCount, int mode) {
        this.mode = mode;
        this.source = source;
        this.results = results;
        this.callback = callback;
        this.counter = counter;
        this.totalCount = totalCount;
    }

    public SkuSetDownloadFunction(AbstractCollection source, AtomicInteger counter, ConcurrentHashMap results,
            ProgressCallback callback, int totalCount, int mode) {
        this.mode = mode;
        this.source = source;
        this.counter = counter;
        this.results = results;
        this.callback = callback;
        this.totalCount = totalCount;
    }

    /**
     * Builds the filter for mode 2. The roles move here: the info map goes into results, and the
     * caller's results map goes into source.
     */
    public SkuSetDownloadFunction(ConcurrentHashMap results, ConcurrentHashMap downloadResults,
            SkuHandler.DownloadSkuSetsCallback progressCallback, AtomicInteger downloadCount, int totalCount) {
        this.mode = 3;
        this.results = results;
        this.source = downloadResults;
        this.callback = progressCallback;
        this.counter = downloadCount;
        this.totalCount = totalCount;
    }

    @SuppressWarnings("unchecked")
    @Override
    public Object apply(Object input) {
        try {
            switch (this.mode) {
                case 0:
                    {
                        // The whole metadata request failed, so every GUID in it gets the same
                        // throwable and one progress report each. The empty list then lets the
                        // chain continue.
                        Throwable throwable = (Throwable) input;
                        ArrayList guids = (ArrayList) this.source;
                        Log.e("LookHandler", "Get look metadata failed. guids=" + guids, throwable);
                        for (String guid : (ArrayList<String>) guids) {
                            this.results.put(guid, throwable);
                            LookHandler.reportDownloadProgress((LookHandler.DownloadLooksCallback) this.callback, this.counter,
                                    this.totalCount);
                        }
                        return Collections.emptyList();
                    }
                case 1:
                    {
                        Throwable throwable = (Throwable) input;
                        // A SkipCallbackException marks a cancellation and is rethrown unchanged,
                        // so it neither records a result nor reports progress.
                        boolean canceled = throwable instanceof SkipCallbackException;
                        String guid = (String) this.source;
                        if (canceled) {
                            Log.w("LookHandler", "[downloadLooks] canceled. guid=" + guid, throwable);
                            throw throwable;
                        }
                        Log.e("LookHandler", "[downloadLooks] download look failed. guid=" + guid, throwable);
                        this.results.put(guid, throwable);
                        LookHandler.reportDownloadProgress((LookHandler.DownloadLooksCallback) this.callback, this.counter,
                                this.totalCount);
                        // An absent Optional takes the place of the failed look.
                        return Optional.absent();
                    }
                case 2:
                    {
                        // Keeps only the SKU sets that were found and have items, then maps them.
                        ConcurrentHashMap skuSetInfos = (ConcurrentHashMap) input;
                        // Each pair in source is a GUID and a SKU set id, in the order that test
                        // reads them.
                        Observable skuSetIdObservable = Observable.fromIterable((List) this.source);
                        SkuSetDownloadFunction skuSetFilter = new SkuSetDownloadFunction(skuSetInfos, this.results,
                                (SkuHandler.DownloadSkuSetsCallback) this.callback, this.counter, this.totalCount);
                        io.reactivex.internal.operators.observable.ObservableFilter filtered = new io.reactivex.internal.operators.observable.ObservableFilter<>(skuSetIdObservable,
                                skuSetFilter);
                        ConcurrentCacheFunction mapper = new ConcurrentCacheFunction(skuSetInfos, 3);
                        return new ObservableMap<>(filtered, mapper);
                    }
                case 4:
                    {
                        ConcurrentHashMap mappedGuids = (ConcurrentHashMap) input;
                        Iterator iterator = ((HashSet) this.source).iterator();
                        // Unmapped GUIDs are only flagged, so one progress post covers all of
                        // them. For example, 3 unmapped GUIDs raise the counter by 3 and post
                        // once.
                        int failed = 0;
                        AtomicInteger counter;
                        while (true) {
                            boolean hasNext = iterator.hasNext();
                            counter = this.counter;
                            if (!hasNext) {
                                break;
                            }
                            String guid = (String) iterator.next();
                            if (!mappedGuids.containsKey(guid)) {
                                counter.incrementAndGet();
                                ProductMappingFailedException exception = new ProductMappingFailedException(StringHelper.concat("Can't map GUID=",
                                        guid));
                                this.results.put(guid, exception);
                                failed = 1;
                            }
                        }
                        if (failed != 0) {
                            PfCommons.post(new CounterProgressRunnable((ProgressCallback) this.callback, counter, this.totalCount, 2));
                        }
                        // The mapped entries are passed on whether or not some GUIDs failed.
                        return mappedGuids.entrySet();
                    }
                case 5:
                    {
                        // The info for one SKU set could not be read, so the throwable is recorded
                        // under its set id and counted through a progress post.
                        Throwable t = (Throwable) input;
                        String setId = (String) this.source;
                        Log.e("SkuHandler", "[downloadSkuSets] get downloaded SkuSetInfo failed, skuSetId=" + setId, t);
                        this.results.put(setId, t);
                        PfCommons.post(new DownloadProgressRunnable((SkuHandler.DownloadSkuSetsCallback) this.callback,
                                this.counter, this.totalCount, 1));
                        return Collections.emptyList();
                    }
                default:
                    {
                        // An insert failure covers every entry of original GUID and SKU GUID in
                        // the list. Each entry is logged, counted and recorded under its original
                        // GUID, and then a single progress post reports the new counter.
                        Throwable throwable = (Throwable) input;
                        Iterator iterator = ((ImmutableList) this.source).iterator();
                        AtomicInteger counter;
                        while (true) {
                            boolean hasNext = iterator.hasNext();
                            counter = this.counter;
                            if (!hasNext) {
                                break;
                            }
                            Map.Entry entry = (Map.Entry) iterator.next();
                            Log.e("SkuHandler",
                                    "Download SKU by GUID failed (insert DB). original GUID=" + (String) entry.getKey()
                                    + ", SKU GUID=" + (String) entry.getValue(), throwable);
                            counter.incrementAndGet();
                            String key = (String) entry.getKey();
                            this.results.put(key, throwable);
                        }
                        PfCommons.post(new CounterProgressRunnable((ProgressCallback) this.callback, counter, this.totalCount, 5));
                        return Collections.emptyList();
                    }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean test(Object input) {
        Pair setIds = (Pair) input;
        String guid = (String) setIds.first;
        String skuSetId = (String) setIds.second;

        // The set is looked up by SKU set id, but failures are stored under the pair's first GUID.
        SkuResponse.SkuPayload skuSetInfo = (SkuResponse.SkuPayload) this.results.get(skuSetId);
        ConcurrentHashMap skuSetDownloadResults = (ConcurrentHashMap) this.source;
        boolean isExists = false;

        // A missing set gets an error and a progress post, like the empty-items branch below.
        if (skuSetInfo == null) {
            Log.d("SkuHandler", "[downloadSkuSets] sku set not found, id=" + guid);
            skuSetDownloadResults.put(guid,
                    new SkuSetNotFoundException(StringHelper.concat("Can't find SKU set GUID=", guid)));
            PfCommons.post(new DownloadProgressRunnable(((SkuHandler.DownloadSkuSetsCallback) this.callback), this.counter, this.totalCount, 2));
        }
        else if (skuSetInfo.getItems().isEmpty()) {
            skuSetDownloadResults.put(guid, new ContentIssueException("SKU set item is empty."));
            DownloadProgressRunnable progressRunnable = new DownloadProgressRunnable(((SkuHandler.DownloadSkuSetsCallback) this.callback), this.counter, this.totalCount, 2);
            PfCommons.post(progressRunnable);
        }
        else {
            // Only a set that was found and has at least one item passes the filter to the mapper.
            isExists = true;
        }

        return isExists;
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure turns the cast into a no-op, so the caught throwable propagates with its own
        // type.
        throw (T) thrown;
    }
}
