/*
 * Runs a speaker setup tutorial inside a bottom sheet by swapping step fragments into its child
 * fragment manager through scanNavigationHelper. The steps go in order: speaker model, then
 * connection type, power on, switch on, select mode and pairing, then either system Bluetooth
 * settings or a BLE device list. Each step's listener callback builds the next step, and the back
 * callback on every tutorial step dismisses the whole sheet. Dismissal stops BLE scanning and
 * disconnects, may open the device list for the speaker matching targetSsid, then finishes the
 * host activity with RESULT_OK. The nested classes only carry the sheet, and the model or device
 * where needed, into the child fragments' listener interfaces.
 */
package com.lanteren.android.presentation.screen.connectivity.meltalin.scan.bottomsheet

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.zentalia.core.app.LPDeviceManager
import com.lp.ble.entity.LPBluetoothDevice
import com.lp.ble.manager.LPBLEManager
import com.lanteren.android.R
import com.lanteren.android.presentation.screen.connectivity.meltalin.common.MeltaLinConnectionTypeEnum
import com.lanteren.android.presentation.screen.connectivity.meltalin.common.MeltaLinTypeEnum
import com.lanteren.android.presentation.screen.connectivity.meltalin.details.devicelist.WifiDeviceListActivity
import com.lanteren.android.presentation.screen.connectivity.meltalin.scan.ScanFragment
import com.lanteren.android.presentation.screen.connectivity.meltalin.scan.helper.ScanNavigationHelper
import com.lanteren.android.presentation.screen.connectivity.meltalin.scan.tutorial.BluetoothInfoFragment
import com.lanteren.android.presentation.screen.connectivity.meltalin.scan.tutorial.ConnectToWifiFragment
import com.lanteren.android.presentation.screen.connectivity.meltalin.scan.tutorial.ConnectToWifiSuccessFragment
import com.lanteren.android.presentation.screen.connectivity.meltalin.scan.tutorial.ConnectionTypeFragment
import com.lanteren.android.presentation.screen.connectivity.meltalin.scan.tutorial.SpeakerTypeFragment
import com.lanteren.android.presentation.screen.connectivity.meltalin.scan.tutorial.StandardTutorialFragment
import com.lanteren.android.presentation.screen.connectivity.meltalin.scan.tutorial.bledevicelist.LVBLEDeviceListFragment
import com.lanteren.foundation.resources.phrase.CoreR
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Hilt injects scanNavigationHelper when the fragment attaches, so the lateinit field is ready by
 * onViewCreated but must not be touched from the constructor or init block.
 */
@AndroidEntryPoint
class ScanMainBottomSheet : Hilt_ScanMainBottomSheet(R.layout.fragment_connected_objects_tutorial) {

    companion object {
        val TAG: String = ScanMainBottomSheet::class.java.simpleName

        /**
         * scanFragment is set as a plain field, not stored in the arguments bundle, so a sheet
         * recreated by the system has it null and the calls that use it through ?. do nothing.
         */
        fun newInstance(scanFragment: ScanFragment) = ScanMainBottomSheet().apply {
            this.scanFragment = scanFragment
        }
    }

    /**
     * When null, dismissal opens no device list, and an empty string has the same effect; the only
     * assignment in this class is the reset inside onDismiss, so any other value comes from the
     * caller.
     */
    var targetSsid: String? = null
    /**
     * Only used after the user is sent to the system Bluetooth settings, to close the scan screen
     * as well.
     */
    var scanFragment: ScanFragment? = null
    @Inject
    internal lateinit var scanNavigationHelper: ScanNavigationHelper

    /**
     * These flags are set in the constructor so they are in place before the dialog is built: the
     * sheet can be cancelled by tapping outside, opens without a collapsed state and can be swiped
     * away.
     */
    init {
        isCancelable = true
        shouldSkipCollapsed = true
        isHideable = true
    }

