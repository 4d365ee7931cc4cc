/*
 * Applies its stored pair to a PlayerWrapper by calling r with the int first and the boolean
 * second, the reverse of the constructor's order.
 */
package androidx.media3.session;

import androidx.media3.common.util.Consumer;

public final class w1_2 implements Consumer {
    public final boolean b;
    public final int c;

    public w1_2(boolean enabled, int value) {
        this.b = enabled;
        this.c = value;
    }

    @Override // androidx.media3.common.util.Consumer
    public final void accept(Object obj) {
        int stubValue = MediaSessionStub.m;
        ((PlayerWrapper) obj).r(this.c, this.b);
    }
}
