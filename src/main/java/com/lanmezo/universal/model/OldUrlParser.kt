package com.lanmezo.universal.model

import android.net.Uri
import com.lanmezo.pratik.extensions.invitation
import com.lanmezo.pratik.extensions.pinCode

/** Links of the older form: the pin and the invitation are query parameters of the uri. */
internal class OldUrlParser(uri: Uri) : UrlParser.Factory {
    override val pin: String? = uri.pinCode
    override val invitation: String? = uri.invitation
}
