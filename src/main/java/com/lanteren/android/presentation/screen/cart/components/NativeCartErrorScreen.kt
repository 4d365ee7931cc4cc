/*
 * Shows the cart's error state: a Scaffold holds the caller's top bar and an LVErrorView with a
 * generic error title and a try-again button. Pressing the button calls loadCart, and the snackbar
 * state is passed straight through to the error view. A preview renders the screen inside the app
 * theme with no-op callbacks.
 */
package com.lanteren.android.presentation.screen.cart.components

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview

import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.templates.LVErrorView
import com.lanteren.android.presentation.extensions.zeroInsets
import com.lanteren.foundation.resources.phrase.CoreR

/**
 * Native Error screen for the cart.
 *
 * @param snackbarHostState The hostState to show snackbars.
 * @param topBar The top bar composable.
 * @param loadCart Callback performed to try to reload the cart.
 */
@Composable
internal fun NativeCartErrorScreen(
    snackbarHostState: SnackbarHostState,
    topBar: @Composable () -> Unit,
    loadCart: () -> Unit,
) {
    // The Scaffold's padding values are applied to the error view so its content sits below the
    // top bar, with the content insets taken from WindowInsets.zeroInsets() rather than Scaffold's
    // default.
    Scaffold(
        topBar = topBar,
        contentWindowInsets = WindowInsets.zeroInsets(),
    ) { paddingValues ->
        LVErrorView(
            modifier = Modifier.padding(paddingValues = paddingValues),
            state = snackbarHostState,
            title = stringResource(CoreR.string.mylv_error_ws_generic_label_title),
            buttonText = stringResource(CoreR.string.button_try_again),
            buttonAction = loadCart,
        )
    }
}

@Preview
@Composable
private fun NativeCartErrorScreenPreview() {
    LVAppDalteTiaTheme {
        // Remember keeps a single SnackbarHostState across preview recompositions, and the empty
        // lambdas give a blank top bar and a button that does nothing.
        NativeCartErrorScreen(snackbarHostState = remember { SnackbarHostState() }, topBar = {}, loadCart = {})
    }
}
