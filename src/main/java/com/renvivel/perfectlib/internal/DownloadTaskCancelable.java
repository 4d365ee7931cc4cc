/*
 * Acts as a cancellation token for download work. RxJava disposables are gathered into one
 * CompositeDisposable, and cancel() disposes all of them. throwIfCanceled lets running code stop
 * by throwing SkipCallbackException once the token is cancelled, and isCanceled also checks the
 * tracked download handles. A nop instance ignores every call and never reports cancellation.
 */
package com.renvivel.perfectlib.internal;

import com.renvivel.common.network.DownloadHandle;
import com.renvivel.common.utility.Log;
import com.renvivel.perfectlib.Cancelable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

public final class DownloadTaskCancelable implements Cancelable {

    /**
     * Shared no-op token for callers that need a Cancelable but have nothing to cancel.
     */
    public static final DownloadTaskCancelable NOP_CANCELABLE = new DownloadTaskCancelable(true, "NOP");
    public final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * isCanceled iterates this set while synchronized on disposables.
     */
    public final HashSet<DownloadHandle> handles = new HashSet<>();
    public final String name;
    public final boolean nop;

    public DownloadTaskCancelable(String name) {
        this(false, name);
    }

    public DownloadTaskCancelable(boolean nop, String name) {
        this.nop = nop;
        this.name = name;
    }

    /**
     * Once the composite has been disposed, CompositeDisposable disposes any disposable added
     * later right away instead of keeping it.
     */
    public void addDisposables(List<Disposable> list) {
        if (nop) {
            return;
        }
        Log.println(3, "DownloadTaskCancelable", "[addDisposables] add " + list.size() + " disposables");

        for (Disposable disposable : list) {
            disposables.add(disposable);
        }

    }

    public void addDisposableArray(Disposable... disposableArray) {
        addDisposables(Arrays.asList(disposableArray));
    }

    /**
     * Throws only after cancel() has disposed the composite. A nop token never throws.
     */
    public void throwIfCanceled() {
        if (nop) {
            return;
        }
        if (!disposables.isDisposed()) {
            return;
        }
        throw new SkipCallbackException("Cancelable had been canceled.");
    }

    @Override
    public void cancel() {
        if (nop) {
            return;
        }
        disposables.dispose();
    }

    @Override
    public boolean isCanceled() {
        if (nop) {
            return false;
        }
        if (!disposables.isDisposed()) {
            return false;
        }
        // After disposal, an empty handle set counts as cancelled. Otherwise the token is
        // cancelled only if at least one handle reports it, so a disposed token whose handles are
        // all still live returns false.
        synchronized (disposables) {
            if (handles.isEmpty()) {
                return true;
            }
            for (DownloadHandle handle : handles) {
                if (handle.isCancelled()) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public String toString() {
        return "DownloadTaskCancelable name:" + name;
    }
}
