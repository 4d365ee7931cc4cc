package com.lanmezo.universal.model

import android.net.Uri
import com.lanmezo.pratik.extensions.getHash

internal class UrlParser(uri: Uri) {

    interface Factory {
        val pin: String?
        val invitation: String?
    }

    val hash: String? = uri.getHash()
    /**
     * Holds the same value as hash, from a second getHash call.
     */
    val uid: String? = uri.getHash()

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
