/*
 * Forwards analytics calls to a list of analytics repositories that is chosen once, at
 * initialization. initializeAnalytics builds that list from the dispatch region and two feature
 * flags, then calls init on each entry. After that, hit, flush and user-property calls go to every
 * entry in list order. Before the list is set, these calls do nothing. getAppInstanceId suspends
 * until Firebase reports an instance id, and returns null when there is nothing to ask or the
 * lookup fails.
 */
package com.lanteren.android.presentation.legacy.violation.data.repository

import android.content.Context
import com.google.firebase.analytics.FirebaseAnalytics
import com.lanteren.android.data.analytics.builder.Crashlytics
import com.lanteren.android.data.analytics.builder.Firebase
import com.lanteren.android.data.analytics.builder.SensorData
import com.lanteren.android.domain.repository.AnalyticsRepository
import com.lanteren.android.domain.repository.AnalyticsWrapperRepository
import com.lanteren.foundation.logger.Logger
import com.lanteren.foundation.model.domain.model.analytics.Hit
import com.lanteren.foundation.model.domain.model.analytics.UserProperty
import com.lanteren.foundation.model.domain.model.config.AppConfig
import com.lanteren.foundation.model.domain.model.dispatch.InAppDispatch
import com.lanteren.foundation.model.domain.model.dispatch.isChina
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

internal class AnalyticsWrapperRepositoryImpl @Inject constructor(

    private val lvLogger: Logger,

    @ApplicationContext private val context: Context,
    @Firebase private val firebaseAnalyticsRepository: AnalyticsRepository,
    @SensorData private val sensorDataAnalyticsRepository: AnalyticsRepository,
    @Crashlytics private val crashlyticsAnalyticsRepository: AnalyticsRepository,
    @com.lanteren.android.data.analytics.builder.Logger private val loggerAnalyticsRepository: AnalyticsRepository,
) : AnalyticsWrapperRepository {

    // Set by initializeAnalytics; isInitialized() reports whether that has happened
    lateinit var repositories: List<AnalyticsRepository>

    companion object {
        private const val TAG = "AnalyticsWrapperRepositoryImpl"
    }

    /**
     * Hits sent before initializeAnalytics are dropped, not queued for later delivery.
     */
    override fun trackHitWrapper(inAppDispatch: InAppDispatch, hit: Hit) {
        if (isInitialized()) {
            repositories.forEach { it.trackHit(inAppDispatch, hit) }
        }
    }

    override fun flushWrapperHits() {
        if (isInitialized()) {
            repositories.forEach { it.flushHits() }
        }
    }

    override fun setWrapperUserProperty(property: UserProperty.WebViewUserProperty) {
        if (isInitialized()) {
            repositories.forEach { it.setWebViewUserProperty(property) }
        }
    }

    override fun initializeAnalytics(
        inAppDispatch: InAppDispatch,
        appConfig: AppConfig,
        isSensorDataFeatureEnabled: Boolean,
        isFirebaseAnalyticsFeatureEnabled: Boolean,
    ) {
        // The logger repository is added in every case, so the list is never empty. For example,
        // isChina() true with SensorData enabled gives [sensorData, logger]. A non-China dispatch
        // with Firebase disabled gives [crashlytics, logger].
        repositories = buildList {
            if (inAppDispatch.isChina()) {
                if (isSensorDataFeatureEnabled) {
                    add(sensorDataAnalyticsRepository)
                }
            } else {
                if (isFirebaseAnalyticsFeatureEnabled) {
                    add(firebaseAnalyticsRepository)
                }
                add(crashlyticsAnalyticsRepository)
            }
            add(loggerAnalyticsRepository)
        }
        // init runs only after the list is assigned. Calling initializeAnalytics again replaces
        // the list and runs init on the new entries.
        repositories.forEach { it.init(inAppDispatch) }
        lvLogger.logSafeD(
            tag = TAG,
            message = "Analytics repositories " +
                "initialized with inAppDispatchId=${inAppDispatch.id.value} " +
                "and appConfigRevision=${appConfig.configRevision}: " +
                repositories.joinToString { it::class.simpleName.orEmpty() },
        )
    }

    /**
     * suspendCoroutine must be resumed exactly once, and each branch below resumes it once.
     */
    override suspend fun getAppInstanceId(): String? = suspendCoroutine { continuation ->
        if (isInitialized()) {
            // Firebase is detected by the concrete type of an entry. The id itself is read from
            // FirebaseAnalytics.getInstance(context), not from that entry.
            repositories
                .firstOrNull { it is FirebaseAnalyticsRepositoryImpl }
                ?.let {
                    FirebaseAnalytics.getInstance(context).appInstanceId.addOnCompleteListener { task ->
                        if (task.isSuccessful) {
                            continuation.resume(task.result)
                        } else {
                            // A failed task yields null rather than an exception.
                            continuation.resume(null)
                        }
                    }
                }
                ?: continuation.resume(null)
        } else {
            continuation.resume(null)
        }
    }

    /**
     * Checks whether the lateinit list has been assigned, which guards every forwarding method
     * above.
     */
    override fun isInitialized(): Boolean = ::repositories.isInitialized
}
