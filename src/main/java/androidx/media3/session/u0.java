/*
 * Answers legacy browser requests after a command check, sending a null result when the controller
 * lacks the command. Kind 0 fetches a parent's children, paged when the extras ask for a valid
 * page, and delivers them through a kind-1 v0. Kind 1 records a search request on the controller's
 * legacy callback and starts the library's search step. The two constructors differ only in the
 * order of their String and Bundle parameters, and that order is what selects the kind.
 */
package androidx.media3.session;

import android.os.BadParcelableException;
import android.os.Bundle;

import androidx.media3.common.util.Assertions;
import androidx.media3.common.util.Util;
import androidx.media3.session.legacy.MediaBrowserServiceCompat;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.MoreExecutors;
import com.google.common.util.concurrent.SettableFuture;

public final class u0 implements Runnable {
    public final int b;
    public final MediaSession.ControllerInfo d;
    public final MediaBrowserServiceCompat.Result e;
    public final Bundle g;
    public final String f;
    public final MediaLibraryServiceLegacyStub c;

    public u0(MediaLibraryServiceLegacyStub mediaLibraryServiceLegacyStub, MediaSession.ControllerInfo controllerInfo, MediaBrowserServiceCompat.Result result, Bundle bundle, String str) {
        this.b = 0;
        this.c = mediaLibraryServiceLegacyStub;
        this.d = controllerInfo;
        this.e = result;
        this.g = bundle;
        this.f = str;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.b) {
            case 0: {
                MediaLibraryServiceLegacyStub mediaLibraryServiceLegacyStub = this.c;
                MediaSession.ControllerInfo controllerInfo = this.d;
                MediaBrowserServiceCompat.Result result = this.e;
                Bundle bundle = this.g;
                String parentId = this.f;
                int legacyStubValue = MediaLibraryServiceLegacyStub.p;
                // Code 50003 gates the children request.
                if (!((ConnectedControllersManager) mediaLibraryServiceLegacyStub.getConnectedControllersManager()).l(controllerInfo, 50003)) {
                    result.f(null);
                    return;
                }
                MediaLibrarySessionImpl mediaLibrarySessionImpl = mediaLibraryServiceLegacyStub.o;
                if (bundle != null) {
                    // The session context's class loader is set before any read, and a
                    // BadParcelableException while reading falls through to the unpaged request.
                    bundle.setClassLoader(mediaLibrarySessionImpl.getContext().getClassLoader());
                    try {
                        int page = bundle.getInt("android.media.browse.extra.PAGE");
                        int pageSize = bundle.getInt("android.media.browse.extra.PAGE_SIZE");
                        // getInt returns 0 for a missing key, so extras without a page size fall
                        // through to the unpaged path; for example page 2 with size 20 requests
                        // items for page 2 of size 20, while page -1 or size 0 fall back.
                        if (page >= 0 && pageSize > 0) {
                            // Util.X maps the library future through s0 kind 1 and a kind-1 v0
                            // sends the converted list, or null on failure, to the browser result.
                            SettableFuture childrenFuture = Util.X(mediaLibrarySessionImpl.C(controllerInfo, parentId, page, pageSize, LegacyConversions.j(mediaLibrarySessionImpl.getContext(), bundle)), new s0(mediaLibraryServiceLegacyStub, 1));
                            childrenFuture.c(new v0(childrenFuture, result, 1), MoreExecutors.a());
                            return;
                        }
                    } catch (BadParcelableException ignored) {
                    }
                }
                // Page 0 with Integer.MAX_VALUE as the page size and no extras asks for all children at once.
                SettableFuture childrenFuture = Util.X(mediaLibrarySessionImpl.C(controllerInfo, parentId, 0, Integer.MAX_VALUE, null), new s0(mediaLibraryServiceLegacyStub, 1));
                childrenFuture.c(new v0(childrenFuture, result, 1), MoreExecutors.a());
                return;
            }
            default: {
                MediaLibraryServiceLegacyStub mediaLibraryServiceLegacyStub = this.c;
                MediaSession.ControllerInfo controllerInfo = this.d;
                MediaBrowserServiceCompat.Result result = this.e;
                String query = this.f;
                Bundle bundle = this.g;
                int legacyStubValue = MediaLibraryServiceLegacyStub.p;
                // Code 50005 gates the search request.
                if (!((ConnectedControllersManager) mediaLibraryServiceLegacyStub.getConnectedControllersManager()).l(controllerInfo, 50005)) {
                    result.f(null);
                    return;
                }
                MediaSession.ControllerCb controllerCb = controllerInfo.getControllerCb();
                // The controller's callback must exist and is cast to BrowserLegacyCb, so this
                // branch assumes a legacy browser controller.
                Assertions.h(controllerCb);
                MediaLibraryServiceLegacyStub.BrowserLegacyCb browserLegacyCb = (MediaLibraryServiceLegacyStub.BrowserLegacyCb) controllerCb;
                // The request is appended to the callback's list c while holding its lock a,
                // keeping the query, extras, remote user info and browser result together.
                synchronized (browserLegacyCb.a) {
                    browserLegacyCb.c.add(new MediaLibraryServiceLegacyStub.SearchRequest(controllerInfo, controllerInfo.getRemoteUserInfo(), query, bundle, result));
                }
                LegacyConversions.j(mediaLibraryServiceLegacyStub.o.getContext(), bundle);
                MediaLibrarySessionImpl mediaLibrarySessionImpl = mediaLibraryServiceLegacyStub.o;
                mediaLibrarySessionImpl.x(controllerInfo);
                mediaLibrarySessionImpl.G.getClass();
                // An already-completed LibraryResult.b(-6) future gets x0 kind 1 attached on an
                // f_2 executor.
                ListenableFuture searchFuture = Futures.d(LibraryResult.b(-6));
                searchFuture.c(new x0(mediaLibrarySessionImpl, searchFuture, controllerInfo, 1), new f_2(mediaLibrarySessionImpl, 1));
                return;
            }
        }
    }

    public u0(MediaLibraryServiceLegacyStub mediaLibraryServiceLegacyStub, MediaSession.ControllerInfo controllerInfo, MediaBrowserServiceCompat.Result result, String str, Bundle bundle) {
        this.b = 1;
        this.c = mediaLibraryServiceLegacyStub;
        this.d = controllerInfo;
        this.e = result;
        this.f = str;
        this.g = bundle;
    }
}
