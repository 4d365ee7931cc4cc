package com.lanmezo.universal

import android.view.ViewGroup

/**
 * Opens the features of a call.
 */
interface CallCoordinator {
    fun openAgentMultiparty(container: ViewGroup)
}
