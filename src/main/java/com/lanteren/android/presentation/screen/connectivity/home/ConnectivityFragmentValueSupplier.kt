/*
 * Returns one value per fixed caseIndex, for code that takes a () -> Any?. Indices 0 to 2 and the
 * else branch read the fragment's enabled flags, and 6 to 9 return feature availability from the
 * use case. The others open a section detail through the router, sometimes after tracking, and
 * return whatever openSectionDetail returns.
 */
package com.lanteren.android.presentation.screen.connectivity.home

import com.lanteren.android.presentation.screen.connectivity.lightup.models.LVLightUpTrackingUiModel
import com.lanteren.android.presentation.screen.connectivity.section.SectionType
import com.lanteren.foundation.model.domain.model.connectivity.lightup.LVLightUpDeviceType
import com.lanteren.foundation.model.domain.model.sync.Feature

class ConnectivityFragmentValueSupplier(
        private val fragment: ConnectivityFragment,
        private val caseIndex: Int
) : () -> Any? {

    /**
     * Any index other than 0 to 12 reads horizonEnabled.
     */
    override fun invoke(): Any? = when (caseIndex) {
        // The cast throws if the flag's value is null or not a Boolean, so the flag must hold a
        // value before this runs.
        0 -> (fragment.trunkEnabled.value as Boolean)
        1 -> (fragment.sneakersEnabled.value as Boolean)
        2 -> (fragment.keepAllEnabled.value as Boolean)
        3 -> fragment.connectivityRouter.openSectionDetail(fragment.activity, SectionType.HORIZON_SPEAKER)
        4 -> fragment.connectivityRouter.openSectionDetail(fragment.activity, SectionType.TRUNK_SPEAKER)
        5 -> fragment.connectivityRouter.openSectionDetail(fragment.activity, SectionType.EARPHONE)
        // Each index maps one Feature to one availability answer, which becomes the supplier's
        // value unchanged.
        6 -> fragment.isFeatureAvailableUseCase.isAnyAvailableBlocking(Feature.KEEP_ALL)
        7 -> fragment.isFeatureAvailableUseCase.isAnyAvailableBlocking(Feature.SNEAKERS)
        8 -> fragment.isFeatureAvailableUseCase.isAnyAvailableBlocking(Feature.TRUNK_SPEAKER)
        9 -> fragment.isFeatureAvailableUseCase.isAnyAvailableBlocking(Feature.HORIZON_SPEAKER)
        10 -> {
            // Index 10 does what click index 7 does, and index 12 below does what click index 6
            // does: track first, then open.
            fragment.viewModel.trackLightUpHit(LVLightUpTrackingUiModel.OpenSectionEvent(LVLightUpDeviceType.KEEPALL))
            fragment.connectivityRouter.openSectionDetail(fragment.activity, SectionType.KEEPALL)
        }
        // Opens WATCH_V3 with no tracking, like the chooser sheet's second option.
        11 -> fragment.connectivityRouter.openSectionDetail(fragment.activity, SectionType.WATCH_V3)
        12 -> {
            fragment.viewModel.trackLightUpHit(LVLightUpTrackingUiModel.OpenSectionEvent(LVLightUpDeviceType.X408PAIR))
            fragment.connectivityRouter.openSectionDetail(fragment.activity, SectionType.SNEAKERS)
        }
        else -> (fragment.horizonEnabled.value as Boolean)
    }
}
