package com.lanmezo.universal

import android.net.Uri
import com.lanmezo.core.experiences.wrapper.VisualAssistanceWrapper

/**
 * The video call module as the core's visual assistance experience: a link starts its scenario.
 */
internal class VisualAssistanceWrapperImpl : VisualAssistanceWrapper {
    override fun start(uri: Uri) {
        Universal.start(uri.toString())
    }
}
