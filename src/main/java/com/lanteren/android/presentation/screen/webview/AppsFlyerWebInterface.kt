/*
 * Lets JavaScript in a web view record AppsFlyer events and set the AppsFlyer customer user id.
 * Event parameters arrive as a JSON object string and are turned into a map before the event is
 * handed to the tracker. The user id goes straight to the AppsFlyer singleton.
 */
package com.lanteren.android.presentation.screen.webview

import android.webkit.JavascriptInterface
import com.appsflyer.AppsFlyerLib
import com.lanteren.android.presentation.screen.appsflyer.AppsFlyerEvent
import com.lanteren.android.presentation.screen.appsflyer.AppsFlyerTracker
import com.lanteren.foundation.logger.Logger
import javax.inject.Inject
import org.json.JSONException
import org.json.JSONObject

class AppsFlyerWebInterface @Inject constructor(
    private val logger: Logger,
    private val appsFlyerTracker: AppsFlyerTracker
) {

    /**
     * Returns null for null or unparsable JSON, logging the parse error. Otherwise it returns a
     * map of the top-level keys whose values are not JSON null, so {"a":1,"b":null} gives {a=1}.
     * Nested objects stay as JSONObject values.
     */
    private fun parseJsonToParams(json: String?): Map<String, Any>? {
        return json?.let {
            try {
                val result = JSONObject(it)
                val data = mutableMapOf<String, Any>()
                result.keys().forEach { key ->
                    result.opt(key)?.takeIf { it != JSONObject.NULL }?.let { value ->
                        data[key] = value
                    }
                }
                data
            } catch (exception: JSONException) {
                logger.logSafeE(TAG, "Record event error : $exception")
                null
            }
        }
    }

    @JavascriptInterface
    fun recordEvent(name: String?, json: String?) {
        val params = parseJsonToParams(json = json)
        appsFlyerTracker.logEvent(
            tag = TAG,
            appsFlyerEvent = AppsFlyerEvent.FromWebView(
                eventName = name ?: "unknown_event",
                eventParam = params
            )
        )
    }

    @JavascriptInterface
    fun setCustomerUserId(customerUserId: String) {
        logger.logSafeD(TAG, "Set customer ID : $customerUserId")
        AppsFlyerLib.getInstance().setCustomerUserId(customerUserId)
    }

    companion object {
        const val TAG = "AppsFlyerWebInterface"
    }
}
