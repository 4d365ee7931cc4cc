/*
 * String helpers for URL checks, comparing URLs by host and path, converting HTML to Spanned, and
 * joining a path onto a configured site origin.
 */
package com.lanteren.android.presentation.extensions

import android.net.Uri
import android.text.Html
import android.text.Spanned
import android.webkit.URLUtil
import com.lanteren.android.presentation.di.BuildConfigDiModule

fun String?.validUrlOrNull(): String? = if (this.isValidNonBlankUrl()) this else null

fun String?.isValidNonBlankUrl(): Boolean = !this.isNullOrBlank() && URLUtil.isValidUrl(this)

fun String?.isSameHostAndPath(otherUrl: String?): Boolean {
    // Only the receiver is checked with URLUtil, and otherUrl is parsed as given. If either string
    // is null, or the receiver is invalid, the result is false.
    return validUrlOrNull()?.let { thisUrl ->
        otherUrl?.let { otherUrl ->

            val thisUri = Uri.parse(thisUrl)
            val otherUri = Uri.parse(otherUrl)

            (thisUri.host == otherUri.host) && (thisUri.encodedPath == otherUri.encodedPath)
        }
    } == true
}

fun String?.toHtmlSpanned(
    trim: Boolean = false,
    removeTabs: Boolean = false,
    stripParagraphTags: Boolean = false
): Spanned? {
    return this?.let {
        // Tabs are removed before the tabs after "<li>" are added, so the added tabs survive when
        // removeTabs is true.
        var textToParse = if (removeTabs) it.replace("\t", "") else it
        textToParse =
            if (stripParagraphTags) textToParse.replace("<p>", "").replace("</p>", "")
            else textToParse
        // Each list item gets a leading tab, and the "</br>" form is rewritten as "<br/>" before
        // parsing.
        textToParse = textToParse.replace("<li>", "<li>\t").replace("</br>", "<br/>")
        // Trimming runs last, so whitespace left behind when paragraph tags were stripped is
        // removed too.
        if (trim) textToParse = textToParse.trim()

        @Suppress("DEPRECATION")
        return Html.fromHtml(textToParse, Html.FROM_HTML_MODE_LEGACY)
    }
}

/**
 * Builds the site url from the config web site url without its path, followed by this string.
 */
fun String.buildSiteUrl(appConfigWebSiteUrl: String): String {
    // Only the last occurrence of the path string is removed; a null path
    // leaves this null and the result starts with "null".
    val configUrlWithoutPath = Uri.parse(appConfigWebSiteUrl).path?.let {
        val start = appConfigWebSiteUrl.lastIndexOf(it)
        if (start < 0) appConfigWebSiteUrl
        else appConfigWebSiteUrl.removeRange(start, start + it.length)
    }
    return (configUrlWithoutPath + this).also { url ->
        if (URLUtil.isValidUrl(url) && url.contains(
                "examplebrand"
            )
        ) {
            BuildConfigDiModule.buildConfigProvider
        }
    }
}
