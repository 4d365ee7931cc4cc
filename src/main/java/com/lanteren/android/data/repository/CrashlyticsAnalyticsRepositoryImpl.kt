/*
 * Sends analytics hits to Crashlytics as recorded non-fatal exceptions. init starts Firebase, sets
 * collection from the consent repository, stores the content language as the user ID and then
 * marks the tracker ready. trackHit converts each hit through the injected builder and records the
 * result, and flushHits switches collection off. trackHit and flushHits do nothing until init has
 * run.
 */
package com.lanteren.android.data.repository

import android.content.Context
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.lanteren.android.data.analytics.CrashlyticsAnomalyException
import com.lanteren.android.data.analytics.builder.AnalyticsHitBuilder
import com.lanteren.android.data.analytics.builder.Crashlytics
import com.lanteren.android.domain.provider.buildconfig.BuildConfigProvider
import com.lanteren.android.domain.repository.AnalyticsRepository
import com.lanteren.android.domain.repository.ConsentRepository
import com.lanteren.foundation.logger.Logger
import com.lanteren.foundation.model.domain.model.analytics.Hit
import com.lanteren.foundation.model.domain.model.analytics.UserProperty
import com.lanteren.foundation.model.domain.model.dispatch.InAppDispatch
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class CrashlyticsAnalyticsRepositoryImpl @Inject constructor(
    private val logger: Logger,
    @ApplicationContext private val context: Context,
    private val consentRepository: ConsentRepository,
    @Crashlytics private val hitBuilder: AnalyticsHitBuilder<CrashlyticsAnomalyException>,
    private val buildConfigProvider: BuildConfigProvider,
) : AnalyticsRepository {

    /**
     * Set only as the last step of init, so an exception earlier in init leaves the tracker
     * inactive.
     */
    private var initialized = false

    override fun setWebViewUserProperty(property: UserProperty.WebViewUserProperty) {
        // crashlytics: nothing to do
    }

    override fun init(inAppDispatch: InAppDispatch) {
        // The default Firebase app must exist before FirebaseCrashlytics.getInstance is called
        // below.
        FirebaseApp.initializeApp(context)
        val crashlytics = FirebaseCrashlytics.getInstance()
        crashlytics.setCrashlyticsCollectionEnabled(consentRepository.isConsentPending())
        val contentLanguage = inAppDispatch.resourceLocale.toLanguageTagBcp47()
        // The user ID holds the BCP 47 tag of the dispatch's resource locale, not a user identity.
        crashlytics.setUserId(contentLanguage.value)
        initialized = true
    }

    override fun trackHit(inAppDispatch: InAppDispatch, hit: Hit) {
        if (!initialized) {
            logger.logSafeI(TAG, "This tracker is not initialized")
            return
        }
        // Hits for which the builder returns null are dropped without any logging.
        hitBuilder
            .buildHit(inAppDispatch, hit)
            ?.let { exception ->
                val crashlytics = FirebaseCrashlytics.getInstance()
                // Adds a breadcrumb in the form E/<name>: <message> just before the exception
                // itself is recorded.
                crashlytics.log("E/${exception.name}: ${exception.message}")
                crashlytics.recordException(exception)
            }
    }

    /**
     * Nothing is sent here; the only effect is turning collection off.
     */
    override fun flushHits() {
        if (!initialized) return
        // Turns off Crashlytics collection.
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(false)
    }

    companion object {
        private const val TAG = "Crashlytics Analytics"
    }
}
