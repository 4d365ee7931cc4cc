/*
 * Shows the error state for when the personal QR code can't be generated: a floating close bar
 * above an error view with a retry button. The screen holds no state of its own, so closing and
 * retrying are handled entirely by the two lambdas the caller passes in.
 */
package com.lanteren.android.presentation.screen.account.lvpass.components

import android.annotation.SuppressLint
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.molecules.topbar.FloatingTopBarStyle
import com.lanteren.android.daltetia.ui.theme.molecules.topbar.LVFloatingTopBar
import com.lanteren.android.daltetia.ui.theme.templates.LVErrorView
import com.lanteren.android.presentation.extensions.zeroInsets
import com.lanteren.foundation.resources.phrase.CoreR.string

/**
 * The suppression is needed because the content lambda ignores the padding Scaffold supplies, so
 * the error view is not offset by the top bar's height.
 */
@SuppressLint(value = ["UnusedMaterial3ScaffoldPaddingParameter"])
@Composable
fun QrCodeErrorScreen(
    onTopBarClose: () -> Unit,
    onRetryClick: () -> Unit,
) {
    Scaffold(
        topBar = {
            LVFloatingTopBar(
                style = FloatingTopBarStyle.Close,
                navigationIconContentDescription = stringResource(id = string.alt_close),
                onNavigationClick = onTopBarClose,
            )
        },
        contentWindowInsets = WindowInsets.zeroInsets(),
    ) {
        LVErrorView(
            title = stringResource(id = string.store_mode_error_generating_personal_qr_code),
            buttonText = stringResource(id = string.button_try_again),
            buttonAction = onRetryClick,
        )
    }
}

@Preview
@Composable
private fun QrCodeErrorScreenPreview() {
    LVAppDalteTiaTheme {
        QrCodeErrorScreen(
            onTopBarClose = { },
            onRetryClick = { },
        )
    }
}