    /**
     * Every way out of the sheet ends here, whether it is finishSheet, onNextClick on the
     * Bluetooth info step or a user swipe or tap outside. The teardown therefore runs once for
     * every path, and ends with the host activity finishing.
     */
    override fun onDismiss(dialog: DialogInterface) {
        // Stop Bluetooth

        LPBLEManager.getInstance().stopScan()

        // Disconnect comes after stopScan, so no new scan result can start a connection once the
        // disconnect has run.
        LPBLEManager.getInstance().disConnect()


        targetSsid?.let { targetSsid ->
            // Open the device list for the speaker whose SSID matches the target one
            val targetDevice = if (targetSsid.isNotEmpty()) {
                // Matching is on deviceStatus.ssid against LPDeviceManager's current list. If
                // several devices share the SSID the first one wins, and if none match, no
                // activity is opened.
                LPDeviceManager.getInstance().devices.firstOrNull { it.deviceStatus.ssid == targetSsid }
            } else {
                null
            }
            targetDevice?.let { device ->
                activity?.apply {
                    // The device list is started from the host activity before that activity is
                    // finished below, so the new screen takes its place instead of returning to
                    // it.
                    startActivity(
                        WifiDeviceListActivity.createIntent(
                            this,
                            device.upnpUUID
                        )
                    )
                }
            }
            // Clearing the field means a second onDismiss call cannot open the device list again.
            this.targetSsid = null
        }

        // RESULT_OK is set on every dismissal, whether or not a device was found or the user
        // backed out of the tutorial.
        activity?.setResult(Activity.RESULT_OK)
        activity?.finish()

        // The superclass dismissal runs last, after the BLE teardown and the activity result are
        // already done.
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The speaker-model step is the first screen. It is the only call that passes false as the
        // last argument; every later step passes true.
        scanNavigationHelper.replaceFragment(
            childFragmentManager,
            SpeakerTypeFragment {
                // Both models take the same route; the chosen model is carried forward so later
                // steps can pick model-specific pictures.
                when (it) {
                    MeltaLinTypeEnum.PM,
                    MeltaLinTypeEnum.GM -> {
                        openConnectionTypeFragment(it)
                    }
                }
            },
            SpeakerTypeFragment.TAG,
            false,
        )
    }

    /**
     * Inside context?.apply the receiver is a Context, so childFragmentManager still resolves to
     * the sheet's own. The listener needs this@ScanMainBottomSheet because a bare this would be
     * the Context. If the sheet is detached and context is null, the step is silently not shown.
     */
    private fun openConnectionTypeFragment(type: MeltaLinTypeEnum) {
        context?.apply {
            scanNavigationHelper.replaceFragment(
                childFragmentManager,
                ConnectionTypeFragment().also {
                    // ConnectionTypeListener carries the model into the connection-type step, so
                    // that step can call back into the sheet with both model and connection type.
                    it.listener = ConnectionTypeListener(type, this@ScanMainBottomSheet)
                },
                ConnectionTypeFragment.TAG,
                true,
            )
        }
    }

    /**
     * This is the last step on the Bluetooth route; it only explains that pairing is finished in
     * the phone's Bluetooth settings.
     */
    private fun openBluetoothInformationFragment() {
        context?.apply {
            scanNavigationHelper.replaceFragment(
                childFragmentManager,
                StandardTutorialFragment.newInstance(
                    R.drawable.bluetooth_phone_icon_speaker_trunk,
                    getString(CoreR.string.speaker_Trunk_BT_Tuto_Title),
                    getString(CoreR.string.speaker_Trunk_BT_Tuto_Android_Subtitle),
                ).also {
                    it.listener = object : StandardTutorialFragment.Listener {
                        override fun onBackClick() {
                            finishSheet()
                        }

                        override fun onNextClick() {
                            // The order matters here. The system settings screen is launched
                            // first, then dismissing runs onDismiss, which stops BLE and finishes
                            // the host activity, and finally the scan fragment is finished.
                            // dismissAllowingStateLoss is used because the state may already be
                            // saved while the settings screen comes to the front.
                            this@ScanMainBottomSheet.startActivity(Intent("android.settings.BLUETOOTH_SETTINGS"))
                            dismissAllowingStateLoss()
                            scanFragment?.finishWithResult()
                        }
                    }
                },
                StandardTutorialFragment.TAG,
                true,
            )
        }
    }

