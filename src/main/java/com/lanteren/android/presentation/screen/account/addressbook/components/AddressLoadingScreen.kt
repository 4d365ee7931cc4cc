/*
 * Shows a loading indicator in a Scaffold with the caller's top bar, using the same zero-inset
 * layout as the empty state.
 */
package com.lanteren.android.presentation.screen.account.addressbook.components

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.templates.LVLoadingIndicator
import com.lanteren.android.presentation.extensions.zeroInsets

@Composable
fun AddressLoadingScreen(topBar: @Composable () -> Unit) {
    Scaffold(
        topBar = topBar,
        contentWindowInsets = WindowInsets.zeroInsets()
    ) {
        // The Scaffold's inner padding keeps the indicator clear of the top bar.
        LVLoadingIndicator(
            modifier = Modifier
                .padding(it)
        )
    }
}

/**
 * This preview draws LVLoadingIndicator directly, without AddressLoadingScreen, so no Scaffold or
 * top bar appears.
 */
@Preview
@Composable
private fun AddressLoadingScreenPreview() {
    LVAppDalteTiaTheme {
        LVLoadingIndicator(
            modifier = Modifier
        )
    }
}
