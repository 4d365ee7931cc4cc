/*
 * Holds one composable lambda that draws the email step inside a Column with fixed inputs, so it
 * renders without live state or real handlers.
 */
package com.lanteren.android.presentation.screen.authentication.forgetpassword.components

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable

internal object ComposableSingletonsForgetPasswordEmail {
    // Sample email step with an empty address and no-op callbacks.
    internal val forgetPasswordEmailContent: @Composable () -> Unit = {
        Column {
            // Both flags are false, so the step draws in its idle, error-free form.
            ForgetPasswordEmail(
                email = "",
                isLoading = false,
                isEmailOnError = false,
                updateEmail = {},
                trackScreen = {},
                onSendCodeClick = {},
            )
        }
    }
}
