/*
 * Takes the result of an access-point list request for ConnectToWifiFragment. Both outcomes first
 * run the fragment's onConnectFinished step. Failure then posts a WifiFragmentRunnable with code
 * 6, and success replaces the fragment's wifiList and invokes the supplied WifiFragmentAction.
 */
package com.lanteren.android.presentation.screen.connectivity.meltalin.scan.tutorial

import app.meltalin.handlers.WifiFragmentAction
import app.meltalin.handlers.WifiFragmentRunnable
import com.lp.ble.manager.ApItem
import com.lp.ble.manager.LPBLEAPListListener

class ApListListener(
    val fragment: ConnectToWifiFragment,
    val connectionCallback: WifiFragmentAction,
) :
    LPBLEAPListListener {
    override fun onFailed(e: Exception?) {
        ConnectToWifiFragment.onConnectFinished(fragment)
        fragment.activity?.runOnUiThread(
            WifiFragmentRunnable(
                fragment,
                6
            )
        )
    }

    override fun onSuccess(apList: List<ApItem?>) {
        ConnectToWifiFragment.onConnectFinished(fragment)
        // Everything here runs through runOnUiThread. If the fragment has no activity, neither the
        // list update nor the callback happens.
        fragment.activity?.runOnUiThread {
            // Clearing first makes each success replace the list rather than append. For example,
            // three items with one null leave exactly two entries.
            fragment.wifiList.clear()
            fragment.wifiList.addAll(apList.filterNotNull())
            // Runs only after the list is refilled, so the callback sees the new contents.
            connectionCallback.invoke()
        }
    }
}
