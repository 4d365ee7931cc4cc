/*
 * Lets code that uses java.net's cookie handler share the Android WebView cookie store. put copies
 * response cookies into that store under the request URI string, and get returns them as a single
 * Cookie request header. Neither override calls the parent, so the CookieStore and policy given to
 * the superclass are never consulted by them. The remaining helpers parse a Cookie header map,
 * write one cookie, or clear or expire cookies in the same store.
 */
package com.lanteren.android.presentation.legacy.violation.data.net.cookiejar

import com.lanteren.foundation.logger.Logger
import java.net.CookieManager
import java.net.CookiePolicy
import java.net.URI

class WebkitCookieManagerProxy constructor(
    private val logger: Logger,
    cookiePolicy: CookiePolicy?
): CookieManager(null, cookiePolicy) {
    /**
     * This is the process-wide WebView store, so every read and write here is visible to WebViews,
     * and the reverse.
     */
    private val webViewCookieManager: android.webkit.CookieManager = android.webkit.CookieManager.getInstance()

    override fun put(uri: URI?, responseHeaders: Map<String?, List<String>?>?) {
        // Null input is ignored here, whereas get throws on a null URI.
        if (uri == null || responseHeaders == null) return

        val uriAsString = uri.toString()
        logger.logSafeD(TAG, "Set Cookies for $uriAsString:")

        // Header maps may carry a null key (status line) or null values
        val setCookies = responseHeaders.entries
            .associate { (it.key ?: "") to (it.value ?: emptyList()) }
            .filterKeys {
                // Header names match regardless of case, so "set-cookie" counts too. The values of
                // every matching header are flattened into one list.
                it.equals("Set-Cookie", ignoreCase = true) ||
                        it.equals("Set-Cookie2", ignoreCase = true)
            }.values.flatten()

        setCookies.forEach {
            // Each raw header value goes to the WebView store unchanged, and that store parses
            // attributes such as Path.
            webViewCookieManager.setCookie(uriAsString, it)
            logger.logSafeD(TAG, "     Cookie saved: $it")
        }
    }

    override fun get(uri: URI?, requestHeaders: Map<String, List<String>>?): Map<String, List<String>> {
        if (uri == null) throw IllegalArgumentException("Argument is null")

        val uriAsString = uri.toString()

        // The map is empty when the store holds nothing for the URI. Otherwise it has one "Cookie"
        // entry with the store's whole "a=1; b=2" string.
        val cookie = buildMap {
            webViewCookieManager.getCookie(uriAsString)?.let { cookie ->
                put("Cookie", listOf(cookie))
            }
        }

        logger.logSafeD(TAG, { "Get Cookies for $uriAsString: ${cookie.size} header(s)" })

        return cookie
    }

    fun getCookie(cookies: Map<String, List<String>>, cookieId: String): String? {
        // Looks up one value in a "a=1; b=2" header, e.g. cookieId "b" gives "2"; a value that
        // itself contains "=" is returned whole, and a name without "=" gives null.
        return cookies["Cookie"]?.firstOrNull()?.let { cookiesSring ->
            cookiesSring
                .split("; ")
                .find { cookieValue ->
                    cookieId == cookieValue.split("=").firstOrNull()
                }
                ?.split("=", limit = 2)
                ?.getOrNull(1)
        }
    }

    fun saveCookie(url: String, cookieString: String) {
        webViewCookieManager.setCookie(url, cookieString)
        logger.logSafeD(TAG, "Set Cookie for $url: $cookieString")
    }

    fun clearCookies() {
        // A null callback means no completion is reported.
        webViewCookieManager.removeAllCookies(null)
        logger.logSafeW(TAG, "Cookies Cleared")
    }

    fun resetFullCookies() {
        // Only session cookies are removed and persistent ones stay. flush then writes the
        // remaining state to storage.
        webViewCookieManager.removeSessionCookies(null)
        webViewCookieManager.flush()
    }

    fun invalidateSGIDSession(envSuffix: String) {
        // Same host form as the pass API media URLs (pass-api<suffix>.brand.example).
        webViewCookieManager.setCookie("https://pass-api$envSuffix.brand.example", "SGID=; Max-Age=0; Path=/")
        // An empty value with Max-Age=0 expires the cookie for that host, and flush persists the
        // removal.
        webViewCookieManager.flush()
    }

    companion object {
        private const val TAG = "WebkitCookieManagerProxy"
    }
}
