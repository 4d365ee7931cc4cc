/*
 * Drives a screen where the user picks a Wi-Fi access point and types a password. onViewCreated
 * wires the back, next and spinner clicks to ConnectToWifiClickAction codes. The spinner path
 * leads to showWifiList, which passes wifiList and the current selection to WifiListBottomSheet.
 * connectToWifi sends the selected item and password to TrunkWifiHelper with a
 * FragmentWifiConnectListener. That listener and ApListListener reach back into the fragment
 * through the companion helpers, which post WifiFragmentRunnable codes to the UI thread.
 */
package com.lanteren.android.presentation.screen.connectivity.meltalin.scan.tutorial

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.lp.ble.manager.ApItem
import com.lanteren.android.R
import com.lanteren.android.presentation.databinding.FragmentMeltaLinConnectToWifiBinding
import com.lanteren.android.presentation.extensions.setOnClick
import com.lanteren.android.presentation.extensions.viewBinding
import com.lanteren.android.presentation.lifecycleaware.SystemBarsHandling
import com.lanteren.android.presentation.screen.connectivity.meltalin.manager.TrunkGeneralHelper
import com.lanteren.android.presentation.screen.connectivity.meltalin.manager.TrunkWifiHelper
import com.lanteren.android.presentation.screen.connectivity.meltalin.scan.bottomsheet.ScanConnectWifiListener
import com.lanteren.android.presentation.screen.connectivity.meltalin.scan.bottomsheet.ScanMainBottomSheet
import com.lanteren.android.presentation.screen.connectivity.meltalin.scan.tutorial.wifilist.WifiListBottomSheet
import com.lanteren.android.presentation.screen.connectivity.views.PasswordClickableEditTextListener
import app.meltalin.handlers.ConnectToWifiClickAction
import app.meltalin.handlers.WifiFragmentRunnable
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ConnectToWifiFragment :
    Hilt_ConnectToWifiFragment(R.layout.fragment_trunk_speaker_connect_to_wifi),
    WifiListBottomSheet.Listener {

    private val binding: FragmentMeltaLinConnectToWifiBinding by viewBinding(FragmentMeltaLinConnectToWifiBinding::bind)
    private val viewModel by viewModels<ConnectToWifiViewModelImpl>()

    /**
     * Assigned from outside. A null value, or any type other than GM, falls back to the PM image
     * in onViewCreated.
     */
    var speakerTrunkType: TrunkGeneralHelper.SpeakerTrunkType? = null
    var connectWifiListener: ScanConnectWifiListener? = null
    private var selectedApItem: ApItem? = null
    /**
     * Public and mutable, because ApListListener clears and refills it on the UI thread.
     * showWifiList then hands the same list to the bottom sheet.
     */
    val wifiList = arrayListOf<ApItem>()


    companion object {
        val TAG: String = ConnectToWifiFragment::class.java.simpleName

        // Internal, so the listeners in this package can post code 3. It does nothing once the
        // fragment is detached from its activity.
        internal fun onConnectFinished(fragment: ConnectToWifiFragment) {
            fragment.activity?.runOnUiThread(WifiFragmentRunnable(fragment, 3))
        }

        // Exposes the private delegate to FragmentWifiConnectListener. The viewModels delegate
        // must not be first read before the fragment is attached.
        internal fun viewModelOf(fragment: ConnectToWifiFragment): ConnectToWifiViewModelImpl =
            fragment.viewModel
    }

    interface Listener

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        SystemBarsHandling(this, SystemBarsHandling.SystemBarsConfig())
        binding.editWifiPassword.setClickableEditTextListener(PasswordClickableEditTextListener())
        binding.buttonBack.setOnClick(ConnectToWifiClickAction(this, 1))
        binding.buttonNext.setOnClick(ConnectToWifiClickAction(this, 0))
        // For example, GM selects wifi_device_success_gm, while PM and null both select
        // wifi_device_success_pm.
        val imageResId = when (speakerTrunkType) {
            TrunkGeneralHelper.SpeakerTrunkType.PM -> R.drawable.wifi_device_success_pm
            TrunkGeneralHelper.SpeakerTrunkType.GM -> R.drawable.wifi_device_success_gm
            else -> {
                R.drawable.wifi_device_success_pm
            }
        }

        binding.imageView.setImageResource(imageResId)

        binding.wifiListSpinner.setOnClick(ConnectToWifiClickAction(this, 2))
    }

    fun showWifiList() {
        // Without an activity no sheet is shown.
        activity?.supportFragmentManager?.let { fragmentManager ->

            val wifiListBottomSheet = WifiListBottomSheet()
            val bundle = Bundle().apply {
                // The list is passed by key to the bottom sheet, which must read the same
                // "wifiList" and "selectedWifi" keys; a null selection is stored as null.
                putParcelableArrayList("wifiList", wifiList)
                putParcelable("selectedWifi", selectedApItem)
            }

            wifiListBottomSheet.arguments = bundle
            // The sheet gets this fragment through a field rather than through the bundle, so the
            // bundle carries only the list and the selection.
            wifiListBottomSheet.connectToWifiFragment = this
            wifiListBottomSheet.show(fragmentManager, ScanMainBottomSheet.TAG)
        }
    }

    /**
     * The spinner label shows displaySSID, and the stored item is what connectToWifi later uses.
     */
    fun setSelectedWifi(selectedWifi: ApItem) {
        selectedApItem = selectedWifi
        binding.wifiListSpinner.text = selectedApItem?.displaySSID
    }

    fun showProgress() {
        binding.progressBar.visibility = View.VISIBLE
    }

    fun hideProgress() {
        binding.progressBar.visibility = View.GONE
    }

    internal fun connectToWifi() {
        // Exactly one branch posts a code. A null selection posts 2 and skips the let block. An
        // empty password posts 0. Otherwise code 1 is posted and the connection starts.
        var apItem = selectedApItem
        if (apItem == null) {
            activity?.runOnUiThread(WifiFragmentRunnable(this, 2))
        }
        apItem?.let {
            if (binding.editWifiPassword.text.isNullOrEmpty()) {
                activity?.runOnUiThread(WifiFragmentRunnable(this, 0))
            }

            if (binding.editWifiPassword.text.isNullOrEmpty().not()) {
                activity?.runOnUiThread(WifiFragmentRunnable(this, 1))
                // The password is read as plain text here. The result arrives later through the
                // FragmentWifiConnectListener callbacks.
                TrunkWifiHelper.connectToWifi(
                    it,
                    binding.editWifiPassword.text.toString(),
                    FragmentWifiConnectListener(this)
                )
            }
        }
    }
}
