/*
 * Runs a bottom sheet that scans for BLE speakers and lists them. When the view is created, it
 * sets the header, makes close and back cancel the dialog, and installs an adapter whose row taps
 * start a connection through TrunkBLEHelper.connectBLE. It then starts a scan. The scan shows the
 * progress bar, empties the adapter's list and adds each reported device. Stopping the fragment
 * stops the scan, so each new view starts a fresh scan. The companion functions take the fragment
 * as an argument because they reach its binding from outside an instance.
 */
package com.lanteren.android.presentation.screen.connectivity.meltalin.scan.tutorial.bledevicelist

import android.os.Bundle
import android.view.View
import android.widget.Toast
import com.lp.ble.entity.LPBluetoothDevice
import com.lp.ble.manager.LPBLEManager
import com.lanteren.android.R
import com.lanteren.android.presentation.extensions.gone
import com.lanteren.android.presentation.extensions.onClick
import com.lanteren.android.presentation.extensions.show
import com.lanteren.android.presentation.extensions.viewBinding
import com.lanteren.android.presentation.extensions.visible
import com.lanteren.android.presentation.screen.connectivity.meltalin.listener.LVTrunkScanListener
import com.lanteren.android.presentation.screen.connectivity.meltalin.manager.TrunkBLEHelper
import com.lanteren.android.presentation.screen.connectivity.meltalin.scan.bottomsheet.ScanMainBottomSheet
import com.lanteren.android.presentation.view.bottomsheets.BaseBottomSheet
import com.lanteren.foundation.resources.phrase.CoreR

class LVBLEDeviceListFragment : BaseBottomSheet(R.layout.fragment_trunk_speaker_ble_device_list) {

    interface Listener {
        val sheet: ScanMainBottomSheet
    }

    var listener: Listener? = null

    private val binding by viewBinding(LVBLEDeviceListBinder)

    /**
     * This is null before onViewCreated installs the adapter, so the list operations built on it
     * quietly do nothing in that window.
     */
    private val adapter: LVBluetoothDeviceAdapter?
        get() = binding.recyclerViewDeviceList.adapter as? LVBluetoothDeviceAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.run {
            layoutHeader.title.run {
                show()
                setText(getString(CoreR.string.speaker_trunk_tutorial_ble_scan_for_speakers_title))
            }
            layoutHeader.closeButton.onClick {
                dialog?.cancel()
            }
            buttonBack.onClick {
                dialog?.cancel()
            }
            recyclerViewDeviceList.adapter =
                LVBluetoothDeviceAdapter { device: LPBluetoothDevice ->
                    TrunkBLEHelper.connectBLE(
                        device,
                        LVBLEDeviceClickListener(this@LVBLEDeviceListFragment, device)
                    )
                }
        }
        // This runs after the adapter is set, so startScan clears and fills the adapter just
        // installed.
        activity?.runOnUiThread { startScan(this) }
    }

    fun refreshDeviceList() {
        // The notify is posted to the main thread because RecyclerView must be told of changes
        // there. Nothing happens once the fragment has no activity.
        activity?.runOnUiThread { adapter?.notifyDataSetChanged() }
    }

    override fun onStop() {
        // The scan is stopped before super.onStop, so no more devices are added while the sheet is
        // hidden.
        LPBLEManager.getInstance().stopScan()
        super.onStop()
    }

    /** Tells the user the tapped speaker could not be connected over BLE. */
    class BleDeviceErrorAction(private val fragment: LVBLEDeviceListFragment) : Runnable {
        /**
         * Uses the fragment's current context when the Runnable runs, not when it is built.
         */
        override fun run() = Toast.makeText(fragment.context, CoreR.string.speaker_trunk_tutorial_ble_connection_failed_error, Toast.LENGTH_SHORT).show()
    }

    companion object {

        val TAG: String = LVBLEDeviceListFragment::class.java.simpleName

        fun showProgressBar(fragment: LVBLEDeviceListFragment) {
            fragment.binding.run {
                layoutProgressBar.visible()
            }
        }

        fun hideProgressBar(fragment: LVBLEDeviceListFragment) {
            fragment.binding.run {
                layoutProgressBar.gone()
            }
        }

        fun startScan(fragment: LVBLEDeviceListFragment) {
            fragment.activity?.runOnUiThread {
                showProgressBar(fragment)
            }

            // clear old devices
            fragment.adapter?.devices?.clear()

            val listener: LVTrunkScanListener = object : LVTrunkScanListener {
                override fun onTrunkScan(errcode: Int, device: LPBluetoothDevice) {
                    // Every callback appends, whatever the errcode, so a device reported twice
                    // shows up as two rows.
                    fragment.adapter?.devices?.add(device)
                    fragment.refreshDeviceList()
                }
            }
            TrunkBLEHelper.scanBLE(listener)
        }

    }
}
