/*
 * Shows the error state of the wardrobing list: a scaffold holding the given top bar and an error
 * view with a title, subtitle and try-again button tied to the retry callback. A preview renders
 * it inside the app theme with empty callbacks.
 */
package com.lanteren.android.presentation.screen.wardrobing.list.components

import app.ui.remember.surfaceLightColor
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.templates.LVErrorView
import com.lanteren.android.presentation.extensions.zeroInsets
import com.lanteren.foundation.resources.phrase.CoreR

@Composable
fun WardrobingListErrorScreen(
    topBar: @Composable () -> Unit,
    onRetryButtonClick: () -> Unit,
) {
    // Insets are zeroed here, so the scaffold padding covers only the top bar. The navigation bar
    // inset is added after the background, so the background still extends behind the navigation
    // bar.
    Scaffold(
        topBar = topBar,
        contentWindowInsets = WindowInsets.zeroInsets(),
    ) { padding ->
        LVErrorView(
            modifier =
                Modifier
                    .padding(padding)
                    .background(LVAppDalteTiaTheme.surfaceLightColor)
                    .navigationBarsPadding(),
            title = stringResource(CoreR.string.recommendation_error_ws_title),
            description = stringResource(CoreR.string.recommendation_error_ws_subtitle),
            buttonText = stringResource(CoreR.string.button_try_again),
            buttonAction = onRetryButtonClick,
        )
    }
}

@Composable
@Preview
private fun WardrobingListErrorScreenPreview() {
    LVAppDalteTiaTheme {
        // The trailing lambda is the retry callback.
        WardrobingListErrorScreen(
            topBar = {
            },
        ) {
        }
    }
}
