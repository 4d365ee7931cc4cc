/*
 * Wraps the generated bind call for the BLE device list layout as a function object for the
 * viewBinding delegate in LVBLEDeviceListFragment.
 */
package com.lanteren.android.presentation.screen.connectivity.meltalin.scan.tutorial.bledevicelist

import android.view.View
import com.lanteren.android.presentation.databinding.FragmentMeltaLinBleDeviceListBinding

internal object LVBLEDeviceListBinder : (View) -> FragmentMeltaLinBleDeviceListBinding {
    override fun invoke(view: View): FragmentMeltaLinBleDeviceListBinding =
        FragmentMeltaLinBleDeviceListBinding.bind(view)
}
