/*
 * Adapts one of five CallActivity static handlers to a one-argument Kotlin function, chosen by an
 * integer fixed at construction. invoke casts its argument to the type the chosen handler expects
 * and passes it on with the stored activity.
 */
package com.lanmezo.universal.internal.ui;

import android.app.Service;

import com.lanmezo.pratik.Result;
import com.lanmezo.sharemedia.ShareMediaDialog;

import kotlin.jvm.functions.Function1;

public final class CallActivityHandler implements Function1 {
    public final int selector;
    public final CallActivity activity;

    public CallActivityHandler(CallActivity callActivity, int i) {
        this.selector = i;
        this.activity = callActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.selector;
        CallActivity callActivity = this.activity;
        switch (i) {
            case 0:
                return CallActivity.handleShareMediaResult(callActivity, (ShareMediaDialog.Result) obj);
            case 1:
                return CallActivity.handleVideoGalleryResult(callActivity, (Result) obj);
            case 2:
                return CallActivity.handleCameraPhotoResult(callActivity, (Result) obj);
            case 3:
                return CallActivity.handlePhotoGalleryResult(callActivity, (Result) obj);
            // Covers 4 and any other selector. An argument that is not a Service fails the cast
            // with ClassCastException.
            default:
                return CallActivity.requestScreenCastForService(callActivity, (Service) obj);
        }
    }
}
