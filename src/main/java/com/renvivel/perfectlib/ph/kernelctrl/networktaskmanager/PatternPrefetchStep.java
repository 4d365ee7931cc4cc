/*
 * Passes a look load request through unchanged, after optionally marking id system guids in its
 * template data. When shouldPrefetch is set, it collects the guids of all pattern templates
 * followed by those of all template references. It keeps the guids found in the id system table
 * and puts an ID_SYSTEM template entry for each into the template entry map. The stream runs to
 * completion on the calling thread before the request is returned.
 */
package com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager;

import com.renvivel.perfectlib.photo.template.TemplateUtils;
import com.google.common.base.Function;
import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.BlockingMultiObserver;
import io.reactivex.internal.operators.observable.ObservableDoOnEach;
import io.reactivex.internal.operators.observable.ObservableFilter;
import io.reactivex.internal.operators.observable.ObservableIgnoreElementsCompletable;
import io.reactivex.internal.operators.observable.ObservableMap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;

public final class PatternPrefetchStep implements Function {
    public final boolean shouldPrefetch;

    public PatternPrefetchStep(final boolean shouldPrefetch) {
        this.shouldPrefetch = shouldPrefetch;
    }

    @Override
    public final Object apply(final Object request) {
        final DownloadMakeupHandle.LookLoadRequest loadRequest = (DownloadMakeupHandle.LookLoadRequest) request;
        ExecutorService executorService = DownloadMakeupHandle.EXECUTOR;
        if (shouldPrefetch) {
            final TemplateUtils.TemplateData templateData = loadRequest.look.templateData;
            final HashMap templateEntries = templateData.templateEntries;
            final ArrayList patternTemplates = templateData.patternTemplates;
            final ArrayList templateReferences = templateData.templateReferences;
            // Registers every referenced guid known to the id system as an id system entry, blocking until done.
            final Observable patternSource = Observable.fromIterable(patternTemplates);
            final ObservableMap patternGuids = new ObservableMap<>(patternSource, new DownloadStepFunctions(2));
            final Observable referenceSource = Observable.fromIterable(templateReferences);
            // concat keeps pattern guids ahead of reference guids; a guid present in both passes
            // twice, and its entry is simply put again.
            final Observable guids = Observable.concat(patternGuids, new ObservableMap<>(referenceSource, new DownloadStepFunctions(3)));
            final ObservableFilter knownGuids = new ObservableFilter<>(guids, new DownloadStepFunctions(1));
            final ResultConsumer entryRegistrar = new ResultConsumer(templateEntries, 0);
            final Consumer onError = Functions.emptyConsumer();
            final Action onComplete = Functions.EMPTY_ACTION;
            // Entries are added in the onNext hook, and the error hook is empty, but an error
            // still reaches the blocking observer, whose blockingGet rethrows it.
            final ObservableDoOnEach registered = new ObservableDoOnEach<>(knownGuids, entryRegistrar, onError, onComplete, onComplete);
            final Completable completable = new ObservableIgnoreElementsCompletable<>(registered);
            final BlockingMultiObserver observer = new BlockingMultiObserver<>();
            completable.subscribe(observer);
            // Blocking means the caller's thread runs the database lookups, and the entry map is
            // complete by the time the request is returned.
            observer.blockingGet();
        }
        return loadRequest;
    }
}
