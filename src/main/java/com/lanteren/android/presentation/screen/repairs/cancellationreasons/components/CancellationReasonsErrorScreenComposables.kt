/*
 * Bundles composable lambdas for the cancellation reasons error state: a generic error view, a top
 * bar titled "topBar", and errorScreenLambda, which draws the error screen.
 */
package com.lanteren.android.presentation.screen.repairs.cancellationreasons.components

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.lanteren.android.daltetia.ui.theme.molecules.topbar.LVStandardTopBar
import com.lanteren.android.daltetia.ui.theme.templates.LVErrorView
import com.lanteren.foundation.resources.phrase.CoreR

object CancellationReasonsErrorScreenComposables {
    /**
     * Applies the PaddingValues it is given as padding, so the error view stays inside whatever
     * insets the caller passes, and shows the shared generic error string.
     */
    val errorViewLambda: @Composable (PaddingValues) -> Unit =
        {
            LVErrorView(modifier = Modifier.padding(it), description = stringResource(CoreR.string.error_generic))
        }

    val topBarLambda: @Composable () -> Unit =
        {
            LVStandardTopBar(title = "topBar")
        }

    /**
     * Only the top bar is passed here; errorViewLambda is not handed to the error screen.
     */
    val errorScreenLambda: @Composable () -> Unit =
        {
            CancellationReasonsErrorScreen(topBar = topBarLambda)
        }
}
