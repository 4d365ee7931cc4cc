/*
 * Holds one composable lambda that draws the whole forget-password screen from a default state and
 * a three-page pager, with every callback a no-op.
 */
package com.lanteren.android.presentation.screen.authentication.forgetpassword.components

import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import com.lanteren.android.presentation.screen.authentication.forgetpassword.models.ForgetPasswordViewState

/**
 * rememberPagerState keeps its state across recompositions, while SnackbarHostState() is built
 * anew each time the lambda runs.
 */
internal object ComposableSingletonsForgetPasswordScreen {
    // Sample full screen with a default state, a fresh snackbar host and no-op callbacks.
    internal val forgetPasswordScreenContent: @Composable () -> Unit = {
        ForgetPasswordScreen(
            ForgetPasswordViewState(),
            rememberPagerState { 3 },
            SnackbarHostState(),
            false,
            {},
            {},
            {},
            {},
            { _, _ -> },
            true,
            {},
            {},
            {},
            {},
        )
    }
}
