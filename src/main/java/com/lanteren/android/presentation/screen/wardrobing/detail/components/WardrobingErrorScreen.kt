/*
 * Shows a full-screen error state for the recommendation section. A scaffold holds a titled top
 * bar whose back action calls onClose, and an error view whose retry button calls onRetry. A
 * preview draws the screen inside the app theme.
 */
package com.lanteren.android.presentation.screen.wardrobing.detail.components

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.molecules.topbar.LVStandardTopBar
import com.lanteren.android.daltetia.ui.theme.templates.LVErrorView
import com.lanteren.android.presentation.extensions.zeroInsets
import com.lanteren.foundation.resources.phrase.CoreR

@Composable
fun WardrobingErrorScreen(
    onClose: () -> Unit,
    onRetry: () -> Unit
) {
    // Zero content insets stop the scaffold from adding system bar space. innerPadding then covers
    // only the top bar, and it must be applied so that the error view is not drawn underneath it.
    Scaffold(
        topBar = {
            LVStandardTopBar(
                title = stringResource(id = CoreR.string.ips_myreco_section),
                onBackClick = onClose
            )
        },
        contentWindowInsets = WindowInsets.zeroInsets()
    ) { innerPadding ->
        LVErrorView(
            modifier = Modifier.padding(innerPadding),
            title = stringResource(id = CoreR.string.recommendation_error_ws_title),
            description = stringResource(id = CoreR.string.recommendation_error_ws_subtitle),
            buttonText = stringResource(id = CoreR.string.button_try_again),
            buttonAction = onRetry
        )
    }
}

@Preview
@Composable
private fun WardrobingErrorScreenPreview() {
    // The theme wrapper supplies the colours and typography that the top bar and error view read.
    LVAppDalteTiaTheme {
        // No-op callbacks let the layout render without a host screen.
        WardrobingErrorScreen(
            onClose = { },
            onRetry = { }
        )
    }
}
