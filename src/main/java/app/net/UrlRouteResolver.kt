package app.net

import androidx.navigation.NavDeepLink

/**
 * Value computed from [url], selected by [mode]:
 * 0 tells whether the URL is an app configuration one, 1 whether it is a Freecaster one,
 * 2 gives the invalid URL message, any other value builds a [NavDeepLink] for the URL.
 */
internal class UrlRouteResolver(private val url: String, private val mode: Int) : () -> Any {

    /**
     * The return type depends on mode: Boolean for 0 and 1, String for 2, NavDeepLink otherwise,
     * so callers must cast.
     */
    override fun invoke(): Any =
        when (mode) {
            // Both substring checks are case sensitive.
            0 -> url.contains("lv-app-configuration", ignoreCase = false)

            1 -> url.contains("/api/publication/freecaster/", ignoreCase = false)

            2 -> "Invalid URL : $url"

            else ->
                NavDeepLink.Builder()
                    .setUriPattern(url)
                    .build()
        }
}
