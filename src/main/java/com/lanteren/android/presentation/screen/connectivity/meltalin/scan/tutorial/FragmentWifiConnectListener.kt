/*
 * Receives the outcome of TrunkWifiHelper.connectToWifi for ConnectToWifiFragment. Failure runs
 * onConnectFinished and then posts code 4. Success hands the uuid to the fragment's view model for
 * an availability check.
 */
package com.lanteren.android.presentation.screen.connectivity.meltalin.scan.tutorial

import app.meltalin.handlers.WifiFragmentAction
import app.meltalin.handlers.WifiFragmentRunnable
import com.lanteren.android.presentation.screen.connectivity.meltalin.listener.LVTrunkConnectWifiListener
import quarovo.lambdas.DeferredActionCallback

class FragmentWifiConnectListener(val fragment: ConnectToWifiFragment) :
    LVTrunkConnectWifiListener {
    override fun onConnectFailed() {
        ConnectToWifiFragment.onConnectFinished(fragment)
        fragment.activity?.runOnUiThread(
            WifiFragmentRunnable(
                fragment,
                4
            )
        )
    }

    override fun onWifiConnected(
        ip: String,
        uuid: String,
    ) {
        val viewModel = ConnectToWifiFragment.viewModelOf(fragment)
        // The first lambda runs WifiFragmentAction code 1. The second runs DeferredActionCallback
        // code 2 with this listener. Unlike onConnectFailed, this path never calls
        // onConnectFinished itself.
        viewModel.checkDeviceAvailability(uuid, { WifiFragmentAction(fragment, 1).invoke() }, { DeferredActionCallback(2, fragment, this@FragmentWifiConnectListener).invoke() })
    }
}
