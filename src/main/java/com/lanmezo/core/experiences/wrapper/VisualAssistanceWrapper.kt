package com.lanmezo.core.experiences.wrapper

import android.net.Uri

/**
 * Entry of the visual assistance (video call) module, which starts the call the link names itself.
 */
interface VisualAssistanceWrapper {
    fun start(uri: Uri)
}
