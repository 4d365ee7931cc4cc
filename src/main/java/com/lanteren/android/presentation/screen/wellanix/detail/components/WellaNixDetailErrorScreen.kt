/*
 * Shows a full-screen error state under a top bar supplied by the caller, with a try-again button.
 * The button only forwards taps to onRetryClick, so any reload is left to the caller. A preview
 * renders it in the app theme with empty callbacks.
 */
package com.lanteren.android.presentation.screen.wellanix.detail.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import app.ui.remember.surfaceLightColor
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.templates.LVErrorView
import com.lanteren.foundation.resources.phrase.CoreR

@Composable
fun WellaNixDetailErrorScreen(
    topBar: @Composable () -> Unit,
    onRetryClick: () -> Unit
) {
    // The scaffold padding keeps the error view below the top bar. navigationBarsPadding comes
    // after background, so the background also fills the navigation-bar inset.
    Scaffold(
        topBar = topBar
    ) { paddingValues ->
        LVErrorView(
            modifier = Modifier
                .padding(paddingValues)
                .background(LVAppDalteTiaTheme.surfaceLightColor())
                .navigationBarsPadding(),
            title = stringResource(id = CoreR.string.loader_error_message_title),
            description = stringResource(id = CoreR.string.loader_error_message),
            buttonText = stringResource(id = CoreR.string.button_try_again),
            buttonAction = onRetryClick
        )
    }
}

@Preview
@Composable
private fun PreviewWellaNixDetailErrorScreen() {
    LVAppDalteTiaTheme {
        WellaNixDetailErrorScreen(
            topBar = {},
            onRetryClick = {}
        )
    }
}
