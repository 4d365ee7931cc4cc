/*
 * Gives the assessment screen a bare frame while it loads: a titled top bar with a back action and
 * a snackbar host, but no body content.
 */
package com.lanteren.android.presentation.screen.cyletra.assessment.components

import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.lanteren.android.daltetia.ui.theme.molecules.LVSnackbar
import com.lanteren.android.daltetia.ui.theme.molecules.topbar.LVStandardTopBar
import com.lanteren.foundation.resources.phrase.CoreR

@Composable
fun AssessmentLoadingScreen(
    snackbarHostState: SnackbarHostState,
    onBackPressed: () -> Unit,
) {
    // Using the caller's snackbarHostState lets messages appear on this screen even though its
    // body is empty.
    Scaffold(
        topBar = {
            LVStandardTopBar(
                title = stringResource(CoreR.string.dr_screen_title),
                onBackClick = onBackPressed
            )
        },
        snackbarHost = { LVSnackbar(snackbarHostState = snackbarHostState) },
        content = { padding -> }
    )
}
