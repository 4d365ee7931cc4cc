/*
 * Runs one of two completion steps picked by selector. A non-zero selector passes two concurrent
 * maps to a SKU-set download callback. Zero runs an optionally held action, commits preference
 * edits and posts a progress task to a sync callback.
 */
package com.renvivel.perfectlib;

import android.content.SharedPreferences;

import com.renvivel.common.PfCommons;
import io.reactivex.functions.Action;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicReference;

public final class CompletionAction implements Action {
    public final Object extra;
    public final Object payload;
    public final int selector;
    public final Object target;

    @Override
    public final void run() throws Exception {
        int selector = this.selector;
        if (selector != 0) {
            ConcurrentHashMap result = (ConcurrentHashMap) this.payload;
            ConcurrentHashMap errors = (ConcurrentHashMap) this.extra;
            ((SkuHandler.DownloadSkuSetsCallback) this.target).onComplete(result, errors);
            return;
        }
        // If the held action throws, the exception leaves run before the commit and the post, so
        // the edits stay uncommitted.
        Action task = (Action) ((AtomicReference) this.target).get();
        if (task != null) {
            task.run();
        }
        ((SharedPreferences.Editor) this.payload).commit();
        PfCommons.post(new LicenseProgressTask((RecommendationHandler.SyncServerCallback) this.extra, 4));
    }

    public CompletionAction(Object target, Object payload, Object extra, int selector) {
        this.selector = selector;
        this.target = target;
        this.payload = payload;
        this.extra = extra;
    }
}
