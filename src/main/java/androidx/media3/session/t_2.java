/*
 * Sends two integers to the session binder as a remote task; kind 0 calls U1, kind 1 calls b1 and
 * any other kind calls R0, each with the controller's c, the sequence number, then d and e.
 */
package androidx.media3.session;

import android.os.RemoteException;

public final class t_2 implements MediaControllerImplBase.RemoteSessionTask {
    public final int b;
    public final MediaControllerImplBase c;
    public final int d;
    public final int e;

    public t_2(MediaControllerImplBase mediaControllerImplBase, int first, int second, int kind) {
        this.b = kind;
        this.c = mediaControllerImplBase;
        this.d = first;
        this.e = second;
    }

    @Override // androidx.media3.session.MediaControllerImplBase.RemoteSessionTask
    public final void d(IMediaSession iMediaSession, int seq) throws RemoteException {
        // Every branch passes d before e, so swapping the first and second constructor arguments
        // swaps the values the session receives.
        switch (this.b) {
            case 0: {
                MediaControllerImplBase mediaControllerImplBase = this.c;
                iMediaSession.U1(mediaControllerImplBase.c, seq, this.d, this.e);
                return;
            }
            case 1: {
                MediaControllerImplBase mediaControllerImplBase = this.c;
                iMediaSession.b1(mediaControllerImplBase.c, seq, this.d, this.e);
                return;
            }
            default: {
                MediaControllerImplBase mediaControllerImplBase = this.c;
                iMediaSession.R0(mediaControllerImplBase.c, seq, this.d, this.e);
                return;
            }
        }
    }
}
