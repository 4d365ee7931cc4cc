/*
 * Shows the details of one watch, chosen by an id in the fragment arguments: its name, its image,
 * a list of watchfaces, and either a list of travels (version 2 and up) or a flight address card
 * with SKU and serial number (older versions). Each resume asks the view model to select the
 * watch. The watch result is stored in `watch`, tracks the screen once, and then requests
 * watchfaces plus travels or profile, whose results fill the adapters or the card. The options
 * menu opens watch settings with this fragment as result target. A successful settings result
 * sends a connectivity refresh event and closes the host activity.
 */
package com.lanteren.android.presentation.screen.connectivity.watch.detail

import android.app.Activity
import android.content.Intent
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View

import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView

import com.lanteren.android.R
import com.lanteren.android.core.events.AppEvent
import com.lanteren.android.core.events.LVEventSender
import com.lanteren.android.presentation.databinding.FragmentWatchDetailsBinding
import com.lanteren.android.presentation.extensions.dpToPx
import com.lanteren.android.presentation.extensions.hide
import com.lanteren.android.presentation.extensions.requireAppCompatActivity
import com.lanteren.android.presentation.extensions.setAccessibilityHeading
import com.lanteren.android.presentation.extensions.setOnClick
import com.lanteren.android.presentation.extensions.setupToolbar
import com.lanteren.android.presentation.extensions.show
import com.lanteren.android.presentation.extensions.viewBinding
import com.lanteren.android.presentation.imageloading.xmlui.loadImage
import com.lanteren.android.presentation.lifecycleaware.BottomBarHandling
import com.lanteren.android.presentation.lifecycleaware.SystemBarsHandling
import com.lanteren.android.presentation.screen.connectivity.travel.list.TravelListAdapter
import com.lanteren.android.presentation.screen.connectivity.watch.WatchActivityRouter
import com.lanteren.android.presentation.screen.connectivity.watch.WatchUiModel
import com.lanteren.android.presentation.screen.connectivity.watch.models.WatchTrackingUiModel
import com.lanteren.android.presentation.screen.connectivity.watchface.WatchFacePresentationUiModel
import com.lanteren.android.presentation.screen.connectivity.watchface.WatchfaceListAdapter
import com.lanteren.android.presentation.utils.buildWatchEmail
import com.lanteren.foundation.model.domain.model.connectivity.travel.Travel
import com.lanteren.foundation.model.domain.model.profile.Profile
import com.lanteren.foundation.resources.phrase.CoreR

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@AndroidEntryPoint
class WatchDetailsFragment :
    Hilt_WatchDetailsFragment(R.layout.fragment_watch_details) {

    /**
     * Built as the implementation class but used only through the `WatchDetailsViewModel` type.
     */
    private val viewModel: WatchDetailsViewModel by viewModels<WatchDetailsViewModelImpl>()

    @Inject
    internal lateinit var watchActivityRouter: WatchActivityRouter

    @Inject
    internal lateinit var eventSender: LVEventSender

    private lateinit var travelAdapter: TravelListAdapter

    private lateinit var watchfaceAdapter: WatchfaceListAdapter

    /**
     * Read on first use and throws if the argument is missing, so the fragment must be created
     * through `newInstance`.
     */
    private val watchId: String by lazy {
        requireArguments().getString(ARG_WATCH_ID)
            ?: throw IllegalArgumentException("Should be called with a watch id")
    }

    private val binding by viewBinding(FragmentWatchDetailsBinding::bind)

    /**
     * Null until the first watch result arrives, so the menu item and the add-travel button do
     * nothing before then.
     */
    private var watch: WatchUiModel? = null

    /**
     * Used to make sure we don't track the screen twice
     */
    private var trackedScreen = false

    // region Lifecycle

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call the fragment does not take part in the options menu.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_options, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The click is left unconsumed for other items, and also while no watch has loaded yet.
        if (item.itemId == R.id.action_options) {
            val watch = watch
            if (watch != null) {
                // Passing this fragment makes the settings result come back through
                // `onActivityResult` here.
                watchActivityRouter.watchSettings(requireAppCompatActivity(), watch, this)
                return true
            }
            return false
        }

        return false
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only a successful result of the watch settings request refreshes connectivity and closes the
        // host activity, so cancelling the settings screen leaves this screen open.
        if (requestCode == WatchActivityRouter.WATCH_SETTINGS_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            lifecycleScope.launch {
                eventSender.sendEvent(AppEvent.ConnectivityRefreshFromServerEvent)
                // `finish` is run on the main thread, after `sendEvent` returns.
                withContext(Dispatchers.Main) {
                    // Close the watch screen
                    activity?.finish()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back from another screen reloads the watch and repeats
        // the whole result chain in `handleWatchResult`.
        viewModel.selectWatch(watchId)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        SystemBarsHandling(this, SystemBarsHandling.SystemBarsConfig())
        BottomBarHandling(this, BottomBarHandling.BottomBarConfig.GONE_NO_ANIM)
        val toolbarBinding = binding.layoutToolbar.toolbarTitleLayout
        setupToolbar(toolbarBinding.toolbar)
        toolbarBinding.toolbarTitle.setAccessibilityHeading()
        binding.watchDetailsWatchfaceTitle.setAccessibilityHeading()
        binding.watchDetailsTravelsTitle.setAccessibilityHeading()

        binding.watchDetailsSeeAllTravels.setOnClick { onSeeAllTravelsClick() }
        binding.watchDetailsTravelsAdd.setOnClick {
            watch?.let { watch ->
                watchActivityRouter.onboardingFlow(requireAppCompatActivity(), watch.id)
            }
        }

        // Tapping a travel opens its detail screen through the router.
        travelAdapter = TravelListAdapter(onTravelClick = { travel ->
            watchActivityRouter.travelDetail(requireAppCompatActivity(), travel)
        })
        binding.travelRecyclerView.apply {
            adapter = travelAdapter
        }
        watchfaceAdapter = WatchfaceListAdapter { watchface ->
            watchActivityRouter.watchfaceDetail(requireAppCompatActivity(), watchface)
        }
        binding.watchfaceRecyclerView.apply {
            adapter = watchfaceAdapter
            // The separator color is resolved against the current theme.
            val separatorColor = ResourcesCompat.getColor(
                requireContext().resources,
                R.color.gray,
                requireContext().theme
            )
            // Half a dp is truncated by `toInt`, so when the pixel value is below 1 the gaps, and
            // with them the separators, become zero.
            addItemDecoration(ItemDecoration(separatorColor, dpToPx(0.5f).toInt()))
        }

        // Observing with the view lifecycle drops these observers when the view is destroyed, so
        // they never touch a stale binding.
        viewModel.watchResult.observe(viewLifecycleOwner, ::handleWatchResult)
        viewModel.watchFacesResult.observe(viewLifecycleOwner, ::handleWatchFacesResult)
        viewModel.travelsResult.observe(viewLifecycleOwner, ::handleTraversResult)
        viewModel.profileResult.observe(viewLifecycleOwner, ::handleProfileResult)
    }

    // endregion

    // region Interactions

    internal fun onSeeAllWatchfacesClick(watch: WatchUiModel) {
        viewModel.trackWatch(WatchTrackingUiModel.SeeAllWatchfacesClickEvent)
        // The watch version is passed so the full watchface list opens for this model.
        watchActivityRouter.watchfaceListActivity(requireAppCompatActivity(), watch.version)
    }

    private fun onSeeAllTravelsClick() {
        viewModel.trackWatch(WatchTrackingUiModel.SeeAllTravelsClickEvent)

        watchActivityRouter.travelsActivity(requireAppCompatActivity())
    }

    // endregion

    // region Handling results

    private fun handleWatchResult(watch: WatchUiModel) {
        // Kept for the options menu, the add-travel button and `handleProfileResult`.
        this.watch = watch
        // Because resumes re-deliver the watch, this flag limits the screen event to once per
        // fragment instance.
        if (!trackedScreen) {
            trackedScreen = true
            viewModel.trackWatch(
                WatchTrackingUiModel.GalsaZaPageScreen(watch.id, watch.serialNumber)
            )
        }
        // The watchfaces for this version come back through `handleWatchFacesResult`.
        viewModel.selectWatchFace(watch.version)

        // For example, version 3 requests travels and ends in `handleTraversResult`, while version
        // 1 requests the profile and ends in `handleProfileResult`.
        if (watch.version >= 2) {
            viewModel.getTravels()
        } else {
            viewModel.getProfile()
        }

        binding.layoutToolbar.toolbarTitleLayout.toolbarTitle.text = watch.name.orEmpty()
        // The bundled drawable is shown while loading and if the URL fails, which covers a null
        // URL turned into an empty string.
        binding.watchImage.loadImage(
            data = watch.imageUrl.orEmpty(),
            placeholder = watch.imageDrawableId,
            error = watch.imageDrawableId,
        )
        // Rebound on each result, so the click always uses the latest watch.
        binding.watchDetailsSeeAllWatchfaces.setOnClick {
            onSeeAllWatchfacesClick(watch)
        }

        // Older versions never show the travel loader or add button. For newer ones,
        // `handleTraversResult` later hides the loader.
        if (watch.version >= 2) {
            binding.watchDetailsTravelsLoader.show()
            binding.watchDetailsTravelsAdd.show()
        }
    }

    private fun handleProfileResult(profile: Profile) {
        // The profile is only requested from `handleWatchResult` after `watch` is set, so this
        // throws only if that order is broken.
        val watch = requireNotNull(watch) { "Shouldn't be called without loading watch first" }
        binding.apply {
            watchDetailsTravelsTitle.hide()
            watchDetailsSeeAllTravels.hide()
            travelRecyclerView.hide()
            flightAddressCard.show()
            // The address text is built from the serial number together with the profile.
            val mail = buildWatchEmail(requireContext(), watch.serialNumber, profile)
            flightAddress.text = mail
            // A missing SKU shows as empty text.
            sku.text = watch.sku?.id.orEmpty()
            serialNumber.text = watch.serialNumber
            // Each label is its title string followed by the separator string.
            skuLabel.text = getString(CoreR.string.technical_infos_sku) +
                getString(R.string.double_points_with_end_space)
            serialNumberLabel.text = getString(CoreR.string.technical_infos_serial_number) +
                getString(R.string.double_points_with_end_space)
        }
    }

    private fun handleTraversResult(travels: List<Travel>?) {
        binding.apply {
            // Null and empty lists are handled alike: the list and "see all" are hidden, and the
            // add button stays visible so a first travel can be created.
            if (!travels.isNullOrEmpty()) {
                watchDetailsSeeAllTravels.show()
                travelRecyclerView.show()
                watchDetailsTravelsAdd.show()
                watchDetailsTravelsLoader.hide()
                // The adapter's list is replaced in place and fully redrawn, with no per-item
                // diffing.
                travelAdapter.travels.clear()
                travelAdapter.travels.addAll(travels)
                travelAdapter.notifyDataSetChanged()
            } else {
                watchDetailsSeeAllTravels.hide()
                travelRecyclerView.hide()
                watchDetailsTravelsAdd.show()
                watchDetailsTravelsLoader.hide()
            }
        }
    }

    private fun handleWatchFacesResult(watchfaces: List<WatchFacePresentationUiModel>?) {
        binding.apply {
            // Only null counts as a failure here; an empty list still shows "see all" and clears
            // the adapter.
            if (watchfaces != null) {
                watchDetailsSeeAllWatchfaces.show()
                watchDetailsWatchfaceLoader.hide()
                watchfaceAdapter.watchfaces.clear()
                watchfaceAdapter.watchfaces.addAll(watchfaces)
                watchfaceAdapter.notifyDataSetChanged()
            } else {
                watchDetailsWatchfaceLoader.hide()

                // If the fragment has no activity at this point, no error is shown.
                activity?.runOnUiThread {
                    showSnackbarError(CoreR.string.error_message_watch_details_error)
                }
            }
        }
    }

    // endregion

    class ItemDecoration(color: Int, private val spacing: Int) : RecyclerView.ItemDecoration() {

        private val paint = Paint().apply {
            this.color = color
        }

        /**
         * A single rectangle is reused for every child, so drawing allocates nothing per item.
         */
        private val bounds: Rect = Rect()

        /**
         * Each child's bounds, including decoration offsets and margins, are filled with the
         * separator color under the item. Only the offset gaps stay visible, as lines around each
         * watchface.
         */
        override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            super.onDraw(c, parent, state)

            for (i in 0 until parent.childCount) {
                val view: View = parent.getChildAt(i)

                parent.layoutManager?.apply {
                    getDecoratedBoundsWithMargins(view, bounds)
                }

                c.drawRect(bounds, paint)
            }
        }

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // Position 0 identifies the first adapter item, whatever its on-screen order.
            val position: Int = parent.getChildAdapterPosition(view)

            outRect.top = spacing
            outRect.right = spacing
            outRect.bottom = spacing
            // Every item gets a right gap but only the first gets a left one, so neighbours share
            // one gap. For example, three items give four vertical lines rather than six.
            if (position == 0) {
                outRect.left = spacing
            }
        }
    }

    companion object {
        /**
         * The tag is the class's simple name, for identifying this fragment.
         */
        val TAG: String = WatchDetailsFragment::class.java.simpleName

        const val ARG_WATCH_ID = "WATCH_ID"

        /**
         * The only path that stores the watch id that `watchId` requires.
         */
        fun newInstance(watchId: String) = WatchDetailsFragment().apply {
            arguments = Bundle().apply { putString(ARG_WATCH_ID, watchId) }
        }
    }

}
