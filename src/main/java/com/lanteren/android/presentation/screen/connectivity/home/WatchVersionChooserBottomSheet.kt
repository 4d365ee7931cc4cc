/*
 * Shows a bottom sheet that lets the user pick a watch generation and dismisses itself after any
 * choice. The first option starts the WATCH section screen through the parent fragment's
 * startActivityForResult, so the parent gets the result. The second option opens WATCH_V3 through
 * the injected router. The sheet must be added to a ConnectivityFragment's child fragment manager,
 * because the first option casts parentFragment to that type.
 */
package com.lanteren.android.presentation.screen.connectivity.home

import android.os.Bundle
import android.view.View
import com.lanteren.android.R
import com.lanteren.android.presentation.databinding.FragmentWatchVersionChooserBottomSheetBinding
import com.lanteren.android.presentation.extensions.onClick
import com.lanteren.android.presentation.extensions.viewBinding
import com.lanteren.android.presentation.screen.connectivity.section.ConnectivitySectionDetailActivity
import com.lanteren.android.presentation.screen.connectivity.section.SectionType
import com.lanteren.foundation.resources.phrase.CoreR
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Hilt injects connectivityRouter when the fragment attaches, so it is set before any option can
 * be tapped.
 */
@AndroidEntryPoint
class WatchVersionChooserBottomSheet :
    Hilt_WatchVersionChooserBottomSheet(R.layout.fragment_watch_version_chooser_bottom_sheet) {

    companion object {
        /**
         * The simple class name is used as the fragment tag when the sheet is shown.
         */
        val TAG: String = WatchVersionChooserBottomSheet::class.java.simpleName
    }

    @Inject internal lateinit var connectivityRouter: ConnectivityRouter

    private val binding: FragmentWatchVersionChooserBottomSheetBinding by viewBinding(
        FragmentWatchVersionChooserBottomSheetBinding::bind
    )

    init {
        // These flags are set in init so they are in place before the sheet is first shown, and
        // setCancelable lets back or an outside tap dismiss it.
        setCancelable(true)
        isHideable = true
        shouldSkipCollapsed = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.run {
            titleLayout.title.text = getString(CoreR.string.watch_generation_selection_title)

            optionFirst.onClick {
                // This cast throws ClassCastException unless the sheet's parent is a
                // ConnectivityFragment, and it runs before the context check.
                val parent = parentFragment as ConnectivityFragment
                val currentContext = context
                // If the sheet has lost its context, nothing is started, but the sheet is still
                // dismissed below.
                if (currentContext != null) {
                    // The parent fragment receives the pairing result (request code 2154)
                    parent.startActivityForResult(
                            ConnectivitySectionDetailActivity.createIntent(
                                    context = currentContext,
                                    sectionType = SectionType.WATCH,
                                    shouldShowWatchFacesPage = false
                            ),
                            2154
                    )
                }
                // The sheet is dismissed after the start call, so the start uses the parent while
                // this fragment is still attached.
                dismiss()
            }

            optionSecond.onClick {
                // The second option needs no parent cast and no result code, and activity may be
                // null when it is passed to the router.
                connectivityRouter.openSectionDetail(activity, SectionType.WATCH_V3)
                dismiss()
            }

            // Closing only dismisses the sheet, with no navigation and no tracking.
            titleLayout.closeButton.onClick { dismiss() }
        }
    }
}
