package com.lanteren.android.presentation.screen.webview

import android.app.Activity
import android.content.Intent
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.net.toUri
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

    /**
     * Opens the screen a url-catching entry redirects [url] to, as a deep link; true when one did.
     * Entries redirecting to a custom tab are left to [handleCustomTabNavigation].
     */
    fun handleRedirection(activity: Activity?, url: String): Boolean {
        val redirection = findUrlCatchingConfig(url)?.redirection ?: return false
        if (redirection == CUSTOM_TAB_REDIRECTION) return false
        activity?.startActivity(Intent(Intent.ACTION_VIEW, deepLinkBuilder.buildDeepLink(listOf(redirection), null)))
        return true
    }

    /**
     * Opens [url] in a custom tab when its url-catching entry asks for one; true when it did.
     */
    fun handleCustomTabNavigation(activity: Activity?, url: String): Boolean {
        if (findUrlCatchingConfig(url)?.redirection != CUSTOM_TAB_REDIRECTION) return false
        activity?.let { CustomTabsIntent.Builder().build().launchUrl(it, url.toUri()) }
        return true
    }

    /**
     * True for links of the messaging and social hosts, which open outside the web view.
     */
    fun isExternalOpenLinks(url: String): Boolean = url.toUri().host in externalHosts

    /**
     * A care-service payment page ending on success, error or cancel hands that result back to
     * the repair screen (CARE_SERVICE_PAYMENT_SUCCESS / _FAILED / _CANCEL) and closes the web view.
     */
    fun hasCareServiceSuccessPayment(url: String, activity: Activity?): Boolean {
        val path = url.toUri().path.orEmpty()
        val extra = when {
            path.contains("success") -> "CARE_SERVICE_PAYMENT_SUCCESS"
            path.contains("error") -> "CARE_SERVICE_PAYMENT_FAILED"
            path.contains("cancel") -> "CARE_SERVICE_PAYMENT_CANCEL"
            else -> return false
        }
        activity?.setResult(Activity.RESULT_OK, Intent().putExtra(extra, true))
        activity?.finish()
        return true
    }

    private companion object {
        const val CUSTOM_TAB_REDIRECTION = "customTab"
    }
}
