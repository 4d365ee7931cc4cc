/*
 * Holds the one-time code entered in the fourth registration step and its validation error state.
 */
package com.lanteren.android.presentation.screen.authentication.register.models

import com.lanteren.android.presentation.screen.authentication.common.validation.FieldErrorUiModel

data class NativeRegisterStepFourUiModel(
    val otpCode: String = "",
    val otpFormUiModel: FieldErrorUiModel = FieldErrorUiModel(),
)
