/*
 * Adapts a Kotlin one-argument function to the Play Services task success and failure listener
 * interfaces, so a single object can be attached to both outcomes of a task. Successful results
 * are routed by mode to one of two handlers in GpsGmsDatasourceImpl, each given the stored
 * callback.
 */
package com.lanmezo.gpslocation.datasource;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

import kotlin.jvm.functions.Function1;

public final class GmsTaskCallback implements OnSuccessListener, OnFailureListener {
    public final int mode;
    public final Function1 callback;

    public GmsTaskCallback(Function1 callback, int mode) {
        this.mode = mode;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object result) {
        // mode picks which success handler receives the task result
        switch(this.mode) {
            case 0:
                GpsGmsDatasourceImpl$startGps$1.dispatchSuccess(result, this.callback);
                break;
            // Any mode other than 0, including negative values, falls through to this handler.
            default:
                GpsGmsDatasourceImpl.startGps$lambda$1(result, this.callback);
        }

    }

    @Override
    public void onFailure(Exception exception) {
        // Failure ignores mode: every instance sends the exception to the same handler.
        GpsGmsDatasourceImpl.startGps$lambda$0(this.callback, exception);
    }
}
