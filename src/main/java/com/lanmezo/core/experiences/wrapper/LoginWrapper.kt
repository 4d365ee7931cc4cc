package com.lanmezo.core.experiences.wrapper

import android.content.Intent
import android.net.Uri

/**
 * Entry of an optional module: builds the intent of its screen for the link and hands it to start.
 */
interface LoginWrapper {
    fun startWithIntent(uri: Uri, start: (Intent) -> Unit)
}