    /**
     * This is the last step on the Wi-Fi route. The device-list fragment gets only the sheet
     * through its listener, so whatever it does next, such as closing the flow, goes through the
     * sheet's public methods.
     */
    private fun openScanBLEDeviceBottomSheet() {
        context?.apply {
            scanNavigationHelper.replaceFragment(
                childFragmentManager,
                LVBLEDeviceListFragment().also { fragment ->
                    fragment.listener = object : LVBLEDeviceListFragment.Listener {
                        override val sheet = this@ScanMainBottomSheet
                    }
                },
                LVBLEDeviceListFragment.TAG,
                true,
            )
        }
    }

    /**
     * runOnUiThread makes this callable from background threads, such as BLE callbacks; it runs at
     * once when already on the main thread. With no activity attached, nothing is dismissed.
     */
    fun finishSheet() {
        activity?.runOnUiThread {
            dismiss()
        }
    }

    /**
     * This is step one, the power-on picture. It is the same for both models, and its Next goes to
     * the switch-on step with the model and connection type unchanged.
     */
    fun openPowerOnYourSpeakerFragment(
        type: MeltaLinTypeEnum,
        connectionType: MeltaLinConnectionTypeEnum
    ) {

        // 1: Power on speaker
        context?.apply {
            scanNavigationHelper.replaceFragment(
                childFragmentManager,
                StandardTutorialFragment.newInstance(
                    R.drawable.power_on_gm_speaker_trunk,
                    getString(CoreR.string.speaker_Trunk_Turn_On_Speaker_Title),
                    getString(CoreR.string.speaker_trunk_turn_on_speaker_subtitle),
                )
                    .also {
                        it.listener = object : StandardTutorialFragment.Listener {
                            override fun onBackClick() {
                                finishSheet()
                            }

                            override fun onNextClick() {
                                openSwitchOnSpeakerFragment(type, connectionType)
                            }
                        }
                    },
                StandardTutorialFragment.TAG,
                true,
            )
        }

    }

    /**
     * The switch-on picture depends only on the model. Its Next builds the select-mode step
     * inline, where the picture depends on both model and connection type and the texts depend on
     * connection type only.
     */
    fun openSwitchOnSpeakerFragment(
        type: MeltaLinTypeEnum,
        connectionType: MeltaLinConnectionTypeEnum
    ) {

        context?.apply {
            scanNavigationHelper.replaceFragment(
                childFragmentManager,
                StandardTutorialFragment.newInstance(
                    when (type) {
                        MeltaLinTypeEnum.GM -> {
                            R.drawable.switch_on_gm_speaker_trunk
                        }

                        MeltaLinTypeEnum.PM -> {
                            R.drawable.switch_on_pm_speaker_trunk
                        }
                    },
                    getString(CoreR.string.speaker_Trunk_Turn_On_Speaker_Title),
                    getString(CoreR.string.speaker_Trunk_Turn_On_Speaker_Turn_On_Subtitle),
                )
                    .also {
                        it.listener = object : StandardTutorialFragment.Listener {
                            override fun onBackClick() {
                                finishSheet()
                            }

                            override fun onNextClick() {
                                // 2: Select the connection mode on the speaker

                                context?.apply {
                                    // Here context resolves to the sheet's context, because
                                    // neither the listener object nor the outer Context receiver
                                    // has such a member. A detached sheet therefore skips this
                                    // step.
                                    scanNavigationHelper.replaceFragment(
                                        childFragmentManager,
                                        StandardTutorialFragment.newInstance(
                                            when (type) {
                                                MeltaLinTypeEnum.GM -> {
                                                    when (connectionType) {
                                                        MeltaLinConnectionTypeEnum.BLUETOOTH -> {
                                                            R.drawable.select_bluetooth_mode_gm_speaker_trunk
                                                        }

                                                        MeltaLinConnectionTypeEnum.WIFI -> {
                                                            R.drawable.select_wifi_mode_gm_speaker_trunk
                                                        }
                                                    }
                                                }

                                                MeltaLinTypeEnum.PM -> {
                                                    when (connectionType) {
                                                        MeltaLinConnectionTypeEnum.BLUETOOTH -> {
                                                            R.drawable.select_bluetooth_mode_pm_speaker_trunk
                                                        }

                                                        MeltaLinConnectionTypeEnum.WIFI -> {
                                                            R.drawable.select_wifi_mode_pm_speaker_trunk
                                                        }
                                                    }
                                                }
                                            },
                                            when (connectionType) {
                                                MeltaLinConnectionTypeEnum.BLUETOOTH -> {
                                                    getString(CoreR.string.speaker_Trunk_BT_Title)
                                                }

                                                MeltaLinConnectionTypeEnum.WIFI -> {
                                                    getString(CoreR.string.speaker_Trunk_Wifi_Title)
                                                }
                                            },
                                            when (connectionType) {
                                                MeltaLinConnectionTypeEnum.BLUETOOTH -> {
                                                    getString(CoreR.string.speaker_Trunk_BT_Subtitle)
                                                }

                                                MeltaLinConnectionTypeEnum.WIFI -> {
                                                    getString(CoreR.string.speaker_Trunk_Wifi_Subtitle)
                                                }

                                            }
                                        )
                                            .also {
                                                it.listener = object : StandardTutorialFragment.Listener {
                                                    override fun onBackClick() {
                                                        finishSheet()
                                                    }

                                                    override fun onNextClick() {
                                                        openActivatePairingModeFragment(type, connectionType)
                                                    }
                                                }
                                            },
                                        StandardTutorialFragment.TAG,
                                        true,
                                    )
                                }

                            }
                        }
                    },
                StandardTutorialFragment.TAG,
                true,
            )
        }

    }

