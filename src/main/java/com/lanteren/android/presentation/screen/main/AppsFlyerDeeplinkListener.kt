/*
 * Routes each deeplink emitted by the main activity's view model to the activity's link handler,
 * collecting only while the activity is at least started.
 */
package com.lanteren.android.presentation.screen.main

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal class AppsFlyerDeeplinkListener(
    private val activity: MainActivity,
) {
    suspend fun listen() {
        activity.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            activity.requireViewModel().appsFlyerDeeplink.collect { deeplink ->
                activity.linkHandler.handleLink(deeplink = deeplink, activity = activity)
            }
        }
    }
}
