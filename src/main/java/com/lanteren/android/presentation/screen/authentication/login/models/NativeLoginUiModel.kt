/*
 * Native login form data: the email, a password model and a validity flag, which start empty and
 * invalid.
 */
package com.lanteren.android.presentation.screen.authentication.login.models

import com.lanteren.android.presentation.screen.authentication.common.validation.PasswordUiModel

data class NativeLoginUiModel(
    val email: String = "",
    val passwordUiModel: PasswordUiModel = PasswordUiModel(),
    val isFormValid: Boolean = false,
)
