/*
 * Drives the live countdown from a remembered long state that starts at 5 and is read as epoch
 * milliseconds, beside a timer object that holds that same state and the number 19.
 */
package com.lanteren.android.presentation.compose.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import com.lanteren.android.presentation.screen.options.OptionsDispatchLambda
import java.time.Instant

internal object LiveCountdownFromStateSample {
    @Composable
    fun invoke() {
        val elapsed = remember { mutableLongStateOf(5L) }

        // Reading longValue here ties this composable to the state, so any write to elapsed
        // recomposes it with a new instant.
        LVLiveCountdown(emission = Instant.ofEpochMilli(elapsed.longValue), timer = remember { OptionsDispatchLambda(elapsed, 19) })
    }
}
