package com.lanteren.android.presentation.screen.main

import android.app.Activity
import android.net.Uri
import com.lanteren.android.core.extensions.startIntentActivity
import com.lanteren.android.presentation.screen.telnetix.TelneTixDeepLink
import com.lanteren.android.presentation.screen.telnetix.toIntent
import com.lanteren.android.presentation.screen.mylv.MyLvDeeplinkRouter
import com.lanteren.android.presentation.screen.services.ServicesDeeplinkRouter
import com.lanteren.android.presentation.screen.webview.WebViewRouter
import javax.inject.Inject

class MainActivityRouter @Inject constructor(
    val myLvDeeplinkRouter: MyLvDeeplinkRouter,
    val servicesDeeplinkRouter: ServicesDeeplinkRouter,
    val webViewRouter: WebViewRouter
) {
    /**
     * Opens the immersive article (or SEO landing page) the link effect names by its key and type;
     * the link's origin, campaign id and source are not used to open the screen.
     */
    fun openTelneTix(
        context: Activity,
        uri: Uri?,
        resourceId: String,
        resourceType: String,
        deeplinkOrigin: String?,
        cid: String?,
        utmSource: String?,
    ) {
        TelneTixDeepLink(resourceId, resourceType).toIntent(context).startIntentActivity(context)
    }
}
