/*
 * Shows the appointment list's error state. A Scaffold holds the caller's top bar and an error
 * view with a service-error title, a subtitle and a try-again button. The caller supplies the
 * snackbar host state and the retry callback. The screen holds no state and only passes them to
 * LVErrorView.
 */
package com.lanteren.android.presentation.screen.osa.list.components

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.templates.LVErrorView
import com.lanteren.android.presentation.extensions.zeroInsets
import com.lanteren.foundation.resources.phrase.CoreR

/**
 * onTryAgainClicked runs on each tap of the button, and any retry logic stays with the caller. The
 * snackbar state goes to LVErrorView, not to the Scaffold.
 */
@Composable
internal fun OsaListErrorScreen(
    snackbarHostState: SnackbarHostState,
    topBar: @Composable () -> Unit,
    onTryAgainClicked: () -> Unit
) {
    // The padding the Scaffold passes in is applied to LVErrorView, so its content starts below
    // the top bar.
    Scaffold(
        topBar = topBar,
        contentWindowInsets = WindowInsets.zeroInsets()
    ) { padding ->
        LVErrorView(
            modifier = Modifier.padding(padding),
            state = snackbarHostState,
            title = stringResource(CoreR.string.osa_error_ws_title),
            description = stringResource(CoreR.string.osa_error_ws_subtitle),
            buttonText = stringResource(CoreR.string.button_try_again),
            buttonAction = onTryAgainClicked
        )
    }
}

@Preview
@Composable
private fun OsaListErrorScreenPreview() {
    LVAppDalteTiaTheme {
        // The trailing empty lambda is onTryAgainClicked, which does nothing here.
        OsaListErrorScreen(
            snackbarHostState = SnackbarHostState(),
            topBar = {}
        ) {}
    }
}
