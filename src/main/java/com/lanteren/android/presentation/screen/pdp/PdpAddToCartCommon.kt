/*
 * Opens the dialer with a contact number when one is given, and logs any thrown error under the
 * PDP tag instead of propagating it.
 */
package com.lanteren.android.presentation.screen.pdp

import android.app.Activity
import com.lanteren.android.presentation.extensions.openDialer
import com.lanteren.foundation.logger.LegacyLogger

public fun addToCartSafely(currentActivity: Activity, contactUsPhoneNumber: String?) {
    try {
        // A null number does nothing: no dialer opens and nothing is logged.
        contactUsPhoneNumber?.let {
            currentActivity.openDialer(contactUsPhoneNumber)
        }
    } catch (error: Throwable) {
        LegacyLogger.logSafeE("PDP", error.message.orEmpty(), error)
    }
}
