/*
 * Notifies one player listener from a PlayerInfo and an Integer: kind 0 calls m0 with j and the
 * number, kind 1 calls e0 with the number and fields d and e, and any other kind calls h0 with the
 * number and t.
 */
package androidx.media3.session;

import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;

public final class u implements ListenerSet.Event {
    public final int b;
    public final PlayerInfo c;
    public final Integer d;

    public u(PlayerInfo playerInfo, Integer num, int kind) {
        this.b = kind;
        this.c = playerInfo;
        this.d = num;
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public final void invoke(Object obj) {
        int kind = this.b;
        Player.Listener listener = (Player.Listener) obj;
        switch (kind) {
            case 0:
                // intValue() unboxes d, so kind 0 needs a non-null Integer; kinds 1 and 2 pass the
                // Integer object itself.
                listener.m0(this.c.j, this.d.intValue());
                return;
            case 1:
                PlayerInfo playerInfo = this.c;
                listener.e0(this.d, playerInfo.d, playerInfo.e);
                return;
            default:
                listener.h0(this.d, this.c.t);
                return;
        }
    }
}
