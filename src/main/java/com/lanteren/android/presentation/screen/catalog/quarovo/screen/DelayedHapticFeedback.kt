/*
 * Waits 100 ms, plays a long-press haptic, then runs the callback; cancelling during the wait
 * skips both.
 */
package com.lanteren.android.presentation.screen.catalog.quarovo.screen

import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import kotlinx.coroutines.delay

@Suppress("MagicNumber")
private suspend fun delayedHapticFeedback(hapticFeedback: HapticFeedback, callback: () -> Unit) {
    delay(100)
    hapticFeedback.performHapticFeedback(HapticFeedbackType.LongPress)
    callback()
}
