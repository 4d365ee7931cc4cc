/*
 * Opens a companion app from an activity, or its store page when that app is not installed. The
 * package manager check decides the path. If the app is installed, its homepage deep link is
 * opened; otherwise the market URI is tried first and the web store page after it. A failure of
 * the last link tried shows an authentication snackbar on the UI thread.
 */
package com.lanteren.android.presentation.helper

import android.content.pm.PackageManager
import androidx.fragment.app.FragmentActivity
import com.lanteren.android.presentation.extensions.openUrl
import com.lanteren.android.presentation.screen.authentication.base.AuthenticationSnackbarRunnable
import kotlin.jvm.internal.Ref

abstract class LVConnectHelper {

    companion object {

        private const val DEFAULT_FLAGS = 0

        fun openLVConnect(activity: FragmentActivity) {
            val lVConnectDefaultCallback = { _: Throwable -> activity.runOnUiThread(AuthenticationSnackbarRunnable(activity, 6)) }
            val applicationContext = activity.applicationContext
            try {
                applicationContext.packageManager.getPackageInfo("com.vuittoncompanion.android", DEFAULT_FLAGS)
            } catch (ignored: PackageManager.NameNotFoundException) {
                // Starts true and is cleared only by the market link's onError, so the web
                // fallback runs only if that error was reported before openUrl returned.
                val isInternalRedirectFlow = Ref.BooleanRef()
                isInternalRedirectFlow.element = true
                activity.openUrl(
                    url = "market://details?id=com.vuittoncompanion.android",
                    onError = { _: Throwable -> isInternalRedirectFlow.element = false },
                )
                if (!isInternalRedirectFlow.element) {
                    activity.openUrl(
                        url = "https://play.google.com/store/apps/details?id=com.vuittoncompanion.android",
                        onError = lVConnectDefaultCallback,
                    )
                }
                return
            }
            activity.openUrl(
                url = "lvconnect://homepage",
                onError = lVConnectDefaultCallback,
            )
        }
    }

}
