package com.lanteren.android.presentation.screen.authentication.forgetpassword.models

import com.lanteren.android.presentation.screen.authentication.common.validation.PasswordUiModel
import com.lanteren.android.presentation.screen.dynamicform.model.FormUiModel

/**
 * Represents the state of the password reset UI.
 *
 * This holds all relevant fields for the reset flow, including email input, OTP code,
 * loading state, error state, password fields, and forget password form state.
 */
data class ForgetPasswordViewState(
    val email: String = "",

    val otpCode: String = "",

    val isLoading: Boolean = false,

    /**
     * Whether the email field should show an error.
     */
    val isEmailOnError: Boolean = false,

    /**
     * Message to display under the OTP field when verification fails.
     */
    val otpErrorMessage: String? = null,

    val password: PasswordUiModel = PasswordUiModel(),

    val forgetPasswordForm: FormUiModel = FormUiModel.empty(),

    /**
     * Whether the password field currently has focus.
     */
    val isPasswordFieldFocused: Boolean = false
)
