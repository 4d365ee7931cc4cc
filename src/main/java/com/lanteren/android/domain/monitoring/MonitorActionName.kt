package com.lanteren.android.domain.monitoring

/**
 * Interface for monitor action name.
 */
interface MonitorActionName {
    /**
     * The label of the monitor action.
     */
    val label: String
}
