package com.lanteren.android.presentation.screen.webview

import android.content.Context
import android.content.Intent

/**
 * Maps each WebViewDestinations case to the intent that opens WebViewActivity; ToStoreLocatorPage
 * passes only its URL, so other createIntent arguments keep their defaults.
 */
fun WebViewDestinations.toWebViewIntent(context: Context): Intent {
    // The when is used as an expression, so adding a new destination subtype stops compilation
    // until it gets a branch here.
    return when (this) {
        is WebViewDestinations.ToWebViewPage -> WebViewActivity.createIntent(
            context = context,
            url = urlWebView,
            isCart = isCart,
            isPLPStory = isPLPStory,
            storyTitle = storyTitle,
            nativeCheckoutPreviousScreen = nativeCheckoutPreviousScreen,
            isDistantRepair = isDistantRepairPBL
        )

        is WebViewDestinations.ToStoreLocatorPage -> WebViewActivity.createIntent(
            context = context,
            url = storeLocatorUrl,
        )
    }
}
