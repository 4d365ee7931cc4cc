/*
 * Lists the user's travels and sends item clicks and the add button to WatchActivityRouter. On
 * view creation it shows a progress indicator, asks the view model to load, and observes
 * travelsResult. Each delivered list hides the progress and replaces the adapter contents
 * wholesale. A null or empty result shows the empty state instead of the list. When opened with
 * the FROM_DEEPLINK argument and there is nothing to show, it navigates back once through the
 * router.
 */
package com.lanteren.android.presentation.screen.connectivity.travel.list

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.lanteren.android.R
import com.lanteren.android.presentation.databinding.FragmentTravelListBinding
import com.lanteren.android.presentation.extensions.hide
import com.lanteren.android.presentation.extensions.markAsHeading
import com.lanteren.android.presentation.extensions.setupToolbar
import com.lanteren.android.presentation.extensions.show
import com.lanteren.android.presentation.extensions.viewBinding
import com.lanteren.android.presentation.lifecycleaware.BottomBarHandling
import com.lanteren.android.presentation.lifecycleaware.SystemBarsHandling
import com.lanteren.android.presentation.screen.connectivity.watch.WatchActivityRouter
import com.lanteren.foundation.model.domain.model.connectivity.travel.Travel
import com.lanteren.foundation.resources.phrase.CoreR
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class TravelListFragment : Hilt_TravelListFragment(R.layout.fragment_travel_list) {
    private val viewModel: TravelListViewModel by viewModels<TravelListViewModelImpl>()

    private val binding: FragmentTravelListBinding by viewBinding(
        FragmentTravelListBinding::bind
    )

    @Inject
    internal lateinit var watchActivityRouter: WatchActivityRouter

    private val adapter: TravelListAdapter by lazy {
        TravelListAdapter(onTravelClick = { travel ->
            (activity as? AppCompatActivity)?.let { watchActivityRouter.travelDetail(it, travel) }
        })
    }

    private var hasLoaded: Boolean = false
    private var fromDeeplink: Boolean = false

    override fun onDestroyView() {
        // The lazy adapter lives as long as the fragment, not the view, so detaching it lets the
        // destroyed RecyclerView be released.
        binding.recyclerView.adapter = null

        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        SystemBarsHandling(this, SystemBarsHandling.SystemBarsConfig())
        BottomBarHandling(this, BottomBarHandling.BottomBarConfig.GONE_NO_ANIM)
        setupToolbar(binding.layoutToolbar.toolbarBinding.toolbar)
        binding.layoutToolbar.toolbarBinding.toolbarTitle.apply {
            text = getString(CoreR.string.my_travel)
            markAsHeading()
        }

        binding.addNewTravel.setOnClickListener {
            (activity as? AppCompatActivity)?.let { watchActivityRouter.startAddTravelActivity(it) }
        }
        setupRecyclerView()
        setupFromDeeplink()

        binding.progress.content.show()

        // Loading starts on every view creation, so returning to the screen fetches again, while
        // LiveData still replays the last cached list to the new observer first.
        viewModel.getTravels()

        viewModel.travelsResult.observe(viewLifecycleOwner) { travels ->
            handleTravelsResult(travels)
        }
    }

    private fun setupRecyclerView() {
        binding.recyclerView.adapter = adapter
    }

    private fun setupFromDeeplink() {
        // A missing arguments bundle or a missing key both yield false.
        fromDeeplink = arguments?.getBoolean("FROM_DEEPLINK") == true
    }

    private fun handleTravelsResult(travels: List<Travel>?) {
        if (!hasLoaded) {
            hasLoaded = true
        }

        binding.progress.content.hide()

        adapter.travels.clear()
        travels?.let { adapter.travels.addAll(it) }
        // The whole list is replaced, so a full refresh is used rather than item-level
        // notifications.
        adapter.notifyDataSetChanged()

        // Null, which the view model posts when loading fails, is treated the same as an empty
        // list.
        binding.travelListEmptyState.isVisible = travels.isNullOrEmpty()
        binding.recyclerView.isVisible = !travels.isNullOrEmpty()

        if ((travels.isNullOrEmpty()) && fromDeeplink) {
            // Cleared before navigating so that a re-delivered empty result cannot trigger a
            // second back navigation.
            fromDeeplink = false

            (activity as? AppCompatActivity)?.let {
                watchActivityRouter.navigateToPreviousDestinationWithoutBottomBar(it)
            }
        }
    }

    companion object {
        val TAG: String = TravelListFragment::class.java.simpleName
    }
}
