/*
 * Shows the repair detail screen in its error state: a scaffold with the titled standard top bar
 * and back action, a snackbar host and an empty body.
 */
package com.lanteren.android.presentation.screen.repairs.detail.components

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.lanteren.android.daltetia.ui.theme.molecules.LVSnackbar
import com.lanteren.android.daltetia.ui.theme.molecules.topbar.LVStandardTopBar
import com.lanteren.android.presentation.extensions.zeroInsets
import com.lanteren.foundation.resources.phrase.CoreR

@Composable
fun RepairDetailErrorScreen(
    snackbarHostState: SnackbarHostState,
    onBackPressed: () -> Unit,
) {
    // Because the body is empty, error feedback reaches the user only through snackbarHostState,
    // which the caller owns and must post messages to. contentWindowInsets comes from the
    // zeroInsets extension rather than Scaffold's default.
    Scaffold(
        topBar = {
            LVStandardTopBar(
                title = stringResource(CoreR.string.dr_screen_title),
                onBackClick = onBackPressed,
            )
        },
        snackbarHost = {
            LVSnackbar(
                snackbarHostState = snackbarHostState,
            )
        },
        contentWindowInsets = WindowInsets.zeroInsets(),
    ) {
    }
}
