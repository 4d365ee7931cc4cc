package com.lanteren.android.presentation.screen.options.optoutprivacymenu.components

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import com.lanteren.android.core.extensions.startIntentActivity
import com.lanteren.android.presentation.model.stringhandling.resolve
import com.lanteren.android.presentation.screen.options.OptionsDestinations
import com.lanteren.android.presentation.screen.options.optoutprivacymenu.models.OptOutPrivacyMenuTrackingUiModel
import com.lanteren.android.presentation.screen.options.toIntent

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
    // The context is captured for the privacy settings, contact and email actions.
    val context = LocalContext.current
    // The controller is remembered, so it keeps the back stack across recompositions. The others
    // click uses it to move to the others screen.
    val navController = rememberNavController()

    OptOutPrivacyMenuNavHost(
        navController = navController,
        optOutPrivacyMenuScreenTracking = { viewModel.trackEvent(OptOutPrivacyMenuTrackingUiModel.OptOutPrivacyMenuScreen) },
        optOutOthersScreenTracking = { viewModel.trackEvent(OptOutPrivacyMenuTrackingUiModel.OptOutOthersScreen) },
        onCcpaClick = {
            viewModel.trackEvent(OptOutPrivacyMenuTrackingUiModel.OnCcpaChoiceEvent)
            OptionsDestinations.ToPrivacySettingsPage.toIntent(context).startIntentActivity(context)
        },
        onOthersClick = {
            viewModel.trackEvent(OptOutPrivacyMenuTrackingUiModel.OnOptOutOthersChoiceEvent)
            navController.navigate(OptOutOthers)
        },
        onContactUsClick = {
            viewModel.trackEvent(OptOutPrivacyMenuTrackingUiModel.OnContactUsEvent)
            (context as? Activity)?.let { webViewRouter.openWebView(it, viewState.value.contactUsUrl) }
        },
        onEmailUsClick = {
            viewModel.trackEvent(OptOutPrivacyMenuTrackingUiModel.OnEmailUsEvent)
            val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + viewState.value.emailUsAddress))
                .putExtra(Intent.EXTRA_SUBJECT, viewState.value.emailObject.resolve(context))
            try {
                context.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                // No app on the device handles mailto links.
            }
        },
    )
}
