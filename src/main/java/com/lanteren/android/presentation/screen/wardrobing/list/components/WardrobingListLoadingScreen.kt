/*
 * Shows the loading state: a scaffold with the given top bar over a full-size loading view, plus a
 * themed preview.
 */
package com.lanteren.android.presentation.screen.wardrobing.list.components

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.lanteren.android.daltetia.ui.theme.templates.LVLoadingView
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme

@Composable
fun WardrobingListLoadingScreen(topBar: @Composable () -> Unit) {
    // The content lambda ignores the scaffold's padding, so the loading view fills the full size,
    // including the area under the top bar.
    Scaffold(
        topBar = topBar,
        content = {
            LVLoadingView(Modifier.fillMaxSize())
        },
    )
}

@Composable
@Preview
private fun WardrobingListLoadingScreenPreview() {
    LVAppDalteTiaTheme {
        WardrobingListLoadingScreen(
            topBar = {},
        )
    }
}
