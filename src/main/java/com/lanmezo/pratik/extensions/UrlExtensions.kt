/*
 * Case-insensitive URL checks: the path ends in ".pdf", or the protocol is plain http.
 */
package com.lanmezo.pratik.extensions

import java.net.URL

fun URL.isPdf(): Boolean =
    path.lowercase().endsWith(".pdf")

fun URL.isHttp(): Boolean =
    protocol.lowercase() == "http"
