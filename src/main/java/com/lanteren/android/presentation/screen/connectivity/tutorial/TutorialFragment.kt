/*
 * Shows a scrolling list of tutorials for one tutorial type. onViewCreated styles the system bars
 * and toolbar and installs an adapter with two callbacks: one scrolls to a chosen tutorial, the
 * other sends a click tracking event. It then passes the type to the view model and observes its
 * tutorial list. A successful result fills the adapter, and a failed one pops this fragment off
 * the back stack.
 */
package com.lanteren.android.presentation.screen.connectivity.tutorial

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import com.lanteren.android.R
import com.lanteren.android.presentation.databinding.FragmentConnectivityTutorialBinding
import com.lanteren.android.presentation.extensions.applyTitleStyle
import com.lanteren.android.presentation.extensions.setupToolbar
import com.lanteren.android.presentation.extensions.viewBinding
import com.lanteren.android.presentation.lifecycleaware.SystemBarsHandling
import com.lanteren.android.presentation.screen.connectivity.earphone.models.EarphoneTrackingUiModel
import com.lanteren.android.presentation.screen.connectivity.views.divider.SimpleHorizontalDivider
import com.lanteren.android.presentation.utils.TrackingFrom
import com.lanteren.foundation.model.domain.model.connectivity.common.Tutorial
import com.lanteren.foundation.resources.phrase.CoreR
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class TutorialFragment : Hilt_TutorialFragment(
    R.layout.fragment_connectivity_tutorial
) {

    private val binding by viewBinding(FragmentConnectivityTutorialBinding::bind)

    private val viewModel: TutorialViewModel by viewModels<TutorialViewModelImpl>()

    /**
     * Computed on first access and then reused, so the adapter, the view model and the tracking
     * switch all get the same value.
     */
    private val tutorialType: TutorialType by lazy {
        createTutorialType(this@TutorialFragment)
    }

    /**
     * Null when the list has no adapter or one of another class; callers then skip the update or
     * scroll to position 0.
     */
    private val adapter: TutorialAdapter?
        get() = binding.tutorialList.adapter as? TutorialAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        SystemBarsHandling(this, SystemBarsHandling.SystemBarsConfig())
        setupToolbar(binding.toolbar.toolbar.toolbar)
        binding.toolbar.toolbar.title.text = getString(CoreR.string.luggage_tutorial)
        binding.toolbar.toolbar.title.applyTitleStyle()

        binding.tutorialList.run {
            adapter = TutorialAdapter(
                tutorialType,
                { tutorial: Tutorial, _: TrackingFrom ->
                    if (isAdded) {
                        // The isAdded check skips scrolling once the fragment is detached. A null
                        // adapter falls back to position 0.
                        smoothScrollToPosition(this@TutorialFragment.adapter?.positionOf(tutorial) ?: 0)
                    }
                },
                { tutorialTitle: String ->
                    viewModel.trackEvent(EarphoneTrackingUiModel.TutorialClickScreen(tutorialTitle))
                }
            )

            val color = ContextCompat.getColor(requireContext(), R.color.westargrey70)
            addItemDecoration(SimpleHorizontalDivider(color))
        }

        viewModel.setTutorialType(tutorialType)

        // Tied to viewLifecycleOwner, so updates stop when the view is destroyed, even if the
        // fragment stays alive.
        viewModel.tutorialList.observe(viewLifecycleOwner, ::observeTutorialList)

        // Only EARPHONE sends a screen-view event; the other branches do nothing.
        when (tutorialType) {
            TutorialType.EARPHONE -> {
                viewModel.trackEvent(EarphoneTrackingUiModel.TutorialScreen)
            }
            TutorialType.WATCH_V3 -> {
            }
            TutorialType.HORIZON_SPEAKER -> {
            }
        }
    }

    private fun observeTutorialList(result: Result<List<Any>>) {
        // A success holding null data leaves the adapter unchanged.
        if (result.isSuccess) {
            result.getOrNull()?.let { data ->
                adapter?.setData(data)
            }
        } else {
            // If the fragment has no activity, nothing happens and the screen stays open.
            activity?.runOnUiThread {
                parentFragmentManager.popBackStack()
            }
        }
    }

    companion object {

        val TAG: String =
            TutorialFragment::class.java.simpleName

        /** The tutorial click tracking of the list adapter, for the given fragment. */
        internal fun trackTutorialClick(fragment: TutorialFragment, tutorialTitle: String) {
            // Sends the same event as the adapter's click callback set up in onViewCreated.
            fragment.viewModel.trackEvent(EarphoneTrackingUiModel.TutorialClickScreen(tutorialTitle))
        }
    }
}
