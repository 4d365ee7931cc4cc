/*
 * Reads a LibraryResult from the given future through the session's static G and, if one comes
 * back, passes it to B with the controller and then to H with the request id; a null result does
 * nothing. Both kinds run the same steps.
 */
package androidx.media3.session;

import com.google.common.util.concurrent.ListenableFuture;

public final class w0_2 implements Runnable {
    public final int b;
    public final ListenableFuture d;
    public final MediaSession.ControllerInfo e;
    public final int f;
    public final MediaLibrarySessionImpl c;

    /**
     * Arguments arrive as session, future, controller, request id and kind, stored in c, d, e, f
     * and b.
     */
    public w0_2(MediaLibrarySessionImpl mediaLibrarySessionImpl, ListenableFuture listenableFuture, MediaSession.ControllerInfo controllerInfo, int requestId, int kind) {
        this.b = kind;
        this.c = mediaLibrarySessionImpl;
        this.d = listenableFuture;
        this.e = controllerInfo;
        this.f = requestId;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.b) {
            case 0: {
                MediaLibrarySessionImpl mediaLibrarySessionImpl = this.c;
                ListenableFuture future = this.d;
                MediaSession.ControllerInfo controllerInfo = this.e;
                int requestId = this.f;
                int libraryValue = MediaLibrarySessionImpl.K;
                mediaLibrarySessionImpl.getClass();
                // A null from G means no result is available, and the method returns without
                // calling B or H.
                LibraryResult libraryResult = (LibraryResult) MediaLibrarySessionImpl.G(future);
                if (libraryResult != null) {
                    // B is called before H for the same result, so both get it in that order.
                    mediaLibrarySessionImpl.B(controllerInfo, libraryResult);
                    MediaLibrarySessionImpl.H(requestId, libraryResult);
                    return;
                }
                return;
            }
            default: {
                MediaLibrarySessionImpl mediaLibrarySessionImpl = this.c;
                ListenableFuture future = this.d;
                MediaSession.ControllerInfo controllerInfo = this.e;
                int requestId = this.f;
                int libraryValue = MediaLibrarySessionImpl.K;
                mediaLibrarySessionImpl.getClass();
                LibraryResult libraryResult = (LibraryResult) MediaLibrarySessionImpl.G(future);
                if (libraryResult != null) {
                    mediaLibrarySessionImpl.B(controllerInfo, libraryResult);
                    MediaLibrarySessionImpl.H(requestId, libraryResult);
                    return;
                }
                return;
            }
        }
    }
}
