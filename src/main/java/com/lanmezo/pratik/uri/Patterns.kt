package com.lanmezo.pratik.uri

import java.util.regex.Pattern

/**
 * The links the SDK handles: a web link whose first path segment names a call, an agent
 * registration or the debug switch, or an rtcc link.
 */
object Patterns {
    val HANDLED_URI: Pattern = Pattern.compile(
        "(?i)(https?://[^/\\s]+/(register|sso|mobile|call|noapp|noapp_webrtc|app_webrtc|b|debug)(/\\S*)?)|(\\w+://rtcc(/\\S*)?)"
    )
}
