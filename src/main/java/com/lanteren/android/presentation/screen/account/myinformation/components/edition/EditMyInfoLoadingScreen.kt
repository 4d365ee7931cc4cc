/*
 * Shows the loading state for editing personal information. The caller supplies the top bar and
 * the snackbar state. A full-size progress indicator appears only while the view state reports
 * loading; otherwise the scaffold body stays empty.
 */
package com.lanteren.android.presentation.screen.account.myinformation.components.edition

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.lanteren.android.daltetia.ui.theme.molecules.LVSnackbar
import com.lanteren.android.presentation.compose.components.ProgressView
import com.lanteren.android.presentation.extensions.zeroInsets
import com.lanteren.android.presentation.screen.account.myinformation.models.MyInformationViewState

@Composable
fun EditMyInfoLoadingScreen(
    viewState: MyInformationViewState,
    topBar: @Composable () -> Unit,
    snackbarHostState: SnackbarHostState
) {
    Scaffold(
        topBar = topBar,
        snackbarHost = { LVSnackbar(snackbarHostState = snackbarHostState) },
        contentWindowInsets = WindowInsets.zeroInsets()
    ) { paddingValues ->
        if (viewState.isLoading) {
            // The scaffold padding is applied so the indicator is not drawn under the top bar.
            ProgressView(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(paddingValues)
            )
        }
    }
}
