/*
 * Moves the registration flow forward one step by emitting into the shared step state.
 */
package com.lanteren.android.presentation.screen.authentication.register

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal fun NativeRegisterViewModelImpl.goToNextStep() {
    viewModelScope.launch {
        // Caps the index at STEP_FOUR's ordinal.
        if (currentStepState.value < Step.STEP_FOUR.ordinal) {
            currentStepState.emit(currentStepState.value + 1)
        }
    }
}
