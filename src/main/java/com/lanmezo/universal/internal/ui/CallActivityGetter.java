/*
 * Wraps one of nine CallActivity static callbacks as a no-argument Kotlin function. The integer
 * passed at construction picks the callback, so one class can stand in for several lambdas. Each
 * call to invoke forwards the stored activity to that callback and returns its result.
 */
package com.lanmezo.universal.internal.ui;

import kotlin.jvm.functions.Function0;

public final class CallActivityGetter implements Function0 {
    /**
     * Fixed at construction, so a given instance always runs the same branch.
     */
    public final int selector;
    public final CallActivity activity;

    public CallActivityGetter(CallActivity callActivity, int i) {
        this.selector = i;
        this.activity = callActivity;
    }

    @Override
    public final Object invoke() {
        int i = this.selector;
        CallActivity callActivity = this.activity;
        switch (i) {
            case 0:
                return CallActivity.detachSettingsPanel(callActivity);
            case 1:
                return CallActivity.openHistoryPanel(callActivity);
            case 2:
                return CallActivity.detachHistoryPanel(callActivity);
            case 3:
                return CallActivity.onGlobalShareStopped(callActivity);
            case 4:
                return CallActivity.onShareWebStopped(callActivity);
            case 5:
                return CallActivity.onLocalCallButtonUpdate(callActivity);
            case 6:
                return CallActivity.onDataChannelUpdate(callActivity);
            case 7:
                return CallActivity.onCameraButtonUpdate(callActivity);
            // Covers selector 8 and also any value outside 0 to 7, including negatives.
            default:
                return CallActivity.onPhotoErrorUpdate(callActivity);
        }
    }
}
