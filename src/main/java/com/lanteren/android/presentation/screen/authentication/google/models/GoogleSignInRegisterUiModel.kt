/*
 * Holds the registration data for a Google sign-in account: email, names, civility, marketing
 * consent, per-field errors and the identity token, all empty or false by default.
 */
package com.lanteren.android.presentation.screen.authentication.google.models

import com.lanteren.android.presentation.screen.authentication.common.validation.FieldErrorUiModel

data class GoogleSignInRegisterUiModel(
    val email: String = String(),
    val firstName: String = String(),
    val lastName: String = String(),
    val civility: String = String(),
    val acceptMarketingEmails: Boolean = false,
    val firstNameError: FieldErrorUiModel = FieldErrorUiModel(),
    val lastNameError: FieldErrorUiModel = FieldErrorUiModel(),
    val identityToken: String = String(),
) {

    companion object {
        val empty = GoogleSignInRegisterUiModel()
    }
}
