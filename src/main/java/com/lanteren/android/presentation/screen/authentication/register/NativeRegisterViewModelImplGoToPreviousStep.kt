/*
 * Moves the registration flow back one step by emitting into the shared step state.
 */
package com.lanteren.android.presentation.screen.authentication.register

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal fun NativeRegisterViewModelImpl.goToPreviousStep() {
    viewModelScope.launch {
        // Floors the index at STEP_ONE's ordinal.
        if (currentStepState.value > Step.STEP_ONE.ordinal) {
            currentStepState.emit(currentStepState.value - 1)
        }
    }
}
