package com.telberia.device.devicemanagement

import com.bugsnag.android.Event
import com.bugsnag.android.OnErrorCallback

/**
 * Error reporter hook a pair manager installs: every report is kept and tagged with the
 * light-up SDK, so device errors can be told apart from the app's own.
 */
class DeviceErrorCallback : OnErrorCallback {
    override fun onError(event: Event): Boolean {
        event.addMetadata("sdk", "name", "telberia-device")
        return true
    }
}
