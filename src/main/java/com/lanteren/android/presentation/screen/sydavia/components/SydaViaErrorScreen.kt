/*
 * Fills the screen with an error view on a light surface background, showing a generic error
 * message and a retry button whose tap goes straight to the caller's callback. The caller's
 * snackbar host is passed to the view. A preview renders the screen inside the app theme.
 */
package com.lanteren.android.presentation.screen.sydavia.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import app.ui.remember.surfaceLightColor
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.templates.LVErrorView
import com.lanteren.foundation.resources.phrase.CoreR

@Composable
fun SydaViaErrorScreen(
    snackbarHostState: SnackbarHostState,
    onActionClicked: () -> Unit
) {
    // The background comes before the status bar padding, so the color also fills the area behind
    // the status bar while the content starts below it. Bottom padding keeps the content above a
    // fixed spacing.
    LVErrorView(
        modifier = Modifier
            .fillMaxSize()
            .background(LVAppDalteTiaTheme.surfaceLightColor)
            .statusBarsPadding()
            .padding(bottom = LVAppDalteTiaTheme.spacings.spacing64),
        state = snackbarHostState,
        description = stringResource(CoreR.string.error_generic),
        buttonText = stringResource(CoreR.string.retrysynchro_btn_firstTime),
        buttonAction = onActionClicked
    )
}

@Preview
@Composable
private fun SydaViaErrorScreenPreview() {
    LVAppDalteTiaTheme {
        // The preview passes a new snackbar host and an empty action, so the button does nothing
        // in it.
        SydaViaErrorScreen(
            snackbarHostState = SnackbarHostState(),
            onActionClicked = { }
        )
    }
}
