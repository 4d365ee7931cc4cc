package com.lanmezo.pratik.extensions

import android.net.Uri

val Uri.callId: String?
    get() =
        getQueryParameter("calleeid")

val Uri.uid: String?
    get() =
        getQueryParameter("uid")

val Uri.pinCode: String?
    get() =
        getQueryParameter("pin")

/**
 * The "lanmezo" query value wins. Otherwise the last path segment is used, e.g. "/x/abc" gives
 * "abc", and a URI with no path gives null.
 */
val Uri.hash: String?
    get() =
        getQueryParameter("lanmezo") ?: pathSegments.getOrNull(pathSegments.size - 1)

val Uri.displayName: String?
    get() =
        getQueryParameter("displayname")

val Uri.invitation: String?
    get() =
        getQueryParameter("invitation")

/**
 * Adds an extra query parameter wv=true if it doesn't already exist.
 */
fun Uri.identifyAsOpenInWebView(): String =
    if (getQueryParameters("wv").count() > 0) {
        // Any existing "wv" value is kept as is, even "false", so the parameter is never
        // duplicated.
        toString()
    } else {
        buildUpon().appendQueryParameter("wv", "true").build().toString()
    }
