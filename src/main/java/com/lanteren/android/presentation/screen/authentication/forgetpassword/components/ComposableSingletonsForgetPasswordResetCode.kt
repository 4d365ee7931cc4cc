package com.lanteren.android.presentation.screen.authentication.forgetpassword.components

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable

/**
 * The single lambda instance lives here, so every caller shares it.
 */
internal object ComposableSingletonsForgetPasswordResetCode {
    // Sample reset code step with an empty code, no focus requester and no-op callbacks.
    internal val forgetPasswordResetCodeContent: @Composable () -> Unit = {
        Column {
            // Arguments are positional and must follow the parameter order of
            // ForgetPasswordResetCode; reordering them changes which slot gets null.
            ForgetPasswordResetCode(
                "",
                false,
                null,
                {},
                {},
                {},
                {},
            )
        }
    }
}
