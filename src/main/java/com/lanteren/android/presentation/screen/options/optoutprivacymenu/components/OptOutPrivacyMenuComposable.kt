package com.lanteren.android.presentation.screen.options.optoutprivacymenu.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.compose.rememberNavController

import com.lanteren.android.presentation.screen.options.optoutprivacymenu.OptOutPrivacyMenuViewModel
import com.lanteren.android.presentation.screen.webview.WebViewRouter

/**
 * The entry point composable for the privacy opt-out menu flow within the options module.
 *
 * This function collects the view state from the provided [OptOutPrivacyMenuViewModel],
 * establishes the navigation controller, and delegates rendering and event handling to
 * [OptOutPrivacyMenuNavHost].
 *
 * @param viewModel The view model managing state and processing actions for the privacy menu.
 * @param webViewRouter The router for opening web links.
 */
@Composable
fun OptOutPrivacyMenuComposable(viewModel: OptOutPrivacyMenuViewModel, webViewRouter: WebViewRouter) {
    // The state is held as a State object, not unwrapped, so the click lambdas read
    // viewState.value at click time and get the latest state rather than the state from when they
    // were created.
    val viewState = viewModel.viewState.collectAsState()
    // The context is captured for the view model calls that need it on back, contact and email.
    val context = LocalContext.current
    // The controller is remembered, so it keeps the back stack across recompositions. It is shared
    // with the view model's onOthersClick to move to the others screen.
    val navController = rememberNavController()

    OptOutPrivacyMenuNavHost(
        navController = navController,
        onMenuDisplayed = { viewModel.trackMenuDisplayed() },
        onOthersDisplayed = { viewModel.trackOthersDisplayed() },
        onBackPressed = { viewModel.onBackPressed(context) },
        onOthersClick = { viewModel.onOthersClick(navController) },
        onContactUsClick = { viewModel.onContactUsClick(context, webViewRouter, viewState.value) },
        onEmailUsClick = { viewModel.onEmailUsClick(context, viewState.value) }
    )
}
