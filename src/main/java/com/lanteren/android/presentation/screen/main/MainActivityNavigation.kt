package com.lanteren.android.presentation.screen.main

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs [postInit] once off the main thread (it may block), then [onReady] on the main thread,
 * when the main content first enters composition.
 */
@Composable
fun NavigationHandler(
    mainActivityRouter: MainActivityRouter,
    postInit: () -> Unit,
    onReady: () -> Unit,
) {
    LaunchedEffect(mainActivityRouter) {
        withContext(Dispatchers.IO) { postInit() }
        onReady()
    }
}
