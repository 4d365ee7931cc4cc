/*
 * Draws a generic error state inside a Scaffold with the caller's top bar and zero content insets,
 * showing a fixed error title and a try-again button that calls onActionClicked.
 */
package com.lanteren.android.presentation.screen.wishlist.components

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

@Composable
fun WishlistErrorScreen(
    snackbarHostState: SnackbarHostState,
    topBar: @Composable () -> Unit,
    onActionClicked: () -> Unit
) {
    // Unlike the empty screen, the strings are read directly inside the content lambda and nothing
    // is remembered, since each is passed through unchanged.
    Scaffold(
        topBar = topBar,
        contentWindowInsets = WindowInsets.zeroInsets(),
        content = { contentPadding ->
            LVErrorView(
                modifier = Modifier.padding(contentPadding),
                state = snackbarHostState,
                title = stringResource(id = CoreR.string.error_generic),
                buttonText = stringResource(id = CoreR.string.button_try_again),
                buttonAction = onActionClicked
            )
        }
    )
}

/**
 * Previews the error screen in the app theme with no-op callbacks and a fresh snackbar state.
 */
@Preview
@Composable
private fun WishlistErrorScreenPreview() {
    LVAppDalteTiaTheme {
        WishlistErrorScreen(remember { SnackbarHostState() }, {}, {})
    }
}
