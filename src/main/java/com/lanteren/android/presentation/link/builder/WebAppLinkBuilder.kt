/*
 * Rebuilds an incoming Uri on the configured website URL, keeping its path segments and non-blank
 * fragment. It returns null when the Uri has no path.
 */
package com.lanteren.android.presentation.link.builder

import android.net.Uri
import com.lanteren.android.domain.usecase.config.RequireCachedAppConfigUseCase
import javax.inject.Inject

class WebAppLinkBuilder @Inject constructor(
    internal val requireCachedAppConfigUseCase: RequireCachedAppConfigUseCase
) {
    fun buildWebLink(uri: Uri): String? {
        var appLink: String? = null

        // With no path segments, the app config is never read and the result stays null.
        if (uri.pathSegments.isNotEmpty()) {
            val appConfig = requireCachedAppConfigUseCase.getAppConfig().lvWebsiteUrl

            val uriBuilder = Uri.parse(appConfig).buildUpon()

            //Add paths
            uri.pathSegments.forEach { uriBuilder.appendPath(it) }

            //Add fragment
            uri.encodedFragment?.takeIf { it.isNotBlank() }?.let {
                // The fragment is passed in its encoded form so it is not encoded a second time.
                uriBuilder.encodedFragment(it)
            }

            appLink = uriBuilder.build().toString()
        }

        return appLink
    }
}
