package com.lanteren.android.presentation.screen.pdp.ar

import com.lanteren.android.presentation.ar.PermissionResultEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Camera permission results
 *
 * Filters the Flow<PermissionResultEvent> down to the CAMERA request code (1121).
 */
internal class PermissionRequestFlow(private val flow: Flow<PermissionResultEvent>) :
    Flow<PermissionResultEvent> {
    /**
     * Nothing is buffered here; a permission result emitted before collection starts is seen only
     * if the upstream flow replays it.
     */
    override suspend fun collect(collector: FlowCollector<PermissionResultEvent>) =
        flow.collect(PermissionRequestCollector(collector))
}