    /**
     * This is step three, the pairing-button picture chosen by model. Its Next is where the two
     * routes split.
     */
    fun openActivatePairingModeFragment(
        type: MeltaLinTypeEnum,
        connectionType: MeltaLinConnectionTypeEnum
    ) {
        // 3: Activate Pairing mode
        context?.apply {
            scanNavigationHelper.replaceFragment(
                childFragmentManager,
                StandardTutorialFragment.newInstance(
                    when (type) {
                        MeltaLinTypeEnum.GM -> {
                            R.drawable.press_pair_gm_speaker_trunk
                        }

                        MeltaLinTypeEnum.PM -> {
                            R.drawable.press_pair_pm_speaker_trunk
                        }
                    },
                    getString(CoreR.string.speaker_Trunk_Pairing_Mode_Activation_Title),
                    getString(CoreR.string.speaker_Trunk_Pairing_Mode_Activation_Subtitle),
                )
                    .also {
                        it.listener = object : StandardTutorialFragment.Listener {
                            override fun onBackClick() {
                                finishSheet()
                            }

                            override fun onNextClick() {
                                // BLUETOOTH leads to the info step and then the system settings.
                                // WIFI leads to the in-app BLE device list.
                                when (connectionType) {
                                    MeltaLinConnectionTypeEnum.BLUETOOTH -> {
                                        openBluetoothInformationFragment()
                                    }

                                    MeltaLinConnectionTypeEnum.WIFI -> {
                                        openScanBLEDeviceBottomSheet()
                                    }
                                }
                            }
                        }
                    },
                StandardTutorialFragment.TAG,
                true,
            )
        }
    }


    // Listeners
    class WifiConnectionSuccessListener(override val sheet: ScanMainBottomSheet) :
        ConnectToWifiSuccessFragment.Listener

    /**
     * The sheet and the Bluetooth device are kept as private fields, not as overrides, so the
     * ConnectToWifiFragment.Listener interface sees neither of them through this class.
     */
    class ConnectToWifiListener(
        private val sheet: ScanMainBottomSheet,
        private val device: LPBluetoothDevice,
    ) : ConnectToWifiFragment.Listener

    /**
     * This is built in openConnectionTypeFragment. It adds no methods, so what happens on each
     * callback is decided by the interface, using the model and sheet given here.
     */
    class ConnectionTypeListener(
        override val type: MeltaLinTypeEnum,
        override val sheet: ScanMainBottomSheet,
    ) : ConnectionTypeFragment.Listener

    /**
     * Like ConnectionTypeListener, it only supplies the model and sheet that the
     * BluetoothInfoFragment listener interface declares.
     */
    class BluetoothInfoListener(
        override val type: MeltaLinTypeEnum,
        override val sheet: ScanMainBottomSheet,
    ) : BluetoothInfoFragment.Listener

    interface Listener
}
