/*
 * Maps two tracking flags onto Facebook SDK switches. The customisation flag drives SDK auto-init,
 * automatic app-event logging and app activation, while the social flag drives advertiser ID
 * collection and whether event and data usage is limited. The SDK is initialised only when at
 * least one flag is on, and the four setters run each time configure completes, so switching a
 * flag off also reaches the SDK.
 */
package com.lanteren.android.data.repository

import android.app.Application
import android.content.Context
import com.lanteren.android.domain.repository.PrivacyRelatedToolRepository
import com.lanteren.android.domain.repository.PrivacyRelatedToolRequirements
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

/**
 * Applies the user's tracking choices to the Facebook SDK.
 */
internal class FacebookTrackerRepositoryImpl @Inject constructor(
    @ApplicationContext private val context: Context
): PrivacyRelatedToolRepository {

    override fun configure(requirements: PrivacyRelatedToolRequirements) {
        // Any other subtype throws IllegalArgumentException naming both classes; the smart cast
        // after this check exposes the two flags.
        require(requirements is PrivacyRelatedToolRequirements.FacebookTrackerRequirements) {
            "Invalid requirements type. Required ${PrivacyRelatedToolRequirements.FacebookTrackerRequirements::class.simpleName} but got ${requirements::class.simpleName}"
        }
        if (requirements.enableCustomisationTracker || requirements.enableSocialTracker) {
            com.facebook.FacebookSdk.sdkInitialize(context)
        }
        if (requirements.enableCustomisationTracker) {
            // activateApp needs an Application; any other Context makes error throw
            // IllegalStateException before the setters below run.
            if (context is Application) {
                com.facebook.appevents.AppEventsLogger.activateApp(context)
            } else error("Context is not an Application")
        }
        com.facebook.FacebookSdk.setAutoInitEnabled(requirements.enableCustomisationTracker)
        com.facebook.FacebookSdk.setAutoLogAppEventsEnabled(requirements.enableCustomisationTracker)
        com.facebook.FacebookSdk.setAdvertiserIDCollectionEnabled(requirements.enableSocialTracker)
        // Inverted on purpose: with social tracking off, event and data usage is limited.
        com.facebook.FacebookSdk.setLimitEventAndDataUsage(context, !requirements.enableSocialTracker)
    }
}
