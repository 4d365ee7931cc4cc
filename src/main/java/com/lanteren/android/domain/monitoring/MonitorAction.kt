package com.lanteren.android.domain.monitoring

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
     * Processes the value for the given name.
     *
     * @param value The value to be processed.
     * @param name The name associated with the value.
     */
    fun process(value: Any, name: String): Any

    /**
     * Reports the monitor action error.
     *
     * @param error The monitor action error.
     */
    fun reportError(error: MonitorActionError)

    /**
     * Clears the monitor action.
     */
    fun clear()
}
