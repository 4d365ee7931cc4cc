/*
 * Copies a stored boolean onto the target's flag field when run.
 */
package com.torletro.clgpuimage.cosmetic;

final class SetFlagTask implements Runnable {
    public boolean flag;
    public CLMakeupLiveFilter target;

    public final void run() {
        this.target.flag = this.flag;
    }

    public SetFlagTask() {}
}
