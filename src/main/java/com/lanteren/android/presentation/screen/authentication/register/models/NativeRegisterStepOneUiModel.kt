/*
 * Immutable state of the first registration step: email, password state and a completion flag,
 * empty or false by default.
 */
package com.lanteren.android.presentation.screen.authentication.register.models

import com.lanteren.android.presentation.screen.authentication.common.validation.PasswordUiModel

data class NativeRegisterStepOneUiModel(
    val email: String = "",
    val password: PasswordUiModel = PasswordUiModel(),
    val stepOneCompleted: Boolean = false,
)
