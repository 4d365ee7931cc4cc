package com.lanteren.android.domain.monitoring

import com.lanteren.android.presentation.legacy.violation.data.monitoring.DynatraceMonitorAction
import com.lanteren.foundation.model.domain.model.dispatch.InAppDispatch

/**
 * Interface for monitoring feature.
 */
interface Monitor {

    /**
     * Creates a monitor action.
     *
     * @param inAppDispatch The in-app dispatch.
     * @param monitorActionName The monitor action name.
     */
    fun createMonitorAction(inAppDispatch: InAppDispatch, monitorActionName: MonitorActionName): DynatraceMonitorAction
}
