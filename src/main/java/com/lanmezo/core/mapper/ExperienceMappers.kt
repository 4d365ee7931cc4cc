/*
 * Maps a Uri to an Experience by its first path segment, scheme or host, and throws
 * LanmeZoUnknownUrlException when nothing matches. toVisualAssistance reuses that mapping and
 * accepts only the VisualAssistance result.
 */
package com.lanmezo.core.mapper

import android.net.Uri
import com.lanmezo.core.experiences.Experience
import com.lanmezo.core.experiences.LanmeZoUnknownUrlException

/**
 * Returns null rather than throwing when the path has no segments, so the branches below compare
 * against null and fall through.
 */
fun Uri.firstPath(): String? {
    return try {
        pathSegments[0]
    } catch (e: IndexOutOfBoundsException) {
        null
    }
}

@Throws(LanmeZoUnknownUrlException::class)
fun Uri.toExperience(): Experience {
    val experience: Experience =
        when {
            this.firstPath() == "a" -> Experience.DigitalFlow(this)
            this.firstPath() == "feature" -> Experience.Feature(this)
            this.scheme == "debug" -> Experience.DeveloperMod(this)
            (this.firstPath() == "b"
                    || this.firstPath() == "call"
                    || this.firstPath() == "app_webrtc"
                    || this.firstPath() == "noapp"
                    || this.firstPath() == "noapp_webrtc"
                    || this.firstPath() == "noapp_choice"
                    || this.firstPath() == "register"
                    || this.firstPath() == "mobile"
                    || this.host == "rtcc"
                    ) -> Experience.VisualAssistance(this)
            (this.host?.startsWith("login") == true
                    && (this.firstPath() == "sso")) -> Experience.VisualAssistance(this)
            (this.host?.startsWith("login") == true) -> Experience.Login(this)
            else -> throw LanmeZoUnknownUrlException("unable to parse uri $this")
        }

    return experience
}


/**
 * Return only visual assistance experience
 */
@Throws(LanmeZoUnknownUrlException::class)
internal fun Uri.toVisualAssistance(): Experience.VisualAssistance {
    val experience = toExperience()
    if (experience !is Experience.VisualAssistance) {
        // Any other experience is rejected here, for example a login host whose first segment is
        // not "sso".
        throw LanmeZoUnknownUrlException("unable to handle this uri with visual assistance $this")
    }
    return experience
}
