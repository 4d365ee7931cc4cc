/*
 * Broadcasts AppEvent values to every collector of `events` through one shared flow. `sendEvent`
 * logs each event before emitting it.
 */
package com.lanteren.android.core.events

import com.lanteren.foundation.logger.Logger
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

@Singleton
class LVEventSender @Inject constructor(private val logger: Logger) {
    /**
     * With no replay and no buffer, `emit` suspends until every current subscriber takes the
     * event, and events sent while nobody collects are dropped.
     */
    private val eventFlow = MutableSharedFlow<AppEvent>()
    val events: SharedFlow<AppEvent> = eventFlow.asSharedFlow()

    suspend fun sendEvent(event: AppEvent) {
        logger.logSafeD(TAG, "Emitting event = $event")
        eventFlow.emit(event)
    }

    companion object {
        private const val TAG = "LVEventSender"
    }
}
