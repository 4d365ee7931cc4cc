/*
 * Builds the Intent for each ServicesDestinations case. The when is exhaustive over the sealed
 * interface, so a new destination does not compile until it gets a branch here. The result is
 * nullable, and the TelneTix branch returns null whenever fromDeepLink does, so callers must check
 * it before starting an activity.
 */
@file:JvmName("ServicesDestinationsKt")

package com.lanteren.android.presentation.screen.services

import android.content.Context
import android.content.Intent
import com.lanteren.android.presentation.screen.authentication.AuthenticationActivity
import com.lanteren.android.presentation.screen.authentication.models.TrackingAuthOrigin
import com.lanteren.android.presentation.screen.authentication.welcome.model.LoginContext
import com.lanteren.android.presentation.screen.telnetix.fromDeepLink
import com.lanteren.android.presentation.screen.telnetix.toIntent
import com.lanteren.android.presentation.screen.osa.OsaActivity
import com.lanteren.android.presentation.screen.wellanix.WellaNixActivity
import com.lanteren.android.presentation.screen.repairs.RepairActivity
import com.lanteren.android.presentation.screen.wardrobing.WardrobingActivity
import com.lanteren.android.presentation.screen.webview.WebViewActivity

fun ServicesDestinations.toIntent(context: Context): Intent? {
    return when (this) {
        is ServicesDestinations.ToOsaPage -> {
            // Setting either virtual studio field picks the store-code intent, and reason is then
            // not used. For example, ToOsaPage(LIST, reason = "x", virtualStudioStoreCodes =
            // listOf("A")) drops "x".
            if (virtualStudioStoreCodes != null || virtualStudioReason != null) {
                OsaActivity.newIntentWithStoreCodes(
                    context,
                    rootScreen,
                    virtualStudioStoreCodes,
                    virtualStudioReason
                )
            } else {
                // The OSA_REASON extra is added only when reason is non-null.
                OsaActivity.newIntent(context, rootScreen).apply {
                    reason?.let { putExtra("OSA_REASON", it) }
                }
            }
        }
        ServicesDestinations.ToWelcomePage -> AuthenticationActivity.createIntent(
            context, AuthenticationActivity.Routes.WELCOME_PAGE_WITH_EXIT, LoginContext.SERVICE, TrackingAuthOrigin.OSA
        )
        // Opens the repair list; the create page differs only by passing the repair creation
        // route.
        ServicesDestinations.ToCareServicesPage -> RepairActivity.createIntent(
            context
        )
        // This route string matches ServicesRoutes.Routes.REDIRECTION_REPAIR_CREATE.name, which
        // the deep-link router also passes to RepairActivity.
        ServicesDestinations.ToCareServicesCreatePage -> RepairActivity.createIntent(
            context, "REDIRECTION_REPAIR_CREATE"
        )

        is ServicesDestinations.ToWebViewPage -> WebViewActivity.createIntent(context, url, false)
        // Both wardrobing destinations open the same activity; the detail case differs only by the
        // WARDROBING_ID extra.
        ServicesDestinations.ToWardrobingPage -> Intent(context, WardrobingActivity::class.java)
        is ServicesDestinations.ToWardrobingDetailPage -> Intent(context, WardrobingActivity::class.java).apply {
            putExtra("WARDROBING_ID", wardrobingId)
        }
        is ServicesDestinations.ToTelneTixPage -> {
            // Null when fromDeepLink returns null for this article key.
            fromDeepLink(articleKey = articleKey)?.toIntent(context)
        }
        ServicesDestinations.ToWellaNixPage -> Intent(context, WellaNixActivity::class.java)
    }
}
