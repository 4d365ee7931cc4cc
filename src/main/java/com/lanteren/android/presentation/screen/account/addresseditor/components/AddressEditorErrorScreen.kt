/*
 * Shows a generic error state for the address editor. A Scaffold hosts the caller's top bar, and
 * its body is an LVErrorView titled with a shared generic error string that also receives the
 * caller's snackbar host state. A preview renders the screen inside the app theme with an empty
 * top bar.
 */
package com.lanteren.android.presentation.screen.account.addresseditor.components

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.templates.LVErrorView
import com.lanteren.android.presentation.extensions.zeroInsets
import com.lanteren.foundation.resources.phrase.CoreR

@Composable
fun AddressEditorErrorScreen(
    snackbarHostState: SnackbarHostState,
    topBar: @Composable () -> Unit,
) {
    // The innerPadding from the Scaffold is applied to the error view so that its content sits
    // below the top bar.
    Scaffold(
        topBar = topBar,
        contentWindowInsets = WindowInsets.zeroInsets()
    ) { innerPadding ->
        LVErrorView(
            modifier = Modifier.padding(innerPadding),
            state = snackbarHostState,
            title = stringResource(CoreR.string.mylv_error_ws_generic_label_title),
        )
    }
}

@Preview
@Composable
private fun EditAddressErrorScreenPreview() {
    LVAppDalteTiaTheme {
        AddressEditorErrorScreen(
            snackbarHostState = remember { SnackbarHostState() },
            topBar = {}
        )
    }
}
