/*
 * Closed set of stateless tracking values for the forget-password flow, covering three screens,
 * navigation, code and reset actions, and two reset outcomes; as sealed data objects, each has one
 * instance and a readable toString, and a when over them needs no else branch.
 */
package com.lanteren.android.presentation.screen.authentication.forgetpassword.models

sealed interface ForgetPasswordTrackingUiModel {
    // Screens
    data object ForgetPasswordEmailScreen : ForgetPasswordTrackingUiModel
    data object ForgetPasswordEditPasswordScreen : ForgetPasswordTrackingUiModel
    data object ForgetPasswordResetScreen : ForgetPasswordTrackingUiModel

    // Actions
    data object OnPreviousEvent : ForgetPasswordTrackingUiModel
    data object OnCloseEvent : ForgetPasswordTrackingUiModel

    // Send code
    data object OnSendCodeCtaEvent : ForgetPasswordTrackingUiModel
    /**
     * Kept apart from OnSendCodeCtaEvent, so a resend can be told apart from the first send.
     */
    data object OnSendCodeAgainEvent : ForgetPasswordTrackingUiModel

    // Confirm reset code
    data object OnConfirmOnResetCodeEvent : ForgetPasswordTrackingUiModel

    // Reset password
    data object OnForgetPasswordConfirmEvent : ForgetPasswordTrackingUiModel

    // Results
    data object PasswordResetFailure : ForgetPasswordTrackingUiModel
    data object PasswordResetSuccess : ForgetPasswordTrackingUiModel
}
