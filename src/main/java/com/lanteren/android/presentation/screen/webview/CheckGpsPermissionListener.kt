/*
 * Answers the activity's pending geolocation request with a grant once the location settings check
 * succeeds.
 */
package com.lanteren.android.presentation.screen.webview

import com.lanteren.android.presentation.utils.PermissionUtils

class CheckGpsPermissionListener(private val activity: WebViewActivity) : PermissionUtils.PermissionListener {
    override fun onSuccess() {
        activity.geolocationCallback?.invoke(activity.url, true, false)
    }
}
