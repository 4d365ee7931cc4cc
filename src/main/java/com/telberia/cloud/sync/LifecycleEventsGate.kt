/*
 * Opens the known-devices and lifecycle-events preferences in private mode when built and exposes
 * a one-permit semaphore; acquire completes without touching it.
 */
package com.telberia.cloud.sync

import android.content.Context
import kotlinx.coroutines.sync.Semaphore

class LifecycleEventsGate(context: Context) {

    init {
        context.getSharedPreferences("LUCIE_PREFS_KNOWN_DEVICES", Context.MODE_PRIVATE)
        context.getSharedPreferences("LUCIE_PREFS_LIFECYCLE_EVENTS", Context.MODE_PRIVATE)
    }

    val semaphore = Semaphore(1)

    suspend fun acquire() {
    }
}
