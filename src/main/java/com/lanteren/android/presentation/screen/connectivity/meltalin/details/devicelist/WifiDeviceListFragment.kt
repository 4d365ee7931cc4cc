/*
 * Shows Wi-Fi speakers and rooms in a grid; a tap opens details, and dragging a single speaker
 * onto another speaker or room asks TrunkRoomHelper to group them. The list is rebuilt from
 * TrunkRoomHelper.getDevicesForWifiList() on resume, on swipe-to-refresh, and on every
 * RefreshMeltaLinItemEvent received while resumed. During a drag, onDrag stores the dragged item
 * in selectedDevice and the hovered position in dropPosition across events, then reads both on
 * drop. createRoom shows the progress bar, and the success callback reloads the list and shows a
 * snackbar.
 */
package com.lanteren.android.presentation.screen.connectivity.meltalin.details.devicelist

import android.os.Bundle
import android.view.DragEvent
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import com.zentalia.core.device.LPDevice
import com.zentalia.lpmdpkit.observer.LPDeviceInfoObservable
import com.zentalia.lpmdpkit.observer.LPNotification
import com.lanteren.android.R
import com.lanteren.android.core.events.AppEvent
import com.lanteren.android.core.events.LVEventSender
import com.lanteren.android.presentation.databinding.FragmentMeltaLinWifiDeviceListBinding
import com.lanteren.android.presentation.extensions.setAsAccessibilityHeading
import com.lanteren.android.presentation.extensions.setOnSafeClickListener
import com.lanteren.android.presentation.extensions.setupToolbar
import com.lanteren.android.presentation.extensions.viewBinding
import com.lanteren.android.presentation.screen.connectivity.meltalin.MeltaLinRouter
import com.lanteren.android.presentation.screen.connectivity.meltalin.details.model.WifiTrunkDevice
import com.lanteren.android.presentation.screen.connectivity.meltalin.manager.LVTrunkSpotifyHelper
import com.lanteren.android.presentation.screen.connectivity.meltalin.manager.TrunkGeneralHelper
import com.lanteren.android.presentation.screen.connectivity.meltalin.manager.TrunkRoomHelper
import com.lanteren.foundation.resources.phrase.CoreR
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterIsInstance
import kotlin.jvm.Synchronized

