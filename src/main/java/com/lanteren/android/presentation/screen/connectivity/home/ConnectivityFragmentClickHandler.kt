/*
 * Dispatches on a fixed caseIndex, where each handler instance does exactly one thing when invoked
 * with a view. Indices 0, 1, 2 and 10 do no navigation themselves. They cast the view to
 * FrameLayout and install a new handler with index 5, 8, 6 or 7 as its click listener. The
 * remaining indices are click actions that use the fragment's viewModel for tracking and its
 * connectivityRouter or childFragmentManager for navigation. Any index not matched falls to the
 * earphone branch.
 */
package com.lanteren.android.presentation.screen.connectivity.home

import android.view.View
import android.widget.FrameLayout
import com.lanteren.android.presentation.extensions.setOnClick
import com.lanteren.android.presentation.helper.LVConnectHelper
import com.lanteren.android.presentation.screen.connectivity.PairingBottomSheetDialogFragment
import com.lanteren.android.presentation.screen.connectivity.lightup.models.LVLightUpTrackingUiModel
import com.lanteren.android.presentation.screen.connectivity.models.ConnectivityTrackingUiModel
import com.lanteren.android.presentation.screen.connectivity.section.SectionType
import com.lanteren.foundation.model.domain.model.connectivity.lightup.LVLightUpDeviceType

/**
 * caseIndex never changes after construction, so one instance always runs the same branch.
 */
class ConnectivityFragmentClickHandler(
        private val fragment: ConnectivityFragment,
        private val caseIndex: Int
) : (View) -> Unit {

    override fun invoke(p1: View) {
        when (caseIndex) {
            // The setup branches throw ClassCastException if the view is not a FrameLayout. For
            // example, index 0 binds index 5, so a later tap opens HORIZON_SPEAKER.
            0 -> { val view = p1 as FrameLayout
                view.setOnClick(ConnectivityFragmentClickHandler(fragment, 5))
            }
            1 -> { val view = p1 as FrameLayout
                view.setOnClick(ConnectivityFragmentClickHandler(fragment, 8))
            }
            2 -> { val view = p1 as FrameLayout
                view.setOnClick(ConnectivityFragmentClickHandler(fragment, 6))
            }
            // Shown on childFragmentManager, as the watch version chooser, so the sheet's watch row
            // starts the watch section for this ConnectivityFragment's result.
            3 -> {
                // The pair-new-object hit is tracked before the pairing sheet is shown.
                fragment.viewModel.trackConnectivityHit(ConnectivityTrackingUiModel.PairNewObjectEvent)
                PairingBottomSheetDialogFragment()
                    .show(fragment.childFragmentManager, PairingBottomSheetDialogFragment.TAG)
            }
            4 -> {
                // Indices 4 and 9 run the same action, and requireActivity throws
                // IllegalStateException if the fragment is not attached.
                LVConnectHelper.openLVConnect(fragment.requireActivity())
            }
            5 -> {
                // fragment.activity can be null and is passed to the router as it is.
                fragment.connectivityRouter.openSectionDetail(fragment.activity, SectionType.HORIZON_SPEAKER)
            }
            6 -> {
                // The tracked device type is X408PAIR while the opened section is SNEAKERS; setup
                // branch 2 installs this index.
                fragment.viewModel.trackLightUpHit(LVLightUpTrackingUiModel.OpenSectionEvent(LVLightUpDeviceType.X408PAIR))
                fragment.connectivityRouter.openSectionDetail(fragment.activity, SectionType.SNEAKERS)
            }
            7 -> {
                // Setup branch 10 installs this index, which tracks KEEPALL before opening that
                // section.
                fragment.viewModel.trackLightUpHit(LVLightUpTrackingUiModel.OpenSectionEvent(LVLightUpDeviceType.KEEPALL))
                fragment.connectivityRouter.openSectionDetail(fragment.activity, SectionType.KEEPALL)
            }
            8 -> {
                fragment.connectivityRouter.openSectionDetail(fragment.activity, SectionType.TRUNK_SPEAKER)
            }
            9 -> {
                LVConnectHelper.openLVConnect(fragment.requireActivity())
            }
            10 -> { val view = p1 as FrameLayout
                view.setOnClick(ConnectivityFragmentClickHandler(fragment, 7))
            }
            11 -> {
                WatchVersionChooserBottomSheet()
                    .show(fragment.childFragmentManager, WatchVersionChooserBottomSheet.TAG)
            }
            else -> {
                // Every index other than 0 to 11 lands here: it tracks the earphone click and then
                // opens EARPHONE.
                fragment.viewModel.trackConnectivityHit(ConnectivityTrackingUiModel.EarphoneSectionClickEvent)
                fragment.connectivityRouter.openSectionDetail(fragment.activity, SectionType.EARPHONE)
            }
        }
    }
}
