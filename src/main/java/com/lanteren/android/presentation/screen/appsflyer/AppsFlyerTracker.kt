/*
 * A single-method contract for sending an AppsFlyerEvent under a caller-supplied tag.
 */
package com.lanteren.android.presentation.screen.appsflyer

interface AppsFlyerTracker {
    fun logEvent(tag: String, appsFlyerEvent: AppsFlyerEvent)
}
