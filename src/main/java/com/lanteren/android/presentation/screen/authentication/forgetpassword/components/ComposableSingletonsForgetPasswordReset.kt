/*
 * Holds one composable lambda that draws the password reset step inside a Column from a default
 * ForgetPasswordViewState, with every callback a no-op.
 */
package com.lanteren.android.presentation.screen.authentication.forgetpassword.components

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import com.lanteren.android.presentation.screen.authentication.forgetpassword.models.ForgetPasswordViewState

internal object ComposableSingletonsForgetPasswordReset {
    // Sample password reset step with a default state and no-op callbacks.
    internal val forgetPasswordResetContent: @Composable () -> Unit = {
        Column {
            // Arguments are positional, so their order must follow ForgetPasswordReset's parameter
            // list.
            ForgetPasswordReset(
                ForgetPasswordViewState(),
                true,
                false,
                { _, _ -> },
                {},
                {},
            )
        }
    }
}
