package com.lanteren.android.presentation.screen.connectivity

/**
 * Argument keys shared by the connected-objects screens that open one another.
 */
object ConnectivityNav {
    const val PARAM_WATCH_VERSION = "PARAM_WATCH_VERSION"
}
