/*
 * Copies a stored float onto the target's floatValue field when run.
 */
package com.torletro.clgpuimage.cosmetic;

final class SetFloatValueTask implements Runnable {
    public float value;
    public CLMakeupLiveFilter target;

    public final void run() {
        this.target.floatValue = this.value;
    }

    public SetFloatValueTask() {}
}
