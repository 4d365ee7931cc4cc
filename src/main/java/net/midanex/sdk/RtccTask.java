/*
 * Runnable that runs the native-library check on the held Rtcc for kind 0, and runs its internal
 * teardown for any other kind.
 */
package net.midanex.sdk;

public final class RtccTask implements Runnable {
    public final int kind;
    public final Rtcc value;

    public RtccTask(Rtcc value, int kind){
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final void run() {
        switch (kind){
            case 0:
                Rtcc.detectMissingNativeLibs(this.value);
                return;
            default:
                Rtcc.runTeardownInternal(this.value);
        }
    }
}
