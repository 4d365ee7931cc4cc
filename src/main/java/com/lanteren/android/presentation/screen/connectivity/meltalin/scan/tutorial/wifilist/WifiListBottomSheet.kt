/*
 * Shows a bottom sheet listing the access points passed in its arguments under "selectedWifi" and
 * "wifiList", with the preselected one checked. Tapping a row hands the item to the fragment held
 * in connectToWifiFragment, if set, and then closes the sheet. The header's close button only
 * dismisses the sheet. Arguments are read lazily the first time onViewCreated builds the adapter,
 * so they must be in place before the view is created.
 */
package com.lanteren.android.presentation.screen.connectivity.meltalin.scan.tutorial.wifilist

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.lp.ble.manager.ApItem
import com.lanteren.android.R
import com.lanteren.android.presentation.databinding.FragmentFixedHeightBottomSheetBinding
import com.lanteren.android.presentation.extensions.setOnClick
import com.lanteren.android.presentation.extensions.viewBinding
import com.lanteren.android.presentation.screen.connectivity.meltalin.scan.tutorial.ConnectToWifiFragment
import com.lanteren.android.presentation.screen.connectivity.views.divider.MiddleDividersItemDecoration
import com.lanteren.foundation.resources.phrase.CoreR
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class WifiListBottomSheet : Hilt_WifiListBottomSheet(R.layout.fragment_fixed_height_bottom_sheet) {
    interface Listener

    private val binding by viewBinding(FragmentFixedHeightBottomSheetBinding::bind)

    /**
     * This is read only when a row is tapped; while it is null, a tap just dismisses the sheet.
     */
    var connectToWifiFragment: ConnectToWifiFragment? = null

    /**
     * This is null when the arguments or the key are missing.
     */
    private val selectedWifi: ApItem? by lazy { arguments?.getParcelable<ApItem>("selectedWifi") }

    /**
     * orEmpty turns a missing list into an empty one, so the sheet then shows no rows instead of
     * failing.
     */
    private val wifiList: List<ApItem> by lazy {
        arguments?.getParcelableArrayList<ApItem>("wifiList").orEmpty()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        binding.apply {
            header.title.apply {
                text = getString(CoreR.string.speaker_trunk_connect_speaker_to_wifi_subtitle)
                contentDescription = getString(CoreR.string.speaker_trunk_connect_speaker_to_wifi_subtitle)
            }
            // The label is needed because inside binding.apply the receiver is the binding, not
            // the fragment.
            header.closeButton.setOnClick { this@WifiListBottomSheet.dismiss() }
            val layoutManager = LinearLayoutManager(requireContext())
            list.layoutManager = layoutManager

            // getDrawable can return null, in which case the list is shown without dividers.
            ContextCompat.getDrawable(requireContext(), R.drawable.divider_pale_1dp)
                ?.let { divider ->
                    list.addItemDecoration(
                        MiddleDividersItemDecoration(
                            divider,
                            MiddleDividersItemDecoration.ListType.VERTICAL
                        )
                    )
                }

            // The order matters: the choice is forwarded before dismiss, so it reaches the
            // fragment even as the sheet closes.
            list.adapter = WifiListAdapter(selectedWifi, wifiList) {
                connectToWifiFragment?.setSelectedWifi(it)
                this@WifiListBottomSheet.dismiss()
            }
        }
    }

    companion object {
        /**
         * This is the simple class name, "WifiListBottomSheet".
         */
        val TAG: String = WifiListBottomSheet::class.java.simpleName
    }
}
