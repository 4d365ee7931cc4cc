/*
 * Describes the two ways to open the web view screen and turns either one into an intent for the
 * web view activity.
 */
package com.lanteren.android.presentation.screen.webview

import android.content.Context
import android.content.Intent
import com.lanteren.android.presentation.screen.cart.models.CartPreviousScreen

sealed interface WebViewDestinations {

    data class ToWebViewPage(
        val urlWebView: String?,
        val isCart: Boolean = false,
        val isPLPStory: Boolean = false,
        val storyTitle: String = "",
        val nativeCheckoutPreviousScreen: CartPreviousScreen? = null,
        val isDistantRepairPBL: Boolean = false
    ) : WebViewDestinations

    data class ToStoreLocatorPage(val storeLocatorUrl: String) : WebViewDestinations
}

/**
 * A regular page forwards its fields and leaves cart id, contact-us and customization at their
 * defaults. The store locator sets only the URL, so every other extra takes createIntent's
 * defaults.
 */
fun WebViewDestinations.toWebViewIntent(context: Context): Intent {
    return when (this) {
        is WebViewDestinations.ToWebViewPage -> WebViewActivity.createIntent(
            context = context,
            url = urlWebView,
            isCart = isCart,
            isPLPStory = isPLPStory,
            storyTitle = storyTitle,
            screen = nativeCheckoutPreviousScreen,
            isDistantRepairPBL = isDistantRepairPBL
        )

        is WebViewDestinations.ToStoreLocatorPage -> WebViewActivity.createIntent(
            context = context,
            url = storeLocatorUrl,
        )
    }
}
