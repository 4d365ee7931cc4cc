package com.lanteren.android.domain.monitoring

/**
 * Interface for a monitor action error.
 */
interface MonitorActionError {

    /**
     * The name of the monitor action error.
     */
    val name: String

    /**
     * The throwable value of the monitor action error.
     */
    val error: Throwable
}
