package com.lanteren.android.presentation.screen.authentication.register

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Loads the registration step forms and the consent forms while the loading state is shown.
 */
internal fun NativeRegisterViewModelImpl.loadDynamicRegistrationForm() {
    viewModelScope.launch {
        isLoadingState.update { true }

        // Loaded one after the other
        loadStepOneForm()
        loadStepTwoForm()
        loadStepThreeForm()
        loadConsentForms()

        // Cleared after all four load calls return, on this same coroutine.
        isLoadingState.update { false }
    }
}
