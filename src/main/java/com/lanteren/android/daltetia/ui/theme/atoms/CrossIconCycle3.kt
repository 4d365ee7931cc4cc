/*
 * Cycles state from firstIcon to secondIcon to the round cross drawable, pausing three seconds and
 * then one second between writes.
 */
package com.lanteren.android.daltetia.ui.theme.atoms

import androidx.compose.runtime.MutableIntState
import com.lanteren.android.daltetia.R
import kotlinx.coroutines.delay

suspend fun crossIconCycle3(
    firstIcon: Int,
    secondIcon: Int,
    state: MutableIntState,
) {
    state.intValue = firstIcon
    delay(3000L)
    state.intValue = secondIcon
    delay(1000L)
    // Cancellation during either delay skips this reset to the cross.
    state.intValue = R.drawable.ic_lv_cross_round
}
