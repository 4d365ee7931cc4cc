/*
 * Carries a list into a session task; whichever kind is set, it returns what the session's o
 * produces for the calling controller and that list, and the sequence number is not used.
 */
package androidx.media3.session;

import java.util.List;

public final class t1 implements MediaSessionStub.SessionTask {
    public final int b;
    public final List c;

    public t1(List list, int kind) {
        this.b = kind;
        this.c = list;
    }

    @Override // androidx.media3.session.MediaSessionStub.SessionTask
    public final Object c(MediaSessionImpl mediaSessionImpl, MediaSession.ControllerInfo controllerInfo, int seq) {
        List list = this.c;
        // Both branches are identical, so the kind value does not change the result.
        switch (this.b) {
            case 0: {
                int stubValue = MediaSessionStub.m;
                return mediaSessionImpl.o(controllerInfo, list);
            }
            default: {
                int stubValue = MediaSessionStub.m;
                return mediaSessionImpl.o(controllerInfo, list);
            }
        }
    }
}
