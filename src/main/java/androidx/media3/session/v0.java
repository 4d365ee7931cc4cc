/*
 * Delivers a finished SettableFuture's value to a legacy browser result: kind 0 sends a single
 * MediaBrowserCompat.MediaItem, and any other kind sends a list converted by MediaUtils.g. A
 * cancelled, failed or interrupted future is logged and answered with null, so the result is sent
 * in every path.
 */
package androidx.media3.session;

import androidx.media3.common.util.Log;
import androidx.media3.session.legacy.MediaBrowserCompat;
import androidx.media3.session.legacy.MediaBrowserServiceCompat;

import com.google.common.util.concurrent.SettableFuture;

import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;

public final class v0 implements Runnable {
    public final int b;
    public final SettableFuture c;
    public final MediaBrowserServiceCompat.Result d;

    public v0(SettableFuture settableFuture, MediaBrowserServiceCompat.Result result, int kind) {
        this.b = kind;
        this.c = settableFuture;
        this.d = result;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.b) {
            case 0: {
                MediaBrowserServiceCompat.Result result = this.d;
                int legacyStubValue = MediaLibraryServiceLegacyStub.p;
                try {
                    // t0 and u0 register this object as a listener on c, so c is complete when
                    // this runs and get() returns without waiting.
                    result.f((MediaBrowserCompat.MediaItem) this.c.get());
                    return;
                } catch (CancellationException | ExecutionException | InterruptedException e) {
                    Log.h("Library operation failed", e);
                    result.f(null);
                    return;
                }
            }
            default: {
                MediaBrowserServiceCompat.Result result = this.d;
                int legacyStubValue = MediaLibraryServiceLegacyStub.p;
                try {
                    List list = (List) this.c.get();
                    // A null list is sent as null instead of being converted.
                    result.f(list == null ? null : MediaUtils.g(list));
                    return;
                } catch (CancellationException | ExecutionException | InterruptedException e) {
                    Log.h("Library operation failed", e);
                    result.f(null);
                    return;
                }
            }
        }
    }
}
