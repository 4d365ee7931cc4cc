/*
 * Shows a generic error message with a try-again button inside a Scaffold that also hosts the
 * caller's top bar and snackbar.
 */
package com.lanteren.android.presentation.screen.account.myinformation.components.edition

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import com.lanteren.android.daltetia.ui.theme.molecules.LVSnackbar
import com.lanteren.android.daltetia.ui.theme.templates.LVErrorView
import com.lanteren.android.presentation.extensions.zeroInsets
import com.lanteren.foundation.resources.phrase.CoreR

/**
 * The caller owns the snackbar state, the top bar and the retry action; this composable only wires
 * them into the Scaffold and the error view.
 */
@Composable
internal fun EditMyInfoErrorScreen(
    snackbarHostState: SnackbarHostState,
    topBar: @Composable () -> Unit,
    onTryAgainClicked: () -> Unit,
) {
    // The innerPadding that Scaffold computes is applied to the error view, so its content is laid
    // out clear of the top bar.
    Scaffold(
        topBar = topBar,
        snackbarHost = { LVSnackbar(snackbarHostState = snackbarHostState) },
        contentWindowInsets = WindowInsets.zeroInsets(),
        content = { innerPadding ->
            LVErrorView(
                modifier = Modifier.padding(innerPadding),
                title = stringResource(CoreR.string.mylv_error_ws_generic_label_title),
                buttonText = stringResource(CoreR.string.button_try_again),
                buttonAction = onTryAgainClicked,
            )
        }
    )
}
