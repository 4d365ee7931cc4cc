/*
 * Shows a Bluetooth info screen in the scan flow, sets up system-bar handling once its view
 * exists, and gives its two buttons click handlers that receive the fragment itself. A host can
 * attach a listener exposing the device type and the scan bottom sheet.
 */
package com.lanteren.android.presentation.screen.connectivity.meltalin.scan.tutorial

import android.os.Bundle
import android.view.View
import com.lanteren.android.R
import com.lanteren.android.presentation.databinding.FragmentMeltaLinBluetoothInfoBinding
import app.meltalin.handlers.BluetoothInfoClickAction
import com.lanteren.android.presentation.extensions.setOnClick
import com.lanteren.android.presentation.extensions.viewBinding
import com.lanteren.android.presentation.lifecycleaware.SystemBarsHandling
import com.lanteren.android.presentation.screen.connectivity.meltalin.common.MeltaLinTypeEnum
import com.lanteren.android.presentation.screen.connectivity.meltalin.scan.bottomsheet.ScanMainBottomSheet
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
internal class BluetoothInfoFragment :
    Hilt_BluetoothInfoFragment(R.layout.fragment_trunk_speaker_bluetooth_info) {

    private val binding: FragmentMeltaLinBluetoothInfoBinding by viewBinding(FragmentMeltaLinBluetoothInfoBinding::bind)

    /**
     * Stays null until a host assigns it.
     */
    var listener: Listener? = null

    interface Listener {
        val type: MeltaLinTypeEnum

        val sheet: ScanMainBottomSheet
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Built with the default config; the instance is not kept here.
        SystemBarsHandling(
            this,
            SystemBarsHandling.SystemBarsConfig(),
        )
        // The numbers 1 and 0 are how each handler tells the secondary button from the primary
        // one.
        binding.buttonSecondary.setOnClick(BluetoothInfoClickAction(this, 1))
        binding.buttonPrimary.setOnClick(BluetoothInfoClickAction(this, 0))
    }

    companion object {
        /**
         * Gives the fragment a tag built from its class's simple name.
         */
        val TAG: String = BluetoothInfoFragment::class.java.simpleName
    }
}
