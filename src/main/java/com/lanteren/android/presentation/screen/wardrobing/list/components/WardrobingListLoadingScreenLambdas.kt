/*
 * Composable lambdas for the wardrobing list loading state. One fills its whole area with a
 * progress indicator inset by the padding it receives. Another renders WardrobingListLoadingScreen
 * with an empty lambda.
 */
package com.lanteren.android.presentation.screen.wardrobing.list.components

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.lanteren.android.presentation.compose.components.ProgressView

/**
 * Padding comes after fillMaxSize, so the indicator keeps the full size and is inset inside it.
 */
internal val loadingScreenPaddingLambda: @Composable (PaddingValues) -> Unit = { padding ->
    ProgressView(
        modifier = Modifier
            .fillMaxSize()
            .padding(padding),
    )
}

/**
 * Renders nothing and is the argument that loadingScreenLambda passes to
 * WardrobingListLoadingScreen.
 */
internal val loadingScreenPreviewLambda: @Composable () -> Unit = { }

internal val loadingScreenLambda: @Composable () -> Unit = {
    WardrobingListLoadingScreen(loadingScreenPreviewLambda)
}
