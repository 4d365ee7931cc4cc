/*
 * Starts an activity from an intent and reports whether the launch was handed off. A supplied
 * result launcher takes priority over a plain startActivity call. A missing target activity is
 * logged and turned into false rather than thrown.
 */
package com.lanteren.android.presentation.helper

import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.FragmentActivity
import com.lanteren.foundation.logger.Logger
import javax.inject.Inject

class NavigationHelper @Inject constructor(private val logger: Logger) {

    companion object {
        private const val TAG = "NavigationHelper"
    }

    @Suppress("ReturnCount")
    fun launchIntent(
        intent: Intent?,
        activity: FragmentActivity,
        expectedResult: ActivityResultLauncher<Intent>? = null,
        options: Bundle? = null
    ): Boolean {
        if (intent == null) return false

        return try {
            // The options bundle is passed only to startActivity; launches through the result
            // launcher ignore it.
            if (expectedResult != null) {
                expectedResult.launch(intent)
            } else {
                activity.startActivity(intent, options)
            }
            true
        } catch (e: ActivityNotFoundException) {
            val message = "Activity not found for intent: ${intent.component}"
            logger.logSafeE(TAG, message, e)
            false
        }
    }
}
