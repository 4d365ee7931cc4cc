/*
 * Maps each wardrobing navigation destination to an Android Intent for the activity that handles
 * it, so a caller can turn a destination value into something to start. Video and image
 * destinations carry their payload into the target activity, and product detail passes the SKU id
 * string. The three authentication destinations share one login context and one tracking origin,
 * differing only in route.
 */
@file:JvmName("WardrobingDestinationsKt")

package com.lanteren.android.presentation.screen.wardrobing

import android.content.Context
import android.content.Intent
import com.lanteren.android.presentation.screen.authentication.AuthenticationActivity
import com.lanteren.android.presentation.screen.authentication.models.TrackingAuthOrigin
import com.lanteren.android.presentation.screen.authentication.welcome.model.LoginContext
import com.lanteren.android.presentation.screen.imageviewer.ImageViewerActivity
import com.lanteren.android.presentation.screen.pdp.PdpActivity
import com.lanteren.android.presentation.screen.video.VideoActivity
import com.lanteren.android.presentation.utils.TrackingFrom

/**
 * Converts a [WardrobingDestinations] to its corresponding [Intent].
 */
fun WardrobingDestinations.toIntent(context: Context): Intent {
    // The when covers the sealed interface without an else, so adding a destination fails to
    // compile until it is mapped here.
    return when (this) {
        is WardrobingDestinations.ToFullScreenVideo -> {
            // The tracking screen depends on isFromLook: true selects the Explore path, false the
            // Board path; no event category is set.
            val trackingFrom = TrackingFrom(
                eventScreen = if(isFromLook) {
                    "LVPass/Services/MyRecommendation/Explore"
                } else {
                    "LVPass/Services/MyRecommendation/Board"
                },
                eventCategory = null
            )
            // This destination always sends no subtitles, and the Long position is passed through
            // toInt.
            VideoActivity.createIntent(
                context = context,
                trackingFrom = trackingFrom,
                url = url,
                subtitlesUrl = null,
                currentPlayPosition = currentPlayPosition.toInt()
            )
        }
        is WardrobingDestinations.ToFullScreenImage -> {
            // The list is copied into an ArrayList and the viewer opens at index 0, the first
            // image.
            ImageViewerActivity.createIntent(
                context = context,
                imageList = ArrayList(imageList),
                imagePosition = 0
            )
        }
        is WardrobingDestinations.ToProductDetailPage -> {
            // Only the raw id string of the SKU model is forwarded.
            PdpActivity.createIntent(
                context = context,
                sku = sku.id
            )
        }
        WardrobingDestinations.ToLoginPage -> {
            AuthenticationActivity.createIntent(
                context = context,
                route = AuthenticationActivity.Routes.LOGIN_FROM_OUTSIDE,
                loginContext = LoginContext.CONTENT_CURATION,
                authOrigin = TrackingAuthOrigin.WARDROBING
            )
        }
        WardrobingDestinations.ToRegisterPage -> {
            AuthenticationActivity.createIntent(
                context = context,
                route = AuthenticationActivity.Routes.REGISTER_FROM_OUTSIDE,
                loginContext = LoginContext.CONTENT_CURATION,
                authOrigin = TrackingAuthOrigin.WARDROBING
            )
        }
        WardrobingDestinations.ToWelcomePage -> {
            AuthenticationActivity.createIntent(
                context = context,
                route = AuthenticationActivity.Routes.WELCOME_PAGE_WITH_EXIT,
                loginContext = LoginContext.CONTENT_CURATION,
                authOrigin = TrackingAuthOrigin.WARDROBING
            )
        }
    }
}
