/*
 * Renders an error state: a Scaffold whose top bar has an empty title and a back button that calls
 * onBack, with an error view whose button calls onRetryClicked. The screen keeps no state of its
 * own, so the caller decides what back and retry do.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.lanteren.android.presentation.screen.pdp.components

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview

import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.molecules.topbar.LVStandardTopBar
import com.lanteren.android.daltetia.ui.theme.templates.LVErrorView
import com.lanteren.android.presentation.extensions.zeroInsets
import com.lanteren.foundation.resources.phrase.CoreR

@Composable
fun PdpErrorScreen(
    onBack: () -> Unit,
    onRetryClicked: () -> Unit
) {
    // Content insets come from zeroInsets() instead of the Scaffold default, which the loading
    // screen keeps, so the two screens may pad their content differently.
    Scaffold(
        topBar = {
            LVStandardTopBar(title = "", onBackClick = onBack)
        },
        contentWindowInsets = WindowInsets.zeroInsets()
    ) { padding ->
        val genericError = stringResource(id = CoreR.string.error_generic)
        LVErrorView(
            description = genericError,
            buttonText = stringResource(id = CoreR.string.button_try_again),
            buttonAction = onRetryClicked,
            modifier = Modifier
                .padding(padding)
                .semantics { contentDescription = genericError }
        )
    }
}

/**
 * The callbacks are empty because the preview only needs to draw the screen.
 */
@Preview
@Composable
private fun PdpErrorScreenPreview() {
    LVAppDalteTiaTheme {
        PdpErrorScreen(
            onBack = {
            },
            onRetryClicked = {
            }
        )
    }
}
