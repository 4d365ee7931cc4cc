/*
 * Swaps the background payload on the controller's background helper and, when the new payload is
 * non-null, pushes its still frames to the filters. A null payload clears the layers and uploads
 * nothing.
 */
package com.renvivel.perfectlib.makeupcam.camera;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ApplyBackgroundTask implements Runnable {

    @NonNull
    public final LiveMakeupCtrl controller;

    @Nullable
    public final BackgroundPayload payload;

    public ApplyBackgroundTask(@NonNull LiveMakeupCtrl controller,
                               @Nullable BackgroundPayload payload) {
        this.controller = controller;
        this.payload = payload;
    }

    @Override
    public final void run() {
        final BackgroundHelper helper = controller.backgroundHelper;
        final BackgroundPayload payload = this.payload;
        helper.updatePayload(payload);
        if (payload != null) {
            helper.uploadFrames();
        }
    }
}
