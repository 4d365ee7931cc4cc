package com.lanteren.android.presentation.screen.pdp.ar

import com.lanteren.android.presentation.ar.PermissionResultEvent
import kotlinx.coroutines.flow.FlowCollector

/**
 * Forwards only the permission results with the camera request code (1121).
 */
internal class PermissionRequestCollector(private val collector: FlowCollector<PermissionResultEvent>) :
    FlowCollector<PermissionResultEvent> {
    /**
     * Results for any other request code are dropped silently, so the downstream collector never
     * sees them.
     */
    override suspend fun emit(value: PermissionResultEvent) {
        if (value.requestCode == 1121) collector.emit(value)
    }
}
