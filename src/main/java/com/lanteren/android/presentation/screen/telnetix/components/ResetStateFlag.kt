package com.lanteren.android.presentation.screen.telnetix.components

import androidx.compose.runtime.MutableState

/**
 * Resets the wrapped state to false.
 */
class ResetStateFlag(
    private val state: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        // The write is false whatever the earlier value was.
        state.value = false
    }
}
