/*
 * A Bugsnag error callback that lets every event through unchanged by returning true.
 */
package com.telberia.device.devicemanagement;

import com.bugsnag.android.Event;
import com.bugsnag.android.OnErrorCallback;

class NoOpErrorCallback implements OnErrorCallback {

    @Override
    public boolean onError(Event event) {
        return true;
    }

}
