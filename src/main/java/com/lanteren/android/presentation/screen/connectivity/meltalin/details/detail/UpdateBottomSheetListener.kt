/*
 * Runs after the update sheet is confirmed: it asks the OTA presenter whether an update exists,
 * and if so shows the fragment's shared loading dialog and starts the firmware update; otherwise
 * it only refreshes the fragment. Each OTA callback is posted with runOnUiThread before it touches
 * the fragment. Progress goes to the loading dialog, and both success and failure end in
 * refreshUi.
 */
package com.lanteren.android.presentation.screen.connectivity.meltalin.details.detail

import com.zentalia.core.device.LPDevice
import com.zentalia.ota2.model.LPOTAConfiguration
import com.zentalia.ota2.model.OTAStatus
import com.zentalia.ota2.presenter.LPDeviceOTA
import com.zentalia.ota2.presenter.LPOTAListener
import com.lanteren.android.presentation.screen.connectivity.meltalin.common.TrunkUpdateLoadingDialogFragment
import com.lanteren.android.presentation.view.bottomsheets.GenericBottomSheet

/*
* Starts the firmware update of the device once the update bottom sheet is confirmed.
* */
class UpdateBottomSheetListener(
    private val fragment: WifiDeviceDetailFragment,
    private val device: LPDevice,
) : GenericBottomSheet.OnPositiveClickListener {
    override fun onPositiveClick() {
        LPDeviceOTA(device).run {
            if (checkUpdate()) {
                // Without an activity the dialog is skipped, but the update still starts.
                fragment.activity?.supportFragmentManager?.let { fragmentManager ->
                    if (fragment.loadingDialog == null) {
                        fragment.loadingDialog = TrunkUpdateLoadingDialogFragment()
                    }
                    fragment.loadingDialog
                        ?.takeIf { it.isVisible.not() }
                        ?.show(fragmentManager, TrunkUpdateLoadingDialogFragment.TAG)
                }
                firmwareStartUpdate(
                    LPOTAConfiguration.parseConfiguraion(fragment.context).apply {
                        // All four phase limits get 10 * 60 * 1000 = 600,000, which replaces
                        // whatever the parsed configuration held.
                        firmWareDownloadTime = 10 * 60 * 1000L
                        mcuDownloadTime = 10 * 60 * 1000L
                        firmWareWriteTime = 10 * 60 * 1000L
                        mcuWriteTime = 10 * 60 * 1000L
                    },
                    object : LPOTAListener {
                        override fun otaFailed(error: OTAStatus) {
                            fragment.activity?.runOnUiThread {
                                fragment.refreshUi()
                            }
                        }

                        override fun otaStatusUpdated(status: OTAStatus) {
                            fragment.activity?.runOnUiThread {
                                // The dialog stays null if it was never created, for example when
                                // there was no activity, and then progress is dropped.
                                fragment.loadingDialog?.setProgressUpdate(status)
                            }
                        }

                        override fun otaSuccess(device: LPDevice) {
                            fragment.activity?.runOnUiThread {
                                fragment.refreshUi()
                            }
                        }
                    },
                )
            } else {
                // With no update available, refreshUi still hides the progress bar and redraws the
                // buttons for the device type.
                fragment.refreshUi()
            }
        }
    }
}
