/*
 * Shows the live countdown from the current instant, which is taken again on each recomposition,
 * with a timer callback that does nothing.
 */
package com.lanteren.android.presentation.compose.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import java.time.Instant

internal object LiveCountdownSample {
    @Composable
    fun invoke() {
        LVLiveCountdown(emission = Instant.now(), timer = remember { {} })
    }
}
