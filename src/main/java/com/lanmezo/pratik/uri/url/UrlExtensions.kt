/*
 * URL string helpers: swapping the lanmezo scheme for https, checking against Android's WEB_URL
 * pattern, UTF-8 encoding and decoding, marking a link for web view opening, and comparing two
 * URLs.
 */
package com.lanmezo.pratik.uri.url

import android.net.Uri
import android.util.Patterns
import com.lanmezo.pratik.extensions.identifyAsOpenInWebView
import java.io.UnsupportedEncodingException
import java.net.URI
import java.net.URLDecoder
import java.net.URLEncoder

private const val HttpsScheme = "https://"
private const val LanmeZoScheme = "lanmezo://"

fun String.replaceCustomSchemeIfNeeded(): String {
    return if (this.startsWith(LanmeZoScheme)) this.replace(LanmeZoScheme, HttpsScheme) else this
}

val String.isValidUrl: Boolean get() = Patterns.WEB_URL.matcher(this).matches()

@Throws(UnsupportedEncodingException::class)
fun String.toUrlEncode(): String = URLEncoder.encode(this, "UTF-8").replace("+", "%20")

@Throws(UnsupportedEncodingException::class)
fun String.fromUrlEncode(): String = URLDecoder.decode(this, "UTF-8")

fun String.identifyAsOpenInWebView(): String {
    val uri = Uri.parse(this)

    return uri.identifyAsOpenInWebView()
}

fun String.compareSdfUrl(newUrl: String): Boolean {
    return try {
        val url1 = URI.create(this)
        val url2 = URI.create(newUrl)
        val url1String = url1.host + url1.path
        val url2String = url2.host + url2.path
        url1String == url2String
    } catch (ex: Exception) {
        // Input that URI.create cannot parse is treated as a match.
        true
    }
}
