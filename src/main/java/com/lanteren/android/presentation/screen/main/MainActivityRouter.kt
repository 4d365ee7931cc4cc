package com.lanteren.android.presentation.screen.main

import android.app.Activity
import android.net.Uri
import com.lanteren.android.core.extensions.startIntentActivity
import com.lanteren.android.presentation.screen.telnetix.fromDeepLink
import com.lanteren.android.presentation.screen.telnetix.toIntent
import com.lanteren.android.presentation.screen.mylv.MyLvDeeplinkRouter
import com.lanteren.android.presentation.screen.services.ServicesDeeplinkRouter
import com.lanteren.android.presentation.screen.webview.WebViewRouter
import javax.inject.Inject

class MainActivityRouter @Inject constructor(
    private val myLvDeeplinkRouter: MyLvDeeplinkRouter,
    private val servicesDeeplinkRouter: ServicesDeeplinkRouter,
    private val webViewRouter: WebViewRouter
) {
    /**
     * Opens an immersive article parsed from the deep link; the base, host, path and authority
     * strings drive the parsing.
     */
    fun openTelneTix(
        activity: Activity,
        uri: Uri,
        baseUri: String,
        baseHost: String,
        articlePath: String,
        articleNamePath: String,
        authority: String
    ) {
        val context = activity
        // Each step may yield null: an unparsed deep link or no intent means nothing is started,
        // silently.
        fromDeepLink(
            baseUri,
            baseHost,
            articlePath,
            articleNamePath,
            authority,
            uri
        )
            ?.toIntent(
                context
            )
            ?.let(context::startIntentActivity)
    }
}
