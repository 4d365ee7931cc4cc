/*
 * Handles a failed SDK init or release by marking PerfectLib as RELEASED and failing the given
 * SettableFuture with the same throwable. Mode 0, for release, also resets the listed shared
 * static fields to defaults and uninstalls the file loggers before failing the future. Any other
 * mode, for init, only changes the state and logs the error.
 */
package com.renvivel.perfectlib;

import com.torletro.clgpuimage.GPUImageRenderer;
import com.renvivel.common.logger.FileLogManager;
import com.renvivel.common.utility.Log;
import com.renvivel.perfectlib.core.ApplyEffectParams;
import com.renvivel.perfectlib.developermode.WatermarkBlender;
import com.renvivel.perfectlib.ymk.clflurry.CountlyReporter;
import com.google.common.util.concurrent.SettableFuture;
import io.reactivex.functions.Consumer;

import java.util.Collections;

public final class SdkStateErrorConsumer implements Consumer {
    public final int mode;
    public final SettableFuture future;

    public SdkStateErrorConsumer(SettableFuture settableFuture, int mode) {
        this.mode = mode;
        this.future = settableFuture;
    }

    @Override
    public void accept(Object object) {
        Throwable throwable = (Throwable) object;
        switch (this.mode) {
            case 0: {
                // Reset the SDK state after a failed release.
                PerfectLib.state = PerfectLib.State.RELEASED;
                // New objects replace the old parameter and hand functionality holders, and both
                // sets become empty, so nothing set before the failure stays in these fields.
                PerfectLib.effectParams = new ApplyEffectParams();
                PerfectLib.photoMakeupParams = new ApplyEffectParams();
                PerfectLib.handFunctionalities = new HandFunctionalities();
                PerfectLib.functionalities = Collections.emptySet();
                PerfectLib.config = Configuration.DEFAULT;
                CountlyReporter.instance = null;
                GPUImageRenderer.developerModeEnabled = false;
                WatermarkBlender.enabled = false;
                PerfectLib.enabledAiFaceConditions = Collections.emptySet();
                Log.e("PerfectLib", "SDK release failed.", throwable);
                // File loggers are uninstalled after the error has been logged, so the failure
                // message is written before they are removed.
                FileLogManager.uninstallAll();
                // The future is failed last, so by the time it completes every reset above has
                // already been applied.
                this.future.setException(throwable);
                return;
            }
            default: {
                // Unlike the release path, an init failure leaves the params, config, reporter and
                // loggers as they were.
                PerfectLib.state = PerfectLib.State.RELEASED;
                Log.e("PerfectLib", "SDK init failed.", throwable);
                this.future.setException(throwable);
                return;
            }
        }
    }
}
