package com.lanteren.android.domain.monitoring.address

import com.lanteren.android.domain.monitoring.MonitorAction

/**
 * Holds instance to [MonitorAction].
 */
object MonitorActionHolder {

    /**
     * The monitoring action for address book events.
     */
    var monitorAction: MonitorAction? = null
}
