package com.lanteren.android.presentation.screen.webview

import android.app.Activity
import com.lanteren.android.domain.usecase.config.GetUrlCatchingListUseCase
import com.lanteren.android.domain.usecase.config.RequireCachedAppConfigUseCase
import com.lanteren.android.presentation.extensions.isValidNonBlankUrl
import com.lanteren.android.presentation.link.builder.DeepLinkBuilder
import com.lanteren.foundation.logger.Logger
import com.lanteren.foundation.model.domain.model.config.UrlCatchingConfig
import javax.inject.Inject

class WebViewRouter @Inject constructor(
    val requireCachedAppConfigUseCase: RequireCachedAppConfigUseCase,
    val getUrlCatchingListUseCase: GetUrlCatchingListUseCase,
    private val logger: Logger,
    private val deepLinkBuilder: DeepLinkBuilder,
) {

    /**
     * Hosts listed here are kept for routing outside the in-app web view.
     */
    private val externalHosts: List<String> = listOf(
        "www.weibo.com", "wa.me", "bcrw.apple.com", "api.whatsapp.com", "line.me",
        "www.facebook.com", "www.messenger.com", "m.me",
    )

    fun openWebView(activity: Activity, url: String?, isCart: Boolean = false) {
        // Blank or malformed URLs are dropped here so no web view opens on them; the failure is
        // only logged.
        val validUrl: String? = url.takeIf { it.isValidNonBlankUrl() }
        if (validUrl != null) {
            activity.startActivity(
                WebViewActivity.createIntent(
                    context = activity,
                    url = validUrl,
                    isCart = isCart,
                    false,
                    "",
                    null,
                ),
            )
        } else {
            // Null URLs are logged as the text "null".
            val message = "Invalid URL : " + url
            logger.logSafeE("WebViewRouter", message)
        }
    }

    fun findUrlCatchingConfig(url: String): UrlCatchingConfig? {
        // Returns the first config whose pattern is a plain substring of the URL, so list order
        // decides overlapping matches; entries without a pattern are skipped.
        return getUrlCatchingListUseCase().firstOrNull {
            it.patternUrl != null && url.contains(it.patternUrl!!)
        }
    }
}
