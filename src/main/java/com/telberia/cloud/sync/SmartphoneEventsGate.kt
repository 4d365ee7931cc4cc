/*
 * Opens only the smartphone-events preferences when built and exposes a one-permit semaphore.
 */
package com.telberia.cloud.sync

import android.content.Context
import kotlinx.coroutines.sync.Semaphore

class SmartphoneEventsGate(context: Context) {

    init {
        context.getSharedPreferences("LUCIE_PREFS_SMARTPHONE_EVENTS", Context.MODE_PRIVATE)
    }

    val semaphore = Semaphore(1)

    suspend fun acquire() {
    }
}
