/*
 * Builds the label and the action for a Spotify button, depending on whether the Spotify package
 * is installed. Both methods check the install state on every call, so the label and the action
 * match the current state.
 */
package com.lanteren.android.presentation.screen.connectivity.meltalin.manager

import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import com.lanteren.foundation.resources.phrase.CoreR

abstract class LVTrunkSpotifyHelper {
    internal companion object {
        /**
         * getPackageInfo throws NameNotFoundException for a missing package, which becomes false.
         */
        internal fun isSpotifyInstalled(activity: FragmentActivity): Boolean = try {
            activity.packageManager.getPackageInfo("com.spotify.music", 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }

        internal fun getSpotifyLabel(activity: FragmentActivity?): String {
            if (activity == null) {
                return ""
            }
            return if (isSpotifyInstalled(activity)) {
                activity.getString(CoreR.string.open_spotify_trunk)
            } else {
                "Get Spotify free"
            }
        }

        internal fun openSpotify(activity: FragmentActivity?) {
            if (activity == null) {
                return
            }
            if (isSpotifyInstalled(activity)) {
                // Opens the installed Spotify app through its URI scheme.
                activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("spotify:open")))
            } else {
                // If nothing handles market: links, such as on a device without an app store, the
                // Play Store web page opens instead.
                try {
                    activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.spotify.music")))
                } catch (anfe: ActivityNotFoundException) {
                    activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.spotify.music")))
                }
            }
        }
    }
}
