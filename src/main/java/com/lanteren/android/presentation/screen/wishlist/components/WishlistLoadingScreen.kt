/*
 * Shows a centred loading indicator below the caller's top bar, with no snackbar host or action.
 */
package com.lanteren.android.presentation.screen.wishlist.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview

import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.templates.LVLoadingView

@Composable
fun WishlistLoadingScreen(
    topBar: @Composable () -> Unit,
) {
    // Scaffold's default content insets are kept here, so contentPadding may also include
    // system-bar insets, unlike the empty and error screens.
    Scaffold(
        topBar = topBar,
        content = { contentPadding ->
            Box(
                modifier = Modifier
                    .padding(contentPadding)
                    .fillMaxSize()
            )
            {
                // The Box fills the padded area, so the indicator centres within the space under
                // the top bar.
                LVLoadingView(modifier = Modifier.align(Alignment.Center))
            }
        }
    )
}

@Preview
@Composable
private fun WishlistLoadingScreenPreview() {
    LVAppDalteTiaTheme {
        WishlistLoadingScreen {}
    }
}
