/*
 * Packs three untyped objects and a kind number into one task type that several session callback
 * interfaces accept, so each method casts c, d and e to what it expects. As an async function it
 * takes a resolved value and returns a future tied to work posted to the session's application
 * handler. As a listener event it calls one player listener method, and as a remote task it sends
 * a custom command over the session binder. As a legacy session task it asks the session for a
 * future and, if a result receiver was given, attaches a listener to it. Only apply reads the kind
 * field b, so callers must pair constructor arguments with the interface that will actually be
 * invoked.
 */
package androidx.media3.session;

import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.os.ResultReceiver;

import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.common.util.Util;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.MoreExecutors;
import com.google.common.util.concurrent.SettableFuture;

import java.util.List;

public final class s_2 implements MediaControllerImplBase.RemoteSessionTask, ListenerSet.Event, MediaSessionLegacyStub.SessionTask, AsyncFunction {
    /**
     * Read only by apply: 3 selects the media-items-with-start-position branch, and every other
     * value selects the list branch.
     */
    public final int b;
    public final Object c;
    /**
     * Holds the "extra" constructor argument; the constructor writes d before e, so the argument
     * order differs from the field order.
     */
    public final Object e;
    public final Object d;

    /**
     * Arguments arrive as target, receiver, extra, kind and land in c, d, e and b respectively.
     */
    public s_2(Object target, Object receiver, Object extra, int kind) {
        this.b = kind;
        this.c = target;
        this.d = receiver;
        this.e = extra;
    }

    @Override // com.google.common.util.concurrent.AsyncFunction
    public ListenableFuture apply(Object obj) {
        // Both branches build the same two layers: an inner task that applies obj to the player,
        // wrapped in a kind-5 t0 that sets this controller as the session's current one only while
        // the inner task runs.
        switch (this.b) {
            case 3: {
                MediaSession.MediaItemsWithStartPosition mediaItemsWithStartPosition = (MediaSession.MediaItemsWithStartPosition) obj;
                int stubValue = MediaSessionStub.m;
                MediaSessionImpl mediaSessionImpl = (MediaSessionImpl) this.c;
                Handler applicationHandler = mediaSessionImpl.getApplicationHandler();
                // Kind 7 falls into t0's default branch, which does nothing when the session's m()
                // check is true and otherwise passes the items to the task together with the
                // player wrapper.
                t0 playerTaskRunnable = new t0(mediaSessionImpl, (MediaSessionStub.MediaItemsWithStartPositionPlayerTask) this.e, mediaItemsWithStartPosition, 7);
                t0 controllerRunnable = new t0(mediaSessionImpl, (MediaSession.ControllerInfo) this.d, playerTaskRunnable, 5);
                // Code 0 is the result value handed along with the runnable; it does not depend on
                // what the inner task does.
                SessionResult sessionResult = new SessionResult(0);
                String utilValue = Util.a;
                SettableFuture settableFuture = new SettableFuture();
                // The future is not completed on this thread; it is handed with the runnable and
                // result to the object posted to the application handler, and callers get it back
                // immediately.
                Util.P(applicationHandler, new androidx.camera.core.processing.c_2(settableFuture, controllerRunnable, sessionResult, 4));
                return settableFuture;
            }
            default: {
                // Here obj must be a List; it is given to a kind-10 d together with the task and
                // the calling controller.
                List list = (List) obj;
                int stubValue = MediaSessionStub.m;
                MediaSessionImpl mediaSessionImpl = (MediaSessionImpl) this.c;
                Handler applicationHandler = mediaSessionImpl.getApplicationHandler();
                d playerTask = new d(mediaSessionImpl, (MediaSessionStub.MediaItemPlayerTask) this.e, (MediaSession.ControllerInfo) this.d, list, 10);
                t0 controllerRunnable = new t0(mediaSessionImpl, (MediaSession.ControllerInfo) this.d, playerTask, 5);
                SessionResult sessionResult = new SessionResult(0);
                String utilValue = Util.a;
                SettableFuture settableFuture = new SettableFuture();
                Util.P(applicationHandler, new androidx.camera.core.processing.c_2(settableFuture, controllerRunnable, sessionResult, 4));
                return settableFuture;
            }
        }
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public void invoke(Object obj) {
        Player.Listener listener = (Player.Listener) obj;
        MediaControllerImplLegacy.ControllerInfo controllerInfo = (MediaControllerImplLegacy.ControllerInfo) this.c;
        listener.e0((Integer) this.e, controllerInfo.a.c.a, ((MediaControllerImplLegacy.ControllerInfo) this.d).a.c.a);
    }

    @Override // androidx.media3.session.MediaControllerImplBase.RemoteSessionTask
    public void d(IMediaSession iMediaSession, int seq) throws RemoteException {
        MediaControllerImplBase mediaControllerImplBase = (MediaControllerImplBase) this.c;
        Bundle bundle = (Bundle) this.e;
        SessionCommand sessionCommand = (SessionCommand) this.d;
        mediaControllerImplBase.getClass();
        iMediaSession.F2(mediaControllerImplBase.c, seq, sessionCommand.b(), bundle);
    }

    @Override // androidx.media3.session.MediaSessionLegacyStub.SessionTask
    public void b(MediaSession.ControllerInfo controllerInfo) {
        Bundle fallbackArgs;
        Bundle args = (Bundle) this.e;
        MediaSessionLegacyStub mediaSessionLegacyStub = (MediaSessionLegacyStub) this.c;
        if (args == null) {
            int legacyValue = MediaSessionLegacyStub.x;
            mediaSessionLegacyStub.getClass();
            fallbackArgs = Bundle.EMPTY;
        }
        final ListenableFuture future = mediaSessionLegacyStub.f.q(controllerInfo);
        ResultReceiver resultReceiver = (ResultReceiver) this.d;
        if (resultReceiver != null) {
            future.c(new k0(7, future, resultReceiver), MoreExecutors.a());
        }
    }

    /**
     * Fixes kind 2 and stores the bundle in e and the receiver in d, the layout b() reads.
     */
    public s_2(MediaSessionLegacyStub mediaSessionLegacyStub, SessionCommand sessionCommand, Bundle bundle, ResultReceiver resultReceiver) {
        this.b = 2;
        this.c = mediaSessionLegacyStub;
        this.e = bundle;
        this.d = resultReceiver;
    }
}
