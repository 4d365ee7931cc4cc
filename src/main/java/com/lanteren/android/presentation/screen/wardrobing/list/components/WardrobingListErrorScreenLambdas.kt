/*
 * Composable lambdas that render the wardrobing list error screen, passing only empty placeholder
 * arguments.
 */
package com.lanteren.android.presentation.screen.wardrobing.list.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

internal val errorScreenPreviewLambda: @Composable () -> Unit = { }

/**
 * Remember keeps one no-op lambda instance across recompositions.
 */
internal val errorScreenRetryLambda: @Composable () -> Unit = {
    WardrobingListErrorScreen(
        errorScreenPreviewLambda,
        remember { { } },
    )
}
