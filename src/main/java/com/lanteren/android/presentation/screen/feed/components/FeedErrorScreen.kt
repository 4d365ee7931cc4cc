/*
 * Draws the feed's full-screen error state: a generic error message and a retry button, placed on
 * the light surface colour below the status bar. A preview renders it inside the app theme.
 */
package com.lanteren.android.presentation.screen.feed.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.templates.LVErrorView
import com.lanteren.foundation.resources.phrase.CoreR

@Composable
fun FeedErrorScreen(
    snackbarHostState: SnackbarHostState,
    onActionClicked: () -> Unit,
) {
    // The background is applied before statusBarsPadding, so the surface colour also fills the
    // area behind the status bar. The content is then inset from the top and lifted by spacing64
    // at the bottom.
    LVErrorView(
        modifier = Modifier
            .fillMaxSize()
            .background(LVAppDalteTiaTheme.colors.sem.surfaceLight)
            .statusBarsPadding()
            .padding(bottom = LVAppDalteTiaTheme.spacings.spacing64),
        state = snackbarHostState,
        description = stringResource(CoreR.string.error_generic),
        buttonText = stringResource(CoreR.string.retrysynchro_btn_firstTime),
        buttonAction = onActionClicked,
    )
}

/**
 * The preview uses a fresh SnackbarHostState and a no-op retry action, so it has no view model or
 * callbacks to depend on.
 */
@Preview
@Composable
private fun FeedErrorScreenPreview() {
    LVAppDalteTiaTheme {
        FeedErrorScreen(
            snackbarHostState = SnackbarHostState(),
            onActionClicked = { },
        )
    }
}
