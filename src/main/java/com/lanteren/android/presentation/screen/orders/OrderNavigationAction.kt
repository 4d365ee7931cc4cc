/*
 * Carries out a navigation request from the order screens on OrderActivity, with the constructor's
 * mode picking the action and the payload's expected type. Mode 0 opens a web page for a URL that
 * passes validUrlOrNull and logs anything else. Mode 1 hands a reload flag back as the activity
 * result and closes the activity. Other modes open the image viewer for a non-empty list of URLs.
 * A payload of the wrong type throws at the cast.
 */
package com.lanteren.android.presentation.screen.orders

import android.app.Activity
import android.content.Intent
import com.lanteren.android.core.extensions.startIntentActivity
import com.lanteren.android.presentation.extensions.validUrlOrNull
import com.lanteren.foundation.logger.LegacyLogger

// mode 0 opens a web page, 1 finishes with a result, any other value opens the image viewer
class OrderNavigationAction(
    private val activity: OrderActivity,
    private val mode: Int,
) : (Any?) -> Unit {
    override fun invoke(payload: Any?) {
        when (mode) {
            0 -> {
                val url = payload as String
                // The check only tests the URL; the original string, not the value validUrlOrNull
                // returns, is what gets opened.
                if (url.validUrlOrNull() != null) {
                    OrderDestinations.ToWebViewPage(url).toIntent(activity).startIntentActivity(
                        activity,
                    )
                } else {
                    LegacyLogger.logSafeE("WebViewRouter", "Invalid URL : $url")
                }
            }

            1 -> {
                val reloadOrders = payload as Boolean
                // The flag travels under the key EXTRA_RELOAD_ORDERS, so whoever reads this result
                // must use the same key.
                val data = Intent().apply { putExtra("EXTRA_RELOAD_ORDERS", reloadOrders) }

                // The result has to be set before finish so that it is delivered with the closing
                // activity.
                activity.setResult(Activity.RESULT_OK, data)
                activity.finish()
            }

            else -> {
                // Generic types are erased, so this cast checks only for a List; a non-String
                // element fails later, when it is read.
                @Suppress("UNCHECKED_CAST")
                val imageUrls = payload as List<String>
                // An empty list does nothing at all: no viewer is opened and nothing is logged.
                if (imageUrls.isNotEmpty()) {
                    OrderDestinations.ToImageViewerPage(
                        imageUrls,
                    ).toIntent(activity).startIntentActivity(
                        activity,
                    )
                }
            }
        }
    }
}
