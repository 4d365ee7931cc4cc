/*
 * After a one-second suspension, marks the connection's delayPassed flag true.
 */
package com.lanteren.android.presentation.screen.catalog.quarovo.screen

import kotlinx.coroutines.delay

@Suppress("MagicNumber")
private suspend fun delayedConnectionFlag(connection: QuaroVoNestedScrollConnection) {
    delay(1000)
    connection.delayPassed = true
}
