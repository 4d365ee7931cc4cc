package com.lanteren.android.presentation.screen.authentication.register

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * Initiates the account registration, then goes to the next step on success or shows the error on failure.
 */
internal fun NativeRegisterViewModelImpl.confirmStepThree() {
    // initiateRegistration launches its own coroutine, so this returns before registration
    // completes.
    viewModelScope.launch {
        initiateRegistration(onSuccess = { goToNextStep() }, onFailure = { error ->
            confirmStepThreeFailure(error)
        })
    }
}
