/*
 * Defines a deep link that switches debug mode on or off. When run, it sets logger verbosity and
 * the API interceptor from the same flag, then shows a toast naming the new state.
 */
package com.lanmezo.universal.util

import android.content.Context
import android.util.Log
import android.widget.Toast
import com.lanmezo.universal.Universal

open class DebugLink private constructor(val isEnabled: Boolean) : Deeplink() {
    override fun execute(context: Context) {
        super.execute(context)
        val settings = Universal.settings()
        // Enabled gives Log.VERBOSE; disabled gives Log.WARN, which hides verbose, debug and info
        // output.
        settings.loggerVerbosity().set(if (isEnabled) Log.VERBOSE else Log.WARN)
        settings.apiInterceptor().set(isEnabled)
        Toast.makeText(context, "Debug mode " + if (isEnabled) "enabled" else "disabled", Toast.LENGTH_LONG).show()
    }

    companion object {
        fun create(isEnabled: Boolean) : DebugLink {
            return DebugLink(isEnabled)
        }
    }
}
