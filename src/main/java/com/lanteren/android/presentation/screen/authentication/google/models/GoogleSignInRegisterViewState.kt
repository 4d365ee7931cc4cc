/*
 * Combines the registration model, the registration and consent forms and a loading flag into one
 * screen state.
 */
package com.lanteren.android.presentation.screen.authentication.google.models

import com.lanteren.android.presentation.screen.dynamicform.model.FormUiModel

data class GoogleSignInRegisterViewState(
    val googleSignInUiModel: GoogleSignInRegisterUiModel = GoogleSignInRegisterUiModel.empty,
    val googleSignRegistrationInForm: FormUiModel = FormUiModel.empty(),
    val googleSignInConsentForm: FormUiModel = FormUiModel.empty(),
    val isLoading: Boolean = false,
    val isCompleteFormValid: Boolean = googleSignRegistrationInForm.allFieldsValid() && googleSignInConsentForm.allFieldsValid(),
) {
    companion object {
        val empty = GoogleSignInRegisterViewState()
    }
}
