package com.lanteren.android.presentation.push

import android.content.Context
import android.net.Uri
import android.os.Bundle
import androidx.compose.runtime.internal.StabilityInferred
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.FirebaseAnalytics.Param

/**
 * Tracks notification attribution for campaigns.
 *
 * This tracker extracts UTM parameters from links and logs them to Firebase Analytics.
 */
@StabilityInferred(parameters = 1)
abstract class UtmNotificationTracker {
    /**
     * Stateless helper exposed through the companion, so callers use it without creating a tracker
     * instance.
     */
    companion object {
        /**
         * Tracks campaign information from deep link UTM parameters.
         *
         * This method extracts UTM parameters from the deep link URI and logs them
         * to Firebase Analytics:
         * - `utm_campaign` (or `campaign`): `campaign` parameter (defaults to "no_campaign")
         * - `utm_source`: `source` parameter (defaults to "push")
         * - `utm_medium`: `medium` parameter (defaults to "no_medium")
         * - `utm_content`: `content` parameter (only when present)
         *
         * @param context The context used to access Firebase Analytics.
         * @param uri The deep link URI containing UTM parameters.
         */
        fun trackCampaign(
            context: Context,
            uri: Uri,
        ) {
            // Extract UTM parameters from deep link
            val campaign = uri.getQueryParameter("utm_campaign")
                ?: uri.getQueryParameter("campaign")
                ?: "no_campaign"

            // Source falls back to "push" because this tracker is only reached from notification
            // links, so untagged pushes are still attributed to push.
            val source = uri.getQueryParameter("utm_source")
                ?: "push"

            // Missing values get placeholders so the campaign, source and medium keys are always
            // present in the event.
            val medium = uri.getQueryParameter("utm_medium")
                ?: "no_medium"

            // Content has no default and is left null when the query parameter is missing.
            val content = uri.getQueryParameter("utm_content")

            // Log Firebase Analytics event with UTM parameters
            FirebaseAnalytics.getInstance(context).logEvent(
                Param.CAMPAIGN,
                Bundle().apply {
                    putString(Param.CAMPAIGN, campaign)
                    putString(Param.SOURCE, source)
                    putString(Param.MEDIUM, medium)
                    // Only added when present, so events without utm_content carry no empty
                    // content key.
                    content?.let { putString(Param.CONTENT, it) }
                },
            )
        }
    }
}
