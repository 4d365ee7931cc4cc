/*
 * Provides one shared composable lambda that shows FeedErrorScreen with a remembered snackbar host
 * state and an empty callback.
 */
package com.lanteren.android.presentation.screen.feed.components

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

internal object ComposableSingletonsFeedErrorScreenKt {
    val errorScreenLambda: @Composable () -> Unit = {
        FeedErrorScreen(remember { SnackbarHostState() }, {})
    }
}
