/*
 * Runnable that sets a shared AtomicBoolean to true, giving a one-way signal that other threads
 * holding the same flag can observe.
 */
package app.util;

import java.util.concurrent.atomic.AtomicBoolean;

public final class FlagSetter implements Runnable {
    public final AtomicBoolean flag;
    public final int mode;

    public FlagSetter(AtomicBoolean flag, int mode) {
        this.mode = mode;
        this.flag = flag;
    }

    @Override
    public final void run() {
        // Both modes perform the same set, so mode does not change the result; running it again
        // leaves the flag true.
        switch (this.mode) {
            case 0:
                this.flag.set(true);
                return;
            default:
                this.flag.set(true);
        }
    }
}
