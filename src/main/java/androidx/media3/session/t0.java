/*
 * Runs one of eight jobs chosen by the kind field b, each reading c, d and e as different types.
 * Library kinds 1 and 2 first check that the legacy controller holds a specific command code, then
 * call the library session; kind 1 converts the result through s0 and delivers it with a kind-0
 * v0, while kind 2 chains a kind-3 t0. Kind 5 wraps another runnable so the session's x field
 * names the calling controller only while that runnable runs; s_2 uses it around a kind-7 task,
 * which is the default branch here. Kind 4 sends a notification's custom action to a controller,
 * and kind 6 handles a deferred media key event.
 */
package androidx.media3.session;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.KeyEvent;

import androidx.media3.common.MediaItem;
import androidx.media3.common.util.Assertions;
import androidx.media3.common.util.Log;
import androidx.media3.common.util.Util;
import androidx.media3.session.legacy.MediaBrowserServiceCompat;
import androidx.media3.session.legacy.MediaSessionManager;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.MoreExecutors;
import com.google.common.util.concurrent.SettableFuture;

import java.util.Iterator;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;

public final class t0 implements Runnable {
    public final int b;
    public final Object c;
    public final Object d;
    public final Object e;

    /**
     * Arguments go to c, d, e and b in that order; run() decides their types from b.
     */
    public t0(Object target, Object info, Object extra, int kind) {
        this.b = kind;
        this.c = target;
        this.d = info;
        this.e = extra;
    }

    /**
     * Fixes kind 4; the notification manager argument is not kept, and the controller, action
     * string and extras go to c, d and e.
     */
    public t0(MediaNotificationManager mediaNotificationManager, MediaController mediaController, String str, Bundle bundle) {
        this.b = 4;
        this.c = mediaController;
        this.d = str;
        this.e = bundle;
    }

