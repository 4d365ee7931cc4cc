/*
 * Native login tracking events: the screen view, login click, success and failure, and a
 * forgotten-password tap.
 */
package com.lanteren.android.presentation.screen.authentication.login.models

sealed interface NativeLoginTrackingUiModel {
    data object NativeLoginScreen : NativeLoginTrackingUiModel
    data object OnLoginClickEvent : NativeLoginTrackingUiModel
    data object OnLoginSuccessEvent : NativeLoginTrackingUiModel
    data object OnLoginFailureEvent : NativeLoginTrackingUiModel
    data object OnHitForgetPasswordEvent : NativeLoginTrackingUiModel
}
