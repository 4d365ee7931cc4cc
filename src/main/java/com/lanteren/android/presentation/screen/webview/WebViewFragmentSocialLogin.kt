/*
 * Collects social-login success URLs; while a checkout is awaited, each one is shown as the cart,
 * the error fallback is hidden and the waiting flag is cleared.
 */
package com.lanteren.android.presentation.screen.webview

import android.view.View
import kotlinx.coroutines.flow.collectLatest

internal suspend fun WebViewFragment.observeSocialLoginSuccess() {
    viewModel.socialLoginSuccess
        .collectLatest { eshopUrl ->
            if (awaitingGoogleCheckout) {
                showUrl(cartUrl = eshopUrl)
                binding.apply {
                    exceptionFallbackLayout.visibility = View.INVISIBLE
                }
                awaitingGoogleCheckout = false
            }
        }
}