    /**
     * Fixes kind 1 with the stub in c, controller in d and browser result in e; the trailing
     * String is not kept.
     */
    public t0(MediaLibraryServiceLegacyStub mediaLibraryServiceLegacyStub, MediaSession.ControllerInfo controllerInfo, MediaBrowserServiceCompat.Result result, String str) {
        this.b = 1;
        this.c = mediaLibraryServiceLegacyStub;
        this.d = controllerInfo;
        this.e = result;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Object extra = this.e;
        Object info = this.d;
        Object target = this.c;
        switch (this.b) {
            // Futures.b waits for the bitmap future, and a cancelled or failed load is logged and
            // replaced by null, so the SettableFuture in d is still completed with an item built
            // without artwork.
            case 0: {
                ListenableFuture future = (ListenableFuture) target;
                int legacyStubValue = MediaLibraryServiceLegacyStub.p;
                Bitmap bitmap;
                try {
                    bitmap = (Bitmap) Futures.b(future);
                } catch (CancellationException | ExecutionException e) {
                    Log.c("failed to get bitmap", e);
                    bitmap = null;
                }
                ((SettableFuture) info).p(LegacyConversions.a((MediaItem) extra, bitmap));
                return;
            }
            case 1: {
                int legacyStubValue = MediaLibraryServiceLegacyStub.p;
                MediaLibraryServiceLegacyStub mediaLibraryServiceLegacyStub = (MediaLibraryServiceLegacyStub) target;
                ConnectedControllersManager connectedControllersManager = (ConnectedControllersManager) mediaLibraryServiceLegacyStub.getConnectedControllersManager();
                MediaSession.ControllerInfo controllerInfo = (MediaSession.ControllerInfo) info;
                // A controller without command 50004 gets a null result at once and the library
                // session is never called.
                if (!connectedControllersManager.l(controllerInfo, 50004)) {
                    ((MediaBrowserServiceCompat.Result) extra).f(null);
                    return;
                }
                MediaLibrarySessionImpl mediaLibrarySessionImpl = mediaLibraryServiceLegacyStub.o;
                mediaLibrarySessionImpl.x(controllerInfo);
                mediaLibrarySessionImpl.G.getClass();
                ListenableFuture callbackFuture = MediaLibraryService$MediaLibrarySession.Callback.c();
                // x0 kind 0 is registered on the callback future with an f_2 executor, while
                // separately Util.X maps the same future through s0 kind 0 and a kind-0 v0 sends
                // the mapped item, or null on failure, to the browser result.
                callbackFuture.c(new x0(mediaLibrarySessionImpl, callbackFuture, controllerInfo, 0), new f_2(mediaLibrarySessionImpl, 1));
                SettableFuture itemFuture = Util.X(callbackFuture, new s0(mediaLibraryServiceLegacyStub, 0));
                itemFuture.c(new v0(itemFuture, (MediaBrowserServiceCompat.Result) extra, 0), MoreExecutors.a());
                return;
            }
            case 2: {
                int legacyStubValue = MediaLibraryServiceLegacyStub.p;
                MediaLibraryServiceLegacyStub mediaLibraryServiceLegacyStub = (MediaLibraryServiceLegacyStub) target;
                ConnectedControllersManager connectedControllersManager = (ConnectedControllersManager) mediaLibraryServiceLegacyStub.getConnectedControllersManager();
                MediaSession.ControllerInfo controllerInfo = (MediaSession.ControllerInfo) info;
                // Unlike kind 1, a denied 50002 check returns without touching any result object.
                if (connectedControllersManager.l(controllerInfo, 50002)) {
                    MediaLibrarySessionImpl mediaLibrarySessionImpl = mediaLibraryServiceLegacyStub.o;
                    mediaLibrarySessionImpl.x(controllerInfo);
                    mediaLibrarySessionImpl.G.getClass();
                    // An already-completed LibraryResult with code 0 and the current
                    // elapsed-realtime value triggers a kind-3 t0 on an f_2 executor, which passes
                    // the controller and the string from e to F.
                    Futures.d(new LibraryResult(0, SystemClock.elapsedRealtime(), null, null, null, 1)).c(new t0(mediaLibrarySessionImpl, controllerInfo, (String) extra, 3), new f_2(mediaLibrarySessionImpl, 1));
                    return;
                }
                return;
            }
            case 3: {
                int libraryValue = MediaLibrarySessionImpl.K;
                ((MediaLibrarySessionImpl) target).F((MediaSession.ControllerInfo) info, (String) extra);
                return;
            }
            case 4: {
                MediaController mediaController = (MediaController) target;
                // Looks for an available command whose a is 0 and whose b equals the action
                // string; with no match the loop ends with null and nothing is sent.
                Iterator iterator = mediaController.getAvailableSessionCommands().a.m_4();
                String customAction = (String) info;
                SessionCommand matchingCommand = null;
                while (true) {
                    if (!iterator.hasNext()) {
                        break;
                    }
                    SessionCommand candidate = (SessionCommand) iterator.next();
                    if (candidate.a == 0 && candidate.b.equals(customAction)) {
                        matchingCommand = candidate;
                        break;
                    }
                }
                if (matchingCommand == null) {
                    return;
                }
                SessionCommands availableSessionCommands = mediaController.getAvailableSessionCommands();
                availableSessionCommands.getClass();
                // Re-reads the available commands and sends only when the matched command is still
                // contained there.
                if (availableSessionCommands.a.contains(matchingCommand)) {
                    SessionCommand customCommand = new SessionCommand(customAction, (Bundle) extra);
                    Bundle bundle = Bundle.EMPTY;
                    mediaController.n0();
                    // The command built from the action string and extras must have a equal to 0,
                    // or the assertion fails before anything is sent.
                    Assertions.b(customCommand.a == 0, "command must be a custom command");
                    MediaController.MediaControllerImpl mediaControllerImpl = mediaController.c;
                    // A disconnected controller gets an immediate SessionResult with code -100
                    // instead of a remote call, and the MediaNotificationManager$1 callback for
                    // this action receives whichever future results.
                    ListenableFuture resultFuture = mediaControllerImpl.isConnected() ? mediaControllerImpl.a(customCommand, bundle) : Futures.d(new SessionResult(-100));
                    Futures.a(resultFuture, new MediaNotificationManager$1(customAction), MoreExecutors.a());
                    return;
                }
                return;
            }
            case 5: {
                MediaSessionImpl mediaSessionImpl = (MediaSessionImpl) target;
                // x names the controller only for the duration of the wrapped run and is reset to
                // null right after it.
                mediaSessionImpl.x = (MediaSession.ControllerInfo) info;
                ((Runnable) extra).run();
                mediaSessionImpl.x = null;
                return;
            }
            case 6: {
                MediaSessionImpl.MediaPlayPauseKeyHandler mediaPlayPauseKeyHandler = (MediaSessionImpl.MediaPlayPauseKeyHandler) target;
                MediaSessionImpl mediaSessionImpl = mediaPlayPauseKeyHandler.this$0;
                MediaSession.ControllerInfo controllerInfo = (MediaSession.ControllerInfo) info;
                // When l() accepts the controller, the key event goes to c with both flags false;
                // otherwise the legacy stub's D is called with an e1 of kind 7 and the
                // controller's remote user info, which getClass() null-checks first.
                if (mediaSessionImpl.l(controllerInfo)) {
                    KeyEvent keyEvent = (KeyEvent) extra;
                    mediaSessionImpl.c(keyEvent, false, false);
                } else {
                    MediaSessionManager.RemoteUserInfo remoteUserInfo = controllerInfo.getRemoteUserInfo();
                    remoteUserInfo.getClass();
                    MediaSessionLegacyStub legacyStub = mediaSessionImpl.h;
                    legacyStub.D(1, new e1(legacyStub, 7), remoteUserInfo, true);
                }
                // The handler's a field is cleared on both paths once the event has been
                // dispatched.
                mediaPlayPauseKeyHandler.a = null;
                return;
            }
            default: {
                int stubValue = MediaSessionStub.m;
                MediaSessionImpl mediaSessionImpl = (MediaSessionImpl) target;
                // When m() is true the items are dropped and the player is left unchanged.
                if (mediaSessionImpl.m()) {
                    return;
                }
                MediaSessionStub.MediaItemsWithStartPositionPlayerTask mediaItemsWithStartPositionPlayerTask = (MediaSessionStub.MediaItemsWithStartPositionPlayerTask) info;
                PlayerWrapper playerWrapper = mediaSessionImpl.getPlayerWrapper();
                MediaSession.MediaItemsWithStartPosition mediaItemsWithStartPosition = (MediaSession.MediaItemsWithStartPosition) extra;
                mediaItemsWithStartPositionPlayerTask.e(playerWrapper, mediaItemsWithStartPosition);
                return;
            }
        }
    }
}
