/*
 * Sends each AppsFlyerEvent through the AppsFlyer SDK singleton with the application context, and
 * logs the reported outcome under the caller's tag.
 */
package com.lanteren.android.presentation.screen.appsflyer

import android.content.Context

import com.appsflyer.AppsFlyerLib
import com.appsflyer.attribution.AppsFlyerRequestListener

import com.lanteren.foundation.logger.LegacyLogger

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject

class AppsFlyerTrackerImpl @Inject constructor(
    @ApplicationContext private val context: Context,
) : AppsFlyerTracker {
    override fun logEvent(tag: String, appsFlyerEvent: AppsFlyerEvent) {
        // This method returns Unit, so the outcome is reported only through the listener callbacks
        // below and never to the caller.
        AppsFlyerLib.getInstance()
            .logEvent(
                context,
                appsFlyerEvent.eventName,
                appsFlyerEvent.eventParam,
                object : AppsFlyerRequestListener {
                    override fun onSuccess() {
                        LegacyLogger.logSafeD(tag, "AppsFlyer - Event successfully sent")
                    }

                    // Failures are logged with their code and description, not thrown or retried.
                    override fun onError(errorCode: Int, errorDesc: String) {
                        LegacyLogger.logSafeE(
                            tag, "AppsFlyer - Event not sent : $errorCode $errorDesc"
                        )
                    }
                })
    }
}