@AndroidEntryPoint
class WifiDeviceListFragment :
    Hilt_WifiDeviceListFragment(R.layout.fragment_trunk_speaker_wifi_device_list),
    WifiDeviceListAdapter.Listener,
    View.OnDragListener,
    LPDeviceInfoObservable {

    @Inject
    internal lateinit var eventSender: LVEventSender

    @Inject
    internal lateinit var meltaLinRouter: MeltaLinRouter

    private val bindingDelegate = viewBinding { FragmentMeltaLinWifiDeviceListBinding.bind(it) }
    private val binding by bindingDelegate

    /**
     * Written on every drag event whose dragged row still has an adapter position, read on drop,
     * and never cleared, so it keeps the last dragged device after the drag ends.
     */
    private var selectedDevice: WifiTrunkDevice? = null

    /**
     * Lazy, so requireContext() is first called once onViewCreated sets the adapter. The one
     * instance belongs to the fragment and is reused when the view is recreated.
     */
    private val wifiDeviceListAdapter: WifiDeviceListAdapter by lazy {
        WifiDeviceListAdapter(requireContext(), this)
    }

    /**
     * Speakers navigate only through TrunkGeneralHelper.runIfDeviceAvailableOrDefault, which is
     * handed the navigation lambda; rooms navigate directly.
     */
    override fun onDeviceSelected(device: WifiTrunkDevice) {
        when (device) {
            is WifiTrunkDevice.SimpleSpeaker -> {
                TrunkGeneralHelper.runIfDeviceAvailableOrDefault(
                    activity, device.device,
                    { meltaLinRouter.gotoDeviceDetails(activity, device) }
                )
            }

            is WifiTrunkDevice.RoomSpeaker -> {
                meltaLinRouter.gotoRoomDetails(activity, device)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleScope.launch {
            // Collection starts each time the lifecycle reaches RESUMED and is cancelled when it
            // drops below. collectLatest drops an unfinished refresh when a newer event arrives.
            lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                eventSender.events
                    .filterIsInstance<AppEvent.RefreshMeltaLinItemEvent>()
                    .collectLatest {
                        withContext(Dispatchers.Main) {
                            refreshOnUiThread()
                        }
                    }
            }
        }
    }

    override fun onDestroyView() {
        // The adapter is a fragment-level field, so detaching it here stops it from holding on to
        // the destroyed RecyclerView.
        binding.recyclerViewDeviceList.adapter = null
        super.onDestroyView()
    }

    override fun updateDeviceInfo(notification: LPNotification) {
    }

    override fun onResume() {
        super.onResume()
        refreshOnUiThread()
        // Read again on each resume, so the label reflects the current state whenever the screen
        // returns.
        binding.btnOpenSpotify.text = LVTrunkSpotifyHelper.getSpotifyLabel(activity)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val toolbar: Toolbar = binding.lightUpToolbar.toolbarLayout.toolbar
        val toolbarTitle = binding.lightUpToolbar.toolbarLayout.toolbarTitle

        setupToolbar(toolbar = toolbar)

        toolbarTitle.setAsAccessibilityHeading()
        binding.lightUpToolbar.toolbarLayout.toolbarTitle.text = getString(CoreR.string.trunk_speaker)

        with(binding) {
            recyclerViewDeviceList.apply {
                adapter = wifiDeviceListAdapter
                (layoutManager as GridLayoutManager).spanSizeLookup = object :
                    GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        // Items of view type 1 span two grid columns and all others span one. The
                        // cast above requires the layout to declare a GridLayoutManager.
                        return when (wifiDeviceListAdapter.getItemViewType(position)) {
                            1 -> 2
                            else -> 1
                        }
                    }
                }
                // The fragment receives every drag event delivered to the RecyclerView, including
                // drags of its own rows.
                setOnDragListener(this@WifiDeviceListFragment)
            }

            // refreshDeviceList always stops the spinner, even when the fragment is not resumed
            // and the list is left unchanged.
            swipeToRefresh.setOnRefreshListener { refreshDeviceList(this@WifiDeviceListFragment) }

            btnOpenSpotify.setOnSafeClickListener { LVTrunkSpotifyHelper.openSpotify(activity) }
        }
    }

    /**
     * OnDrag listener
     */

    private var dropPosition = RecyclerView.NO_POSITION
    /**
     * Recomputed on every event: the drag's local state is the dragged view, whose FrameLayout
     * parent is the row in the RecyclerView. runCatching swallows a failed lookup, for example an
     * out-of-range index, and leaves the position at NO_POSITION. A row whose item is not a
     * WifiTrunkDevice sets selectedDevice to null.
     */
    override fun onDrag(v: View, dragEvent: DragEvent): Boolean {
        val parent = (dragEvent.localState as View).parent as FrameLayout
        var draggedItemPosition = RecyclerView.NO_POSITION
        runCatching {
            draggedItemPosition = binding.recyclerViewDeviceList.getChildAdapterPosition(parent)
            if (draggedItemPosition != RecyclerView.NO_POSITION) {
                selectedDevice = wifiDeviceListAdapter.items[draggedItemPosition] as? WifiTrunkDevice
            }
        }
        // Event coordinates are relative to the RecyclerView, since it is the view this listener
        // is registered on.
        val draggedOver =
            binding.recyclerViewDeviceList.findChildViewUnder(dragEvent.x, dragEvent.y)

        when (dragEvent.action) {
            DragEvent.ACTION_DRAG_LOCATION -> {
                // Updated only while over a child, so hovering a gap between rows keeps the last
                // position.
                draggedOver?.run {
                    dropPosition = binding.recyclerViewDeviceList.getChildAdapterPosition(this)
                }
            }

            DragEvent.ACTION_DROP -> {
                // Example: dragging row 3 and releasing over row 5 gives dropPosition 5 ≠ 3 with a
                // child under the point, so a room is created. Releasing on row 3 itself, or over
                // no child, does nothing.
                if (!(dropPosition == draggedItemPosition || draggedOver == null)) {
                    val droppedDevice = wifiDeviceListAdapter.items[dropPosition]

                    selectedDevice?.run {
                        when (droppedDevice) {
                            is WifiTrunkDevice.SimpleSpeaker -> {
                                // Dropping on a speaker passes a new empty list, so the member
                                // list holds only the dragged speaker and the target becomes
                                // master.
                                createRoom(
                                    selected = (this as WifiTrunkDevice.SimpleSpeaker).device,
                                    masterDevice = droppedDevice.device,
                                    roomDeviceList = arrayListOf()
                                )
                            }

                            is WifiTrunkDevice.RoomSpeaker -> {
                                // A copy of the room's members is passed, so appending the dragged
                                // speaker in createRoom leaves the room's own deviceList
                                // untouched.
                                createRoom(
                                    selected = (this as WifiTrunkDevice.SimpleSpeaker).device,
                                    masterDevice = droppedDevice.masterDevice,
                                    roomDeviceList = ArrayList(droppedDevice.deviceList)
                                )
                            }
                        }
                    }
                }
            }

            DragEvent.ACTION_DRAG_ENDED -> {
                // Hides the overlay inside the dragged row's parent once the drag finishes,
                // whether or not anything was dropped.
                parent.findViewById<View>(R.id.overlay_layout).visibility = View.GONE
            }

        }
        // Returning true for every event keeps the RecyclerView receiving the rest of the drag's
        // events.
        return true
    }

    /**
     * The body is posted to the main thread; runOnUiThread runs it at once if already there.
     * Nothing happens when no activity is attached.
     */
    @Synchronized
    fun refreshOnUiThread() {
        activity?.runOnUiThread {
            refreshDeviceList(this)
        }
    }

    private fun refreshDeviceList(fragment: WifiDeviceListFragment) {
        // Only an added, resumed fragment reloads, so refreshes from a paused screen are skipped
        // until the next onResume.
        if (fragment.isAdded && fragment.isResumed) {
            // Uses whichever adapter is attached, replaces all items with a fresh copy and redraws
            // everything.
            with(fragment.binding.recyclerViewDeviceList.adapter as WifiDeviceListAdapter) {
                items.clear()
                items.addAll(ArrayList(TrunkRoomHelper.getDevicesForWifiList()))
                notifyDataSetChanged()
            }
        }
        fragment.binding.swipeToRefresh.isRefreshing = false
    }

    fun hideProgress() {
        binding.progressBar.visibility = View.GONE
    }

    /**
     * Appends the selected device to roomDeviceList, so callers must pass a list they own. The
     * first callback is the success path; the second hides progress only while the view still
     * exists.
     */
    fun createRoom(selected: LPDevice, masterDevice: LPDevice, roomDeviceList: ArrayList<LPDevice>) {
        binding.progressBar.visibility = View.VISIBLE
        roomDeviceList.add(selected)
        TrunkRoomHelper.createMultiRoomWithMaster(masterDevice,
            roomDeviceList,
            { icCreateRoom(this) },
            { if (view != null) hideProgress() }
        )
    }

    companion object {
        val TAG: String = WifiDeviceListFragment::class.java.simpleName

        fun newInstance() = WifiDeviceListFragment()

        /**
         * Called when TrunkRoomHelper.createMultiRoomWithMaster
         * is successful
         */
        private fun icCreateRoom(fragment: WifiDeviceListFragment) {
            // After the view is destroyed the binding and snackbar anchor are unavailable, so the
            // result is ignored.
            if (fragment.view == null) return
            (fragment.wifiDeviceListAdapter)
                .run {
                    with(this) {
                        items.clear()
                        items.addAll(ArrayList(TrunkRoomHelper.getDevicesForWifiList()))
                        notifyDataSetChanged()
                    }

                    // Anchored to the activity's content view rather than this fragment's layout.
                    Snackbar.make(
                        fragment.requireActivity().findViewById(android.R.id.content),
                        fragment.getString(CoreR.string.speaker_trunk_room_creation_success),
                        Snackbar.LENGTH_SHORT
                    ).show()

                    fragment.hideProgress()
                }
        }
    }
}
