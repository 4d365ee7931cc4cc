/*
 * Adapts a Boolean callback to Compose state: each call overwrites the held MutableState, so
 * composables reading it recompose.
 */
package com.lanteren.android.presentation.screen.telnetix.components

import androidx.compose.runtime.MutableState

/**
 * Writes a [Boolean] into a [MutableState].
 */
private class BooleanStateSetter(
    private val state: MutableState<Boolean>,
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        state.value = value
    }
}
