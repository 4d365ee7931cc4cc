/*
 * Draws the certificate list's failure state. A Scaffold holds the caller's top bar and an error
 * view with a generic error title and a try-again button. The button runs the caller's
 * onActionClicked as given.
 */
package com.lanteren.android.presentation.screen.certificates.components.list

import androidx.compose.foundation.layout.WindowInsets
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
internal fun CertificateErrorScreen(
    topBar: @Composable () -> Unit,
    onActionClicked: () -> Unit,
) {
    // As on the empty screen, the insets come from zeroInsets. The Scaffold paddings go to the
    // error view's modifier, so it sits below the top bar.
    Scaffold(
        contentWindowInsets = WindowInsets.zeroInsets(),
        topBar = topBar,
    ) { paddings ->
        LVErrorView(
            modifier = Modifier.padding(paddings),
            title = stringResource(CoreR.string.error_generic),
            buttonText = stringResource(CoreR.string.button_try_again),
            buttonAction = onActionClicked
        )
    }
}

/**
 * The preview uses empty lambdas, so the button does nothing here.
 */
@Preview
@Composable
private fun CertificateErrorScreenPreview() =
    LVAppDalteTiaTheme {
        CertificateErrorScreen(
            topBar = {},
            onActionClicked = {}
        )
    }
