/*
 * Draws the cart screen for an empty cart: a scaffold holding the given top bar and an empty-state
 * view whose button runs openCatalog. A preview renders it inside the app theme with no-op
 * callbacks.
 */
package com.lanteren.android.presentation.screen.cart.components

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview

import com.lanteren.android.daltetia.ui.common.withSemanticsId
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.templates.LVEmptyView
import com.lanteren.android.presentation.extensions.zeroInsets
import com.lanteren.android.presentation.screen.cart.models.EmptyCartAction
import com.lanteren.foundation.resources.phrase.CoreR

/**
 * snackbarHostState is handed to the empty view so snackbars can still show while the cart is
 * empty.
 */
@Composable
internal fun NativeCartEmptyScreen(
    snackbarHostState: SnackbarHostState,
    topBar: @Composable () -> Unit,
    openCatalog: () -> Unit,
) {
    // Zero content insets stop the scaffold from adding system-bar padding, so its padding covers
    // only the top bar; the empty view is likewise told to use zero insets.
    Scaffold(
        contentWindowInsets = WindowInsets.zeroInsets(),
        topBar = topBar,
    ) { padding ->
        LVEmptyView(
            modifier = Modifier.padding(padding).withSemanticsId("cart_empty_view"),
            icon = LVAppDalteTiaTheme.icons.cart,
            title = stringResource(CoreR.string.global_empty_shopping_bag),
            state = snackbarHostState,
            useZeroInsets = true,
            buttonAutomation = EmptyCartAction,
            buttonText = stringResource(CoreR.string.pf_start_shopping),
            buttonAction = openCatalog
        )
    }
}

/**
 * remember keeps one SnackbarHostState across recompositions of the preview.
 */
@Preview
@Composable
private fun NativeCartEmptyScreenPreview() {
    LVAppDalteTiaTheme {
        NativeCartEmptyScreen(
            snackbarHostState = remember { SnackbarHostState() },
            topBar = {},
            openCatalog = {},
        )
    }

}
