/*
 * Sends Android activity results, drawing-zone updates and Rx values on to static handlers in
 * CallActivity. Each instance holds the activity and an integer action, and one class covers all
 * three callback interfaces. Only onActivityResult reads the action to pick a handler. The other
 * two callbacks ignore it and always call the same handler.
 */
package com.lanmezo.universal.internal.ui;

import android.graphics.RectF;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.lanmezo.universal.internal.view.MyScreenshareConsumerView;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.Map;

public final class CallActivityCallbacks implements ActivityResultCallback, Consumer, MyScreenshareConsumerView.DrawingZoneListener {

    public final int action;
    public final CallActivity activity;

    public CallActivityCallbacks(CallActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onActivityResult(Object o) {
        // Action 0 expects the permission map from a multiple-permissions request. Actions 1 and 4
        // expect an ActivityResult. Any other action, such as 2 or 3, is treated as a
        // location-settings result. A mismatched action and payload fails with a
        // ClassCastException.
        switch (action) {
            case 0:
                CallActivity.handlePermissionsResult(activity, (Map<String, Boolean>) o);
                break;
            case 1:
                CallActivity.handleMediaProjectionResult(activity, (ActivityResult)o);
                break;
            case 4:
                CallActivity.handleResolutionResult(activity, (ActivityResult) o);
                break;
            default:
                CallActivity.handleLocationSettingsResult(activity, (ActivityResult) o);
                break;
        }
    }

    @Override
    public void onDrawingZoneUpdated(RectF rectF) {
        CallActivity.resizeAdvancedAnnotations(activity, rectF);
    }

    @Override
    public void accept(Object o) {
        // The Rx value must be a Boolean, and a null value throws when it is unboxed.
        CallActivity.handleLiveSentencesVisible(activity, (Boolean) o);
    }
}
