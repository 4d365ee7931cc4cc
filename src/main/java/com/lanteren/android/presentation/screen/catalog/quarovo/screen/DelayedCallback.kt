/*
 * Waits 150 ms without blocking, then invokes the callback.
 */
package com.lanteren.android.presentation.screen.catalog.quarovo.screen

import kotlinx.coroutines.delay

@Suppress("MagicNumber")
private suspend fun delayedCallback(callback: () -> Unit) {
    delay(150)
    callback()
}
