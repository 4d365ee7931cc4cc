package com.lanteren.android.presentation.screen.telnetix.components

import androidx.compose.runtime.MutableState

/**
 * Writes the given flag into the wrapped state.
 */
class ToggleStateSetter(
    private val state: MutableState<Boolean>,
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        // Compose readers of this state recompose after the write.
        state.value = value
    }
}
