/*
 * Static entry points for lifecycle, data and smartphone events that Java can call through
 * @JvmStatic; the three send methods have empty bodies, and initPreferences opens the four
 * event-related preference files.
 */
package com.telberia.cloud.webAPIWrapper

import android.content.Context
import com.telberia.cloud.model.DataEvent
import com.telberia.cloud.model.LifecycleEvent
import com.telberia.cloud.model.requests.ConnectionEvent

class LifecycleEventSender {
    companion object {

        /**
         * Unlike sendDataEvent, blob may be null here.
         */
        @JvmStatic
        fun sendLifecycleEvent(
            deviceId: String,
            lifecycleEvent: LifecycleEvent,
            blob: String?
        ) {

        }

        /**
         * Empty like the other senders; the event is dropped.
         */
        @JvmStatic
        fun sendDataEvent(
            deviceId: String,
            dataEvent: DataEvent,
            blob: String
        ) {

        }

        fun init() {
            // touching the companion makes sure the class is initialized
        }

        /**
         * Context.getSharedPreferences returns one cached instance per name within a process, so
         * gates built later share these objects.
         */
        fun initPreferences(context: Context) {

            context.getSharedPreferences("LUCIE_PREFS_KNOWN_DEVICES", Context.MODE_PRIVATE)
            context.getSharedPreferences("LUCIE_PREFS_DATA_EVENTS", Context.MODE_PRIVATE)
            context.getSharedPreferences("LUCIE_PREFS_LIFECYCLE_EVENTS", Context.MODE_PRIVATE)
            context.getSharedPreferences("LUCIE_PREFS_SMARTPHONE_EVENTS", Context.MODE_PRIVATE)
        }

        /**
         * Has no deviceId parameter, unlike the other two senders.
         */
        @JvmStatic
        fun sendSmartphoneEvent(
            smartphoneEventType: ConnectionEvent,
            blob: String
        ) {

        }
    }
}
