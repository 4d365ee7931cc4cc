/*
 * Declares one entry point that starts a top-level monitored action and returns a
 * Dynatrace-specific action handle.
 */
package com.lanteren.android.domain.monitoring

import com.lanteren.android.domain.monitoring.MonitorActionName
import com.lanteren.android.presentation.legacy.violation.data.monitoring.DynatraceMonitorAction
import com.lanteren.foundation.model.domain.model.dispatch.InAppDispatch

/**
 * Interface for monitoring feature.
 */
interface Monitor {
    /**
     * The dispatch is nullable, so callers may start an action without one; how null is handled is
     * left to each implementation.
     */
    fun startRootAction(dispatch: InAppDispatch?, name: MonitorActionName): DynatraceMonitorAction
}
