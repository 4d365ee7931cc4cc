/*
 * Supplies composable lambdas for the cancellation reasons loading state: a progress indicator,
 * and an empty top bar that the loading screen uses.
 */
package com.lanteren.android.presentation.screen.repairs.cancellationreasons.components

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.lanteren.android.presentation.compose.components.ProgressView

object CancellationReasonsLoadingScreenComposables {
    /**
     * The progress view first fills all the space it is given, then applies the padding inside
     * that size, so it stays within the caller's insets.
     */
    val loadingViewLambda: @Composable (PaddingValues) -> Unit =
        {
            ProgressView(
                modifier =
                    Modifier
                        .fillMaxSize()
                        .padding(it),
            )
        }

    val emptyLambda: @Composable () -> Unit =
        {
            // Do nothing
        }

    /**
     * Passing emptyLambda gives the loading screen a top bar slot that draws nothing.
     */
    val loadingScreenLambda: @Composable () -> Unit =
        {
            CancellationReasonsLoadingScreen(topBar = emptyLambda)
        }
}
