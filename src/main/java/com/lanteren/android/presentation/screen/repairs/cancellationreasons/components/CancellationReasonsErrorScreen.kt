/*
 * Shows the failure state of the cancellation-reason flow: the design system's error view centred
 * on a full-size surface, under whatever top bar the caller passes in. A preview renders it inside
 * the app theme with a fixed-title top bar.
 */
package com.lanteren.android.presentation.screen.repairs.cancellationreasons.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import app.ui.remember.surfaceLightColor
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.molecules.topbar.LVStandardTopBar
import com.lanteren.android.daltetia.ui.theme.templates.LVErrorView
import com.lanteren.android.presentation.extensions.zeroInsets

@Composable
fun CancellationReasonsErrorScreen(
    topBar: @Composable () -> Unit,
) {
    // Zero content insets keep the Scaffold from adding system-bar padding to its inner padding,
    // so only space for the top bar is reserved.
    Scaffold(
        topBar = topBar,
        contentWindowInsets = WindowInsets.zeroInsets(),
        content = {
            Box(
                modifier =
                    Modifier
                        .padding(it)
                        .fillMaxSize()
                        .background(LVAppDalteTiaTheme.surfaceLightColor),
                contentAlignment = Alignment.Center,
            ) {
                // The Box applies the Scaffold's inner padding, so the error view sits below the
                // top bar rather than behind it.
                LVErrorView()
            }
        },
    )
}

@Preview
@Composable
private fun CancellationReasonsErrorScreenPreview() {
    LVAppDalteTiaTheme {
        CancellationReasonsErrorScreen(
            topBar = {
                LVStandardTopBar(
                    title = "Decline Preliminary Assessment",
                    onBackClick = {},
                )
            },
        )
    }
}
