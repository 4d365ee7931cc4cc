package com.lanmezo.universal.model

import android.net.Uri
import com.lanmezo.pratik.extensions.hash

internal class UrlParser(uri: Uri) {

    interface Factory {
        val pin: String?
        val invitation: String?
    }

    val hash: String? = uri.hash
    /**
     * Holds the same value as hash, read a second time from the uri.
     */
    val uid: String? = uri.hash

    /**
     * Only a hash of exactly 10 characters is read by NewUrlParser; a null hash or any other
     * length goes to OldUrlParser, which reads the whole uri.
     */
    private val parser: Factory = if (hash != null && hash.length == 10)
        NewUrlParser(hash)
    else
        OldUrlParser(uri)

    val invitation: String?
        get() = parser.invitation

    val pin: String?
        get() = parser.pin

}
