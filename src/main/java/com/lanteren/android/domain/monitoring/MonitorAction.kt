package com.lanteren.android.domain.monitoring

import com.lanteren.android.domain.monitoring.MonitorActionError
import com.lanteren.android.domain.monitoring.MonitorActionName
import com.lanteren.android.presentation.legacy.violation.data.monitoring.DynatraceMonitorAction

/**
 * Interface for Monitor Action.
 */
interface MonitorAction {
    /**
     * Converts the monitor action name to dynatrace monitor action.
     *
     * @param name The monitor action name.
     */
    fun toDynatraceAction(name: MonitorActionName): DynatraceMonitorAction

    /**
     * Clears the monitor action.
     */
    fun clear(): Result<Unit>

    /**
     * Processes the value for the given name.
     *
     * @param value The value to be processed.
     * @param name The name associated with the value.
     */
    fun process(value: Any, label: String): Result<Unit>

    /**
     * Reports the monitor action error.
     *
     * @param error The monitor action error.
     */
    fun reportError(error: MonitorActionError): Result<Unit>
}
