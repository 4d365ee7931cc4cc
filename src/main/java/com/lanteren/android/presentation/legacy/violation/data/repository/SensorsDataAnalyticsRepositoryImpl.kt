/*
 * Sends analytics hits and user properties to the Sensors Data SDK behind the AnalyticsRepository
 * interface. init either starts and configures the SDK or disables it, based on the consent
 * repository. In both cases it sets the initialized flag that trackHit and setWebViewUserProperty
 * check before doing any work. Hits are built on a background coroutine scope and tagged with a
 * hashed atg_id read from the stored profile, then sent as a named event with JSON properties. The
 * same hashed id is written to the SDK profile at init and again on every tracked hit.
 */
package com.lanteren.android.presentation.legacy.violation.data.repository

import android.content.Context
import com.sensorsdata.analytics.android.sdk.SAConfigOptions
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.lanteren.android.data.analytics.builder.AnalyticsHitBuilder
import com.lanteren.android.data.analytics.builder.AnalyticsUserPropertyBuilder
import com.lanteren.android.data.analytics.builder.SensorData
import com.lanteren.android.data.analytics.toAnalyticsName
import com.lanteren.android.data.datasource.profile.ProfileLocalDataSource
import com.lanteren.android.domain.provider.environment.EnvironmentProvider
import com.lanteren.android.domain.repository.AnalyticsRepository
import com.lanteren.android.domain.repository.ConsentRepository
import com.lanteren.foundation.logger.Logger
import com.lanteren.foundation.model.domain.extensions.sha1Hex
import com.lanteren.foundation.model.domain.model.analytics.Hit
import com.lanteren.foundation.model.domain.model.analytics.UserProperty
import com.lanteren.foundation.model.domain.model.dispatch.InAppDispatch
import com.lanteren.foundation.model.domain.model.profile.Profile
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.json.JSONObject

class SensorsDataAnalyticsRepositoryImpl @Inject constructor(
    private val logger: Logger,
    @ApplicationContext
    private val context: Context,
    private val consentRepository: ConsentRepository,
    @SensorData
    private val userPropertyBuilder: AnalyticsUserPropertyBuilder,
    @SensorData
    private val hitBuilder: AnalyticsHitBuilder<Map<String, Any>>,
    private val profileLocalDataSource: ProfileLocalDataSource,
    private val environmentProvider: EnvironmentProvider
) : AnalyticsRepository {

    /**
     * Scope backed by a plain Job with no dispatcher, so launched coroutines run on the default
     * dispatcher; nothing here cancels it, so launched work outlives the call that started it.
     */
    private val scope = CoroutineScope(Job())
    /**
     * Set true by init in both branches, including when the SDK was disabled, so the later guards
     * only check that init ran.
     */
    private var initialized = false

    override fun init(inAppDispatch: InAppDispatch) {
        if (consentRepository.isConsentExpired()) {
            SensorsDataAPI.startWithConfigOptions(
                context,
                SAConfigOptions(environmentProvider.sensorsDataUrl).apply {
                    enableJavaScriptBridge(false)
                    // Bitwise OR merges the four auto-track flags into one mask, so clicks, app
                    // start, app end and screen views are all recorded automatically.
                    setAutoTrackEventType(
                        SensorsDataAPI.AutoTrackEventType.APP_CLICK.eventValue or
                            SensorsDataAPI.AutoTrackEventType.APP_START.eventValue or
                            SensorsDataAPI.AutoTrackEventType.APP_END.eventValue or
                            SensorsDataAPI.AutoTrackEventType.APP_VIEW_SCREEN.eventValue
                    )
                    enableLog(false)
                }
            )
            // The consent state is stored as the string "true" or "false", not as a JSON boolean.
            SensorsDataAPI.sharedInstance().profileSet(
                JSONObject(
                    buildMap {
                        put("allow_personalized_ads", consentRepository.hasAcceptedConsents().toString())
                    }
                )
            )
            // Super properties are attached by the SDK to every event tracked afterwards.
            SensorsDataAPI.sharedInstance().registerSuperProperties(
                JSONObject(
                    buildMap {
                        put("platform_name", "BRAND_APP")
                    }
                )
            )
            // Runs asynchronously, so init returns before atg_id has been set.
            scope.launch {
                updateAtgId()
            }
            SensorsDataAPI.enableSDK()
        } else {
            SensorsDataAPI.disableSDK()
        }
        initialized = true
    }

    private suspend fun updateAtgId(): String {
        val atgId = currentAtgId()
        SensorsDataAPI.sharedInstance().profileSet("atg_id", atgId)
        return atgId
    }

    // Falls back to "anonymous" when the profile is unavailable or has no ATG id
    private suspend fun currentAtgId(): String {
        // mapCatching turns a non-ATG identifier into a failure, so a failed profile read and a
        // different identifier type both end at getOrDefault.
        val userId = profileLocalDataSource.getProfile().mapCatching { profile ->
            when (val identifier = profile.identifier) {
                is Profile.Id.AtgId -> {
                    identifier.id
                }
                else -> throw IllegalStateException("Atg Id not available")
            }
        }.getOrDefault("anonymous")
        // The id, or the fallback, is SHA-1 hashed and lowercased with a fixed locale, so the hex
        // string does not change with the device language.
        return userId.sha1Hex().lowercase(Locale.ENGLISH)
    }

    override fun trackHit(inAppDispatch: InAppDispatch, hit: Hit) {
        if (initialized.not()) {
            logger.logSafeI(
                tag = "Sensors Data Analytics",
                message = "This tracker is not initialized"
            )
            return
        }
        scope.launch {
            // A null result from the builder drops the hit without sending or logging anything.
            val trackData = hitBuilder.buildHit(inAppDispatch, hit) ?: return@launch
            // The id is read again for each hit, so a profile change after init shows up in later
            // events.
            val atgId = currentAtgId()
            // plus returns a new map with the atg_id key added, replacing any atg_id the builder
            // produced.
            val finalTrackData = trackData.plus("atg_id" to atgId)
            SensorsDataAPI.sharedInstance().profileSet("atg_id", atgId)
            // The event name comes from the hit type, while the properties travel as a JSON object
            // built from the map.
            val hitType = hit.type.toAnalyticsName()
            SensorsDataAPI.sharedInstance().track(hitType, JSONObject(finalTrackData))
            logger.logSafeV(
                tag = "Sensors Data Analytics",
                message = "Sent: $hitType with properties: $finalTrackData"
            )
        }
    }

    override fun flushHits() {
        if (initialized) {
            SensorsDataAPI.disableSDK()
        }
    }

    override fun setWebViewUserProperty(property: UserProperty.WebViewUserProperty) {
        if (initialized.not()) {
            logger.logSafeI(
                tag = "Sensors Data Analytics",
                message = "This tracker is not initialized"
            )
            return
        }
        // A null pair from the builder means nothing is set; otherwise the destructured key and
        // value go to the SDK profile on the caller's thread, not on the scope.
        userPropertyBuilder.buildUserProperty(property)?.also { (key, value) ->
            SensorsDataAPI.sharedInstance().profileSet(key, value)
        }
    }
}
