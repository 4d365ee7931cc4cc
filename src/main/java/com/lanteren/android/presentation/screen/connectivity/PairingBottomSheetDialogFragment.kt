/*
 * Bottom sheet that lists the pairing options. In onViewCreated it reads feature flags once for
 * the MeltaLin, sneakers and KeepAll rows. It passes each flag as a lambda to setClickListeners,
 * together with a trueWhat action that starts ConnectivitySectionDetailActivity for that section.
 * Each divider gets the same flag as its row, so the two follow each other. The watch row has no
 * flag. It is launched from the parent fragment instead of this sheet.
 */
package com.lanteren.android.presentation.screen.connectivity

import android.os.Bundle
import android.view.View
import com.lanteren.android.R
import com.lanteren.android.domain.usecase.config.IsFeatureAvailableUseCase
import com.lanteren.android.presentation.databinding.FragmentPairingBottomSheetDialogBinding
import com.lanteren.android.presentation.extensions.setClickListeners
import com.lanteren.android.presentation.extensions.setOnClickAction
import com.lanteren.android.presentation.extensions.viewBinding
import com.lanteren.android.presentation.screen.connectivity.section.ConnectivitySectionDetailActivity
import com.lanteren.android.presentation.screen.connectivity.section.ConnectivitySectionDetailActivityRouter
import com.lanteren.android.presentation.screen.connectivity.section.SectionType
import com.lanteren.foundation.model.domain.model.sync.Feature
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.serialization.json.Json

@AndroidEntryPoint
class PairingBottomSheetDialogFragment :
    Hilt_PairingBottomSheetDialogFragment(R.layout.fragment_pairing_bottom_sheet_dialog) {
    /**
     * Runs in the constructor, so the sheet behaviour is set before any view is created.
     */
    init {
        isCancelable = true
        shouldSkipCollapsed = true
        isHideable = true
    }

    @Inject
    internal lateinit var connectivitySectionDetailActivityRouter: ConnectivitySectionDetailActivityRouter

    @Inject
    lateinit var isFeatureAvailableUseCase: IsFeatureAvailableUseCase

    @Inject
    internal lateinit var json: Json

    private val binding: FragmentPairingBottomSheetDialogBinding by viewBinding(FragmentPairingBottomSheetDialogBinding::bind)

    /**
     * Starts as a lambda that does nothing, until a caller assigns one.
     */
    var callback: (String) -> Unit = {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The blocking check runs once per view creation. The flag lambdas capture this value, so
        // they report availability at that moment, not live changes.
        val isMeltaLinEnabled = isFeatureAvailableUseCase.isAnyAvailableBlocking(Feature.TRUNK_SPEAKER)
        binding.layoutPairMeltaLin.setClickListeners(
            flag = { isMeltaLinEnabled },
            trueWhat = {
                startActivity(ConnectivitySectionDetailActivity.createIntent(requireContext(), SectionType.TRUNK_SPEAKER, false))
            }
        )
        // The divider gets the row's flag but no action, so it tracks the row's state without a
        // click target.
        binding.viewPairMeltaLinDivider.setClickListeners(
            flag = { isMeltaLinEnabled }
        )

        // The watch row has no feature flag and always opens the watch section; the home that shows
        // this sheet receives its scan's answer (request code 2154).
        binding.layoutPairWatch.setOnClickAction {
            // requireParentFragment throws IllegalStateException unless this sheet is hosted by a
            // parent fragment's child fragment manager. Showing it from an activity's manager
            // would crash on this tap.
            requireParentFragment().startActivityForResult(
                ConnectivitySectionDetailActivity.createIntent(requireContext(), SectionType.WATCH, false),
                2154
            )
        }

        // Same pattern as the MeltaLin row: the flag is read once, and the row and its divider
        // share it.
        val isLightUpSneakersEnabled = isFeatureAvailableUseCase.isAnyAvailableBlocking(Feature.SNEAKERS)
        binding.layoutPairLightUpSneakers.setClickListeners({ isLightUpSneakersEnabled }, trueWhat = {
            startActivity(ConnectivitySectionDetailActivity.createIntent(requireContext(), SectionType.SNEAKERS, false))
        })
        binding.viewPairLightUpSneakersDivider.setClickListeners({ isLightUpSneakersEnabled })

        // Same pattern, applied to the KeepAll section.
        val isLightUpKeepAllEnabled = isFeatureAvailableUseCase.isAnyAvailableBlocking(Feature.KEEP_ALL)
        binding.layoutPairLightUpKeepAll.setClickListeners(
            flag = { isLightUpKeepAllEnabled },
            trueWhat = {
                startActivity(ConnectivitySectionDetailActivity.createIntent(requireContext(), SectionType.KEEPALL, false))
            }
        )
        binding.viewPairLightUpKeepAllDivider.setClickListeners(
            { isLightUpKeepAllEnabled }
        )

    }

    companion object {
        /**
         * Simple class name, computed once when the companion object loads.
         */
        val TAG: String = PairingBottomSheetDialogFragment::class.java.simpleName
    }
}
