/*
 * Sends analytics events and user properties to Firebase Analytics once init has run. init sets up
 * Firebase, logs the app instance and session IDs when both lookups finish, sets collection from
 * the consent state, writes the personalized-ads property and then marks the repository ready.
 * Until that flag is set, trackHit drops every hit, but setWebViewUserProperty does not check it.
 * flushHits turns collection off only after init has run.
 */
package com.lanteren.android.presentation.legacy.violation.data.repository

import android.content.Context
import android.os.Bundle
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.messaging.FirebaseMessaging
import com.lanteren.android.data.analytics.builder.AnalyticsHitBuilder
import com.lanteren.android.data.analytics.builder.AnalyticsUserPropertyBuilder
import com.lanteren.android.data.analytics.builder.Firebase
import com.lanteren.android.data.analytics.toAnalyticsName
import com.lanteren.android.domain.repository.AnalyticsRepository
import com.lanteren.android.domain.repository.ConsentRepository
import com.lanteren.foundation.logger.Logger
import com.lanteren.foundation.model.domain.model.analytics.Hit
import com.lanteren.foundation.model.domain.model.analytics.UserProperty
import com.lanteren.foundation.model.domain.model.dispatch.InAppDispatch
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

internal class FirebaseAnalyticsRepositoryImpl @Inject constructor(
    private val logger: Logger,
    @param:ApplicationContext private val context: Context,
    private val consentRepository: ConsentRepository,
    @param:Firebase private val userPropertyBuilder: AnalyticsUserPropertyBuilder,
    @param:Firebase private val hitBuilder: AnalyticsHitBuilder<Bundle>,
) : AnalyticsRepository {
    /**
     * Set only as the last step of init, so trackHit drops hits until all setup calls before it
     * have been made.
     */
    private var initialized = false

    override fun trackHit(inAppDispatch: InAppDispatch, hit: Hit) {
        if (!initialized) {
            logger.logSafeI(FIREBASE_TAG, "This tracker is not initialized")
            return
        }

        // A null result from the builder means the hit has no Firebase form, and it is skipped
        // without a log line.
        val properties = hitBuilder.buildHit(inAppDispatch, hit)
        if (properties != null) {
            // The event name comes from the hit type alone; the builder supplies only the
            // parameters.
            val eventName = hit.type.toAnalyticsName()
            FirebaseAnalytics.getInstance(context)
                .logEvent(eventName, properties)
            logger.logSafeV(FIREBASE_TAG, "Sent: $eventName with properties: $properties")
        }
    }

    override fun flushHits() {
        if (initialized) {
            // Disables analytics collection
            FirebaseAnalytics.getInstance(context).setAnalyticsCollectionEnabled(false)
        }
    }

    override fun setWebViewUserProperty(property: UserProperty.WebViewUserProperty) {
        // The builder yields a name and value pair, or null to skip. The name is cut to 24
        // characters and the value to 36, so a 30-character name keeps only its first 24. A null
        // value is passed on unchanged.
        userPropertyBuilder.buildUserProperty(property)?.also { userProperty ->
            FirebaseAnalytics.getInstance(context).setUserProperty(
                userProperty.first.take(MAX_USER_PROPERTY_NAME_LENGTH),
                userProperty.second?.take(MAX_USER_PROPERTY_VALUE_LENGTH)
            )
        }
    }

    override fun init(inAppDispatch: InAppDispatch) {
        // Firebase must be initialized before the messaging and analytics instances below are
        // requested.
        FirebaseApp.initializeApp(context)
        // Get registration token
        FirebaseMessaging.getInstance().getToken()
        // Log FID & session ID
        val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        val getInstanceIdTask = firebaseAnalytics.getAppInstanceId()
        val getSessionIdTask = firebaseAnalytics.getSessionId()
        // whenAllComplete fires even if one task fails. takeIf then logs null for a failed task
        // instead of reading its result.
        Tasks.whenAllComplete(getInstanceIdTask, getSessionIdTask).addOnCompleteListener {
            logger.logSafeD(
                FIREBASE_TAG,
                "Firebase Analytics App Instance ID: ${getInstanceIdTask.takeIf { it.isSuccessful }?.result}"
            )
            logger.logSafeD(
                FIREBASE_TAG,
                "Firebase Analytics Session ID: ${getSessionIdTask.takeIf { it.isSuccessful }?.result}"
            )
        }

        val consentExpired = consentRepository.isConsentExpired()
        firebaseAnalytics.setAnalyticsCollectionEnabled(consentExpired)
        configureAdsPermission(firebaseAnalytics)
        initialized = true
    }

    // Sets the personalized ads user property from the consent state.
    private fun configureAdsPermission(firebaseAnalytics: FirebaseAnalytics) {
        val hasConsents = consentRepository.hasAcceptedConsents()
        // The consent flag is stored as the string "true" or "false".
        firebaseAnalytics.setUserProperty(USER_PROPERTY_ALLOW_ADS, hasConsents.toString())
    }

    private companion object {
        const val FIREBASE_TAG = "Firebase Analytics"
        /**
         * Upper bounds applied to user property names and values in setWebViewUserProperty.
         */
        const val MAX_USER_PROPERTY_NAME_LENGTH = 24
        const val MAX_USER_PROPERTY_VALUE_LENGTH = 36
        const val USER_PROPERTY_ALLOW_ADS = "allow_personalized_ads"
    }
}
