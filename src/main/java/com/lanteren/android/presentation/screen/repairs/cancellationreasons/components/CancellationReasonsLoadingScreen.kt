/*
 * Shows the waiting state of the cancellation-reason flow: the design system's loader centred on a
 * full-size surface, beneath the caller's top bar. Unlike the error screen, it keeps the
 * Scaffold's default content insets.
 */
package com.lanteren.android.presentation.screen.repairs.cancellationreasons.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import app.ui.remember.surfaceLightColor
import com.lanteren.android.daltetia.components.components.LVFlowerLoader
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme

@Composable
fun CancellationReasonsLoadingScreen(
    topBar: @Composable () -> Unit,
) {
    Scaffold(
        topBar = topBar,
        content = {
            Box(
                modifier =
                    Modifier
                        .padding(it)
                        .fillMaxSize()
                        .background(LVAppDalteTiaTheme.surfaceLightColor),
                contentAlignment = Alignment.Center,
            ) {
                // The Scaffold's inner padding, applied by the Box, keeps the loader below the top
                // bar.
                LVFlowerLoader(enabled = true)
            }
        },
    )
}

@Preview
@Composable
private fun CancellationReasonsLoadingScreenPreview() {
    LVAppDalteTiaTheme {
        // The preview passes an empty top bar, so only the loader and the surface are rendered.
        CancellationReasonsLoadingScreen { }
    }
}
