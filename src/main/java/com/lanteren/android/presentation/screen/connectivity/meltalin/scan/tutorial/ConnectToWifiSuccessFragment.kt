/*
 * Shows the screen that follows a successful Wi-Fi connection and sends its two taps to
 * ConnectToWifiSuccessClickAction. On view creation it applies default system bar handling, then
 * fills the button label and installs both click actions from the view binding. Each action
 * receives this fragment plus an index: 0 for the button and 1 for the info layout. The host
 * assigns listener, which exposes the ScanMainBottomSheet.
 */
package com.lanteren.android.presentation.screen.connectivity.meltalin.scan.tutorial

import android.os.Bundle
import android.view.View
import com.lanteren.android.R
import com.lanteren.android.presentation.databinding.FragmentMeltaLinWifiConnectionSuccessBinding
import app.meltalin.handlers.ConnectToWifiSuccessClickAction
import com.lanteren.android.presentation.extensions.setOnClick
import com.lanteren.android.presentation.extensions.viewBinding
import com.lanteren.android.presentation.lifecycleaware.SystemBarsHandling
import com.lanteren.android.presentation.screen.connectivity.meltalin.manager.LVTrunkSpotifyHelper
import com.lanteren.android.presentation.screen.connectivity.meltalin.scan.bottomsheet.ScanMainBottomSheet
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ConnectToWifiSuccessFragment : Hilt_ConnectToWifiSuccessFragment(R.layout.fragment_trunk_speaker_wifi_connection_success) {

    /**
     * The contract the host implements and stores in listener; it only has to provide the sheet.
     */
    interface Listener {
        val sheet: ScanMainBottomSheet
    }

    companion object {
        private val tag: String = ConnectToWifiSuccessFragment::class.java.simpleName
        /**
         * A read-only accessor for the class's simple name, held once in tag.
         */
        val TAG: String
            get() = tag
    }

    /**
     * Stays null until the host assigns it; nothing in this file sets or reads it.
     */
    var listener: Listener? = null

    private val binding: FragmentMeltaLinWifiConnectionSuccessBinding by viewBinding(FragmentMeltaLinWifiConnectionSuccessBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        SystemBarsHandling(this, SystemBarsHandling.SystemBarsConfig())

        setHandlers()
    }

    private fun setHandlers() {
        with(binding) {
            // The label comes from LVTrunkSpotifyHelper and is set before the click actions are
            // attached.
            button.text = LVTrunkSpotifyHelper.getSpotifyLabel(activity)
            // Index 0 marks the button and index 1 the info layout;
            // ConnectToWifiSuccessClickAction decides what each index does.
            button.setOnClick(ConnectToWifiSuccessClickAction(this@ConnectToWifiSuccessFragment, 0))
            layoutInfo.setOnClick(ConnectToWifiSuccessClickAction(this@ConnectToWifiSuccessFragment, 1))
        }
    }
}
