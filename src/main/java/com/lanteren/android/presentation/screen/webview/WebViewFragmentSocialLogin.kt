package com.lanteren.android.presentation.screen.webview

import android.view.View
import kotlinx.coroutines.flow.collectLatest

internal suspend fun WebViewFragment.observeSocialLoginSuccess() {
    accessViewModel().socialLoginSuccess
        .collectLatest { eshopUrl ->
            if (awaitingGoogleCheckout) {
                showUrl(url = eshopUrl)
                accessBinding().apply {
                    loadingView.visibility = View.INVISIBLE
                }
                awaitingGoogleCheckout = false
            }
        }
}
