/*
 * Passes one PlayerInfo value to the matching Player.Listener method, with the kind field choosing
 * the pair. Kinds 0 to 19 each have their own case and any other value falls to the default, which
 * sends field y to O. Most cases forward a single field, but kind 8 forwards p.a, kind 9 the whole
 * p, and kind 11 both r and s, so adding a kind means choosing both a field and a method.
 */
package androidx.media3.session;

import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;

public final class v implements ListenerSet.Event {
    public final int b;
    public final PlayerInfo c;

    public v(PlayerInfo playerInfo, int kind) {
        this.b = kind;
        this.c = playerInfo;
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public final void invoke(Object obj) {
        // The kind must match the method meant to fire, because no check ties a case to the field
        // that changed.
        switch (this.b) {
            case 0:
                ((Player.Listener) obj).L(this.c.x);
                return;
            case 1:
                ((Player.Listener) obj).w0(this.c.v);
                return;
            case 2:
                ((Player.Listener) obj).k(this.c.g);
                return;
            case 3:
                ((Player.Listener) obj).g(this.c.h);
                return;
            case 4:
                ((Player.Listener) obj).j(this.c.i);
                return;
            case 5:
                ((Player.Listener) obj).D(this.c.m);
                return;
            case 6:
                ((Player.Listener) obj).i0(this.c.n);
                return;
            case 7:
                ((Player.Listener) obj).A(this.c.o);
                return;
            case 8:
                ((Player.Listener) obj).q(this.c.p.a);
                return;
            case 9:
                ((Player.Listener) obj).F(this.c.p);
                return;
            case 10:
                ((Player.Listener) obj).q0(this.c.q);
                return;
            case 11:
                Player.Listener listener = (Player.Listener) obj;
                PlayerInfo playerInfo = this.c;
                // Kind 11 is the only case passing two fields, r then s.
                listener.m(playerInfo.r, playerInfo.s);
                return;
            case 12:
                Player.Listener volumeListener = (Player.Listener) obj;
                PlayerInfo volumePlayerInfo = this.c;
                volumeListener.a(volumePlayerInfo.l);
                return;
            case 13:
                ((Player.Listener) obj).R(this.c.A);
                return;
            case 14:
                ((Player.Listener) obj).o0(this.c.B);
                return;
            case 15:
                ((Player.Listener) obj).t0(this.c.C);
                return;
            case 16:
                ((Player.Listener) obj).T(this.c.E);
                return;
            case 17:
                ((Player.Listener) obj).p0(this.c.D);
                return;
            case 18:
                ((Player.Listener) obj).S(this.c.z);
                return;
            case 19:
                ((Player.Listener) obj).f0(this.c.w);
                return;
            default:
                ((Player.Listener) obj).O(this.c.y);
                return;
        }
    }
}
