package com.lanteren.android.presentation.screen.webview

import com.lanteren.android.presentation.screen.cart.models.CartPreviousScreen

/**
 * Navigation targets for web content; ToWebViewPage carries the same options as
 * WebViewActivity.createIntent except cart ID, contact-us and customization.
 */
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
