/*
 * Shows a generic inbox error page inside a Scaffold with the caller's top bar. Its single
 * try-again button calls onTryAgainClicked. A preview renders it in the app theme with empty
 * callbacks.
 */
package com.lanteren.android.presentation.screen.account.inbox.components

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
fun InboxErrorScreen(
    topBar: @Composable () -> Unit,
    onTryAgainClicked: () -> Unit
) {
    // The Scaffold's padding is passed on to the error view, so the view is laid out below the top
    // bar.
    Scaffold(
        topBar = topBar,
        contentWindowInsets = WindowInsets.zeroInsets()
    ) { padding ->
        LVErrorView(
            modifier = Modifier.padding(padding),
            title = stringResource(CoreR.string.mylv_error_ws_generic_label_title),
            buttonText = stringResource(CoreR.string.button_try_again),
            buttonAction = onTryAgainClicked
        )
    }
}

@Preview(showBackground = true)
@Composable
private fun InboxErrorScreenPreview() {
    // Wrapped in the app theme so the preview uses the app's theme values.
    LVAppDalteTiaTheme {
        InboxErrorScreen(
            topBar = { },
            onTryAgainClicked = { },
        )
    }
}
