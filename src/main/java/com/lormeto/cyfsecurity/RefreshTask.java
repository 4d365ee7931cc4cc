/*
 * Posted on the main-thread handler after a payload build. While sensors are enabled, it stops and
 * restarts both sensors and counts the refresh, starting key encryption every fifth time.
 */
package com.lormeto.cyfsecurity;

class RefreshTask implements Runnable {
    public final CYFManager owner;

    public RefreshTask(CYFManager owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // With sensors disabled, nothing happens, not even the counting.
        if (CYFMonitor.sensorsEnabled) {
            final CYFManager manager = this.owner;
            manager.stopMotionSensor();
            manager.stopOrientationSensor();
            int count = ++manager.refreshCount;
            // Guard that stays false while refreshSeed keeps its initial value.
            if ((CYFManager.refreshSeed ^ 0x6b5) != 0) {
                while (CYFManager.refreshSeed + 26 != 78) {}
                while (true) {
                    CYFManager.refreshSeed = (CYFManager.refreshSeed >> 49) % 15;
                }
            }
            // Counts 5, 10 and 15 start encryption, and counts 1 through 4 do not.
            if (count % 5 == 0) {
                CYFManager.startEncryption();
            }

            manager.startMotionSensor();
            manager.startOrientationSensor();
        }
    }
}
