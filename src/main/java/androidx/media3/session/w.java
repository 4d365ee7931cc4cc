package androidx.media3.session;

import android.os.IBinder;

/**
 * When the session's binder dies, gets the controller and passes an e2 of kind 1, built from that
 * controller, to its m0.
 */
public final class w implements IBinder.DeathRecipient {
    public final MediaControllerImplBase a;

    public w(MediaControllerImplBase mediaControllerImplBase) {
        this.a = mediaControllerImplBase;
    }

    @Override // android.os.IBinder.DeathRecipient
    public final void binderDied() {
        MediaController instance = this.a.getInstance();
        MediaController callbackInstance = this.a.getInstance();
        // getInstance is read a second time and null-checked by getClass() before the e2 is built.
        callbackInstance.getClass();
        instance.m0(new e2(callbackInstance, 1));
    }
}
