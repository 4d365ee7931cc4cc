/*
 * Shows the selectable power modes in a bottom sheet. newInstance stores the mode list and the
 * selected mode in the fragment arguments and sets the callback as a plain field. onViewCreated
 * reads the list back, builds a PowerManagementAdapter, and dismisses the sheet after forwarding
 * any pick. The callback is not in the bundle, so a fragment the system recreates from its
 * arguments falls back to the no-op default.
 */
package com.lanteren.android.presentation.screen.connectivity.lightup.common.detail

import android.os.Build
import android.os.Bundle
import android.view.View
import com.lanteren.android.R
import com.lanteren.android.presentation.extensions.viewBinding
import com.lanteren.android.presentation.databinding.FragmentListViewBottomSheetBinding
import com.lanteren.foundation.model.domain.model.connectivity.lightup.LVLightUpPowerMode
import com.lanteren.foundation.resources.phrase.CoreR
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
internal class PowerManagementBottomSheet : Hilt_PowerManagementBottomSheet(R.layout.fragment_list_view_bottom_sheet) {

    /**
     * Read lazily from the arguments on first access; the cast throws if the entry is missing or
     * of another type.
     */
    private val selectedMode by lazy { requireArguments().getSerializable("LIGHT_UP_SELECTED_MODE") as LVLightUpPowerMode } // Currently active power-mode.

    private val binding by viewBinding(FragmentListViewBottomSheetBinding::bind)

    /**
     * Assigned only from the arguments in onViewCreated; if the list entry is absent, the adapter
     * setup below throws UninitializedPropertyAccessException.
     */
    internal lateinit var modeList: ArrayList<LVLightUpPowerMode> // List of selectable power-modes.

    var onPowerModeClick: (

        mode: LVLightUpPowerMode,
        toastMessage: LVLightUpPowerMode?

    ) -> Unit = { _, _ -> }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)

        arguments?.let { bundle ->

            @Suppress("UNCHECKED_CAST", "DEPRECATION")
            val powerModeList = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // API 33 and later use the typed getSerializable, and older versions use the
                // deprecated untyped one; in both cases the element type is unchecked.
                bundle.getSerializable("LIGHT_UP_MODE_LIST", ArrayList::class.java)
            } else {
                bundle.getSerializable("LIGHT_UP_MODE_LIST") as? ArrayList<*>
            }) as ArrayList<LVLightUpPowerMode>?

            powerModeList?.let {

                modeList = it
            }
        }

        binding.apply {

            titleLayout.apply {

                val title = getString(CoreR.string.light_up_power_management_title)

                // The local val title shadows the view, so this@apply, the innermost apply
                // receiver titleLayout, is needed to reach its title view.
                this@apply.title.text = title

                // The same text serves as the accessibility label.
                this@apply.title.contentDescription = title

                closeButton.setOnClickListener { dismiss() }
            }

            // Wraps the caller's callback so every pick is forwarded first and the sheet closes
            // afterwards.
            listView.adapter = PowerManagementAdapter(

                context = requireContext(),

                selectedMode = selectedMode,

                modeList = modeList,

                onPowerModeClick = { mode, previousMode ->

                    onPowerModeClick(mode, previousMode)

                    dismiss()
                }
            )
        }
    }

    companion object {

        /**
         * Tag for showing and looking up the sheet in a fragment manager.
         */
        val TAG: String = PowerManagementBottomSheet::class.java.simpleName

        internal fun newInstance(
            modeList: ArrayList<LVLightUpPowerMode>,
            selectedMode: LVLightUpPowerMode,
            onPowerModeClick: (

                mode: LVLightUpPowerMode,
                toastMessage: LVLightUpPowerMode?

            ) -> Unit

        ) = PowerManagementBottomSheet().apply {

            // These keys must match the ones read in onViewCreated and by selectedMode.
            arguments = Bundle().apply {

                putSerializable("LIGHT_UP_MODE_LIST", modeList)

                putSerializable("LIGHT_UP_SELECTED_MODE", selectedMode)
            }

            // Kept only in memory, unlike the two bundle entries.
            this.onPowerModeClick = onPowerModeClick
        }
    }
}
