/*
 * Holds two integers: as a Consumer it applies them to a PlayerWrapper through O for kind 0 or X
 * for any other kind, and as a listener event it calls Y with them no matter which kind is set.
 */
package androidx.media3.session;

import androidx.media3.common.Player;
import androidx.media3.common.util.Consumer;
import androidx.media3.common.util.ListenerSet;

public final class v1 implements Consumer, ListenerSet.Event {
    public final int b;
    public final int c;
    public final int d;

    public v1(int first, int second, int kind) {
        this.b = kind;
        this.c = first;
        this.d = second;
    }

    @Override // androidx.media3.common.util.Consumer
    public void accept(Object obj) {
        switch (this.b) {
            case 0: {
                int stubValue = MediaSessionStub.m;
                ((PlayerWrapper) obj).O(this.c, this.d);
                return;
            }
            default: {
                int stubValue = MediaSessionStub.m;
                ((PlayerWrapper) obj).X(this.c, this.d);
                return;
            }
        }
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public void invoke(Object obj) {
        ((Player.Listener) obj).Y(this.c, this.d);
    }
}
