package com.lanteren.android.presentation.screen.wellanix.list.components

import androidx.compose.runtime.Composable
import com.lanteren.android.presentation.screen.wellanix.detail.components.WellaNixDetailErrorScreen
import com.lanteren.android.presentation.screen.wellanix.detail.components.WellaNixDetailLoadingScreen

/**
 * Loading and error states of the personal selections list, written from their callers (the list
 * composable and its singletons). They show the same loader and error view as the detail screen.
 */
@Composable
fun WellaNixLoadingScreen() {
    WellaNixDetailLoadingScreen()
}

@Composable
fun WellaNixErrorScreen(
    topBar: @Composable () -> Unit,
    reloadList: () -> Unit,
) {
    WellaNixDetailErrorScreen(topBar = topBar, onRetryClick = reloadList)
}
