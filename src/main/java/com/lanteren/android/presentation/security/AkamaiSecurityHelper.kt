package com.lanteren.android.presentation.security

import android.content.Context
import com.lanteren.android.presentation.legacy.violation.data.net.interceptor.UserAgentInterceptor
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.HashMap
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Helper class that centralizes the Akamai security headers management.
 */
@Singleton
class AkamaiSecurityHelper @Inject constructor(
    @ApplicationContext private val appContext: Context,
) {
    /**
     * Adds the X-Akamai-Webview header to the headers map.
     */
    fun addAkamaiHeaders(headers: HashMap<String, String>) {
        // Overwrites any existing value for this key. The value is built from the application
        // context, so it never depends on a live activity.
        headers[HEADER_AKAMAI_WEBVIEW] = with(UserAgentInterceptor) { appContext.buildUserAgent() }
    }

    companion object {
        private const val HEADER_AKAMAI_WEBVIEW = "X-Akamai-Webview"
    }
}
