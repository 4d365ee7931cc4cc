/*
 * Handles the two buttons of the Wi-Fi success screen. Mode 0 opens Spotify through
 * LVTrunkSpotifyHelper. Any other mode opens the Spotify Connect web page with a VIEW intent. Both
 * then finish the scan fragment with a result.
 */
package app.meltalin.handlers

import android.content.Intent
import android.net.Uri
import android.view.View
import com.lanteren.android.presentation.screen.connectivity.meltalin.manager.LVTrunkSpotifyHelper
import com.lanteren.android.presentation.screen.connectivity.meltalin.scan.tutorial.ConnectToWifiSuccessFragment

class ConnectToWifiSuccessClickAction(val fragment: ConnectToWifiSuccessFragment, val mode: Int): (Any?) -> Unit {
    override fun invoke(v: Any? ) {
        val view = (v as View)
        when (mode) {
            0 -> {
                // When the listener or its sheet is null, nothing runs, and the scan fragment is
                // not finished either.
                fragment.listener?.sheet?.let {
                    LVTrunkSpotifyHelper.openSpotify(it.activity)
                    it.scanFragment?.finishWithResult()
                }
            }
            else -> {
                fragment.listener?.sheet?.let {
                    val activity = it.activity
                    // If activity is null, no page opens, but finishWithResult below still runs.
                    activity?.startActivity(Intent("android.intent.action.VIEW", Uri.parse("https://www.spotify.com/us/connect/")))
                    it.scanFragment?.finishWithResult()
                }
            }
        }

    }
}
