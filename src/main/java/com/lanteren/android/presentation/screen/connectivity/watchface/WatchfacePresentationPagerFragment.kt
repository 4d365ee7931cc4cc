/*
 * Lists watchfaces in a RecyclerView and shows the selected one in a child
 * WatchfacePresentationFragment. When the view is created, it sets up the adapter and observes the
 * view model's result LiveData. It then asks for watchfaces either for the watch version passed in
 * the arguments or for the user. Each successful result replaces the adapter's list, resets the
 * selection to the first entry and binds that entry into the child fragment. A failed result hides
 * the list.
 */
package com.lanteren.android.presentation.screen.connectivity.watchface

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import com.lanteren.android.R
import com.lanteren.android.presentation.databinding.FragmentWatchfacePresentationPagerBinding
import com.lanteren.android.presentation.extensions.hideView
import com.lanteren.android.presentation.extensions.setAsTitle
import com.lanteren.android.presentation.extensions.setupToolbar
import com.lanteren.android.presentation.extensions.showView
import com.lanteren.android.presentation.extensions.viewBinding
import com.lanteren.android.presentation.lifecycleaware.BottomBarHandling
import com.lanteren.android.presentation.lifecycleaware.SystemBarsHandling
import com.lanteren.android.presentation.screen.connectivity.views.divider.SimpleVerticalDivider
import com.lanteren.android.presentation.screen.connectivity.ConnectivityNav
import com.lanteren.android.presentation.screen.connectivity.watch.models.WatchTrackingUiModel
import com.lanteren.foundation.resources.phrase.CoreR
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class WatchfacePresentationPagerFragment : Hilt_WatchfacePresentationPagerFragment(R.layout.fragment_watchface_presentation_pager){
    /**
     * Assigned in onViewCreated before the LiveData observer is registered, so
     * handleWatchfacePresentationResult can rely on it being set.
     */
    lateinit var watchfaceAdapter: WatchfacePresentationAdapter

    private val binding by viewBinding(FragmentWatchfacePresentationPagerBinding::bind)
    private val watchfacePresentationFragment by lazy {
        // The layout must host a WatchfacePresentationFragment under fragment_watchface_item,
        // otherwise this cast throws on first use.
        childFragmentManager.findFragmentById(R.id.fragment_watchface_item) as WatchfacePresentationFragment
    }

    private val viewModel: WatchfacePresentationViewModel by viewModels<WatchfacePresentationViewModelImpl>()

    private val currentWatchVersion: Int? by lazy {
        // The containsKey check tells a missing argument (null) apart from a stored 0, since
        // getInt returns 0 for an absent key.
        arguments?.takeIf { it.containsKey(ConnectivityNav.PARAM_WATCH_VERSION) }?.getInt(ConnectivityNav.PARAM_WATCH_VERSION)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.trackEvent(WatchTrackingUiModel.WatchfacePagerPageScreen)
    }

    override fun onDestroyView() {
        // Detaches the adapter so the RecyclerView being destroyed no longer holds it while the
        // fragment lives on.
        binding.recyclerView.adapter = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // UI Changes
        SystemBarsHandling(this, SystemBarsHandling.SystemBarsConfig())
        BottomBarHandling(this, BottomBarHandling.BottomBarConfig.GONE_NO_ANIM)
        with(binding.toolbar.root) {
            showView()
        }
        with(binding.toolbar.toolbar) {
            setupToolbar(toolbar)
            toolbarTitle.setText(CoreR.string.p12_watchfacepresentation_title)
            toolbarTitle.setAsTitle()
        }

        // Logic
        watchfaceAdapter = WatchfacePresentationAdapter {
            selectWatchface(it)
        }
        binding.recyclerView.adapter = watchfaceAdapter
        binding.recyclerView.addItemDecoration(SimpleVerticalDivider(ContextCompat.getColor(requireContext(), R.color.westargrey70)))

        viewModel.watchfacePresentationListResult.observe(viewLifecycleOwner, ::handleWatchfacePresentationResult)

        // A passed-in watch version loads that version's watchfaces; without one, the user's list
        // is requested instead.
        if (currentWatchVersion != null) {
            viewModel.loadWatchfacesForVersion(currentWatchVersion!!)
        } else {
            viewModel.getWatchfaceListForUser()
        }
    }

    private fun handleWatchfacePresentationResult(result: Result<List<WatchFacePresentationUiModel>>) {
        if (result.isSuccess) {
            result.getOrNull()?.let { watchfaces ->
                watchfaceAdapter.watchfaces.clear()
                watchfaceAdapter.watchfaces.addAll(watchfaces)
                // Resets the highlight to the first row to match the entry auto-selected two lines
                // below.
                watchfaceAdapter.selectedPosition = 0
                watchfaceAdapter.notifyDataSetChanged()
                // An empty successful list leaves the child fragment unbound.
                watchfaces.firstOrNull()?.let { selectWatchface(it) }
            }
        } else {
            activity?.runOnUiThread {
                // Nothing could be loaded, so the list is hidden
                binding.recyclerView.hideView()
            }
        }
    }

    fun selectWatchface(model: WatchFacePresentationUiModel) {
        viewModel.trackEvent(WatchTrackingUiModel.WatchfaceSelectedEvent(model.title))
        // True when no version was passed or the version is 2; for example, version 1 gives false
        // and a missing argument gives true.
        val fit = currentWatchVersion?.let { it == 2 } ?: true
        watchfacePresentationFragment.bindWatchface(model, fit)
    }

    companion object {
        val TAG: String = WatchfacePresentationPagerFragment::class.java.simpleName
    }

}
