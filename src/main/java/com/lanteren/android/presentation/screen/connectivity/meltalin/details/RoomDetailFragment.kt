/*
 * Shows one speaker room, made of a master device and its slave devices, and lets the user rename
 * the room and remove devices from it. The room is read from the serializable "DEVICE" argument in
 * onCreate and stored in roomSpeaker. That field drives the device list, rebuilt on every resume,
 * and the name field, set up when the view is created. A removal is confirmed in a bottom sheet
 * and then sent to the multiroom manager with listeners that hold this fragment.
 * handleDeviceRemoval then takes the new master and slaves and either redraws the screen or pops
 * the back stack. Renames start from the Done key or from the field losing focus, and each one
 * sends a refresh event.
 */
package com.lanteren.android.presentation.screen.connectivity.meltalin.details

import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import app.meltalin.RoomDeviceLambda
import app.meltalin.RoomLaunchRunnable
import com.zentalia.core.app.LPDeviceManager
import com.zentalia.core.device.LPDevice
import com.zentalia.core.group.LPMultiroomManager
import com.lanteren.android.R
import com.lanteren.android.core.events.AppEvent
import com.lanteren.android.core.events.LVEventSender
import com.lanteren.android.presentation.databinding.FragmentMeltaLinRoomDetailPageBinding
import com.lanteren.android.presentation.extensions.hideKeyboard
import com.lanteren.android.presentation.extensions.setAccessibilityHeading
import com.lanteren.android.presentation.extensions.setupToolbar
import com.lanteren.android.presentation.extensions.viewBinding
import com.lanteren.android.presentation.lifecycleaware.SystemBarsHandling
import com.lanteren.android.presentation.screen.connectivity.meltalin.MeltaLinRouter
import com.lanteren.android.presentation.screen.connectivity.meltalin.details.model.WifiTrunkDevice
import com.lanteren.android.presentation.screen.connectivity.meltalin.manager.DeleteDeviceFromRoomListener
import com.lanteren.android.presentation.screen.connectivity.meltalin.manager.DeleteMasterFromRoomListener
import com.lanteren.android.presentation.screen.connectivity.meltalin.manager.TrunkGeneralHelper
import com.lanteren.android.presentation.view.bottomsheets.GenericBottomSheet
import com.lanteren.foundation.model.domain.extensions.containsDeniedCharacters
import com.lanteren.foundation.resources.phrase.CoreR
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Implements the adapter's Listener, so row taps and remove taps arrive in onDeviceSelected and
 * onRemoveDevice.
 */
@AndroidEntryPoint
class RoomDetailFragment :
    Hilt_RoomDetailFragment(R.layout.fragment_trunk_speaker_room_detail_page),
    RoomDetailDeviceListAdapter.Listener {
    private val binding by viewBinding(FragmentMeltaLinRoomDetailPageBinding::bind)
    /**
     * Null when the argument is missing or of another type; every roomSpeaker?.let block then does
     * nothing. handleDeviceRemoval replaces it after a successful removal.
     */
    var roomSpeaker: WifiTrunkDevice.RoomSpeaker? = null

    @Inject
    internal lateinit var meltaLinRouter: MeltaLinRouter

    @Inject
    internal lateinit var eventSender: LVEventSender

    /**
     * Lazy and owned by the fragment, so it outlives the view; onViewCreated reattaches it and
     * onDestroyView detaches it.
     */
    private val adapter: RoomDetailDeviceListAdapter by lazy { RoomDetailDeviceListAdapter(this) }

    /**
     * Kept as one instance so onRoomNameSubmitted can detach it and reattach it around clearFocus.
     */
    private val focusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
        onRoomNameFocusChanged(hasFocus)
    }

    override
    fun onDeviceSelected(device: LPDevice) {
        // Does nothing when the fragment has no activity; otherwise the device and a lambda that
        // opens the MeltaLin home are handed to runIfDeviceAvailableOrDefault.
        activity?.let { activity ->
            TrunkGeneralHelper.runIfDeviceAvailableOrDefault(activity, device, {
                meltaLinRouter.goToMeltaLinHome(activity)
            })
        }
    }

    override
    fun onRemoveDevice(device: LPDevice) {
        roomSpeaker?.let {
            // deviceList holds only the slaves, so with a master and one slave, removing that
            // slave empties the room and the sheet says the room itself goes.
            if (it.deviceList.size == 1) {
                val removeRoomSubtitle = getString(CoreR.string.speaker_trunk_room_page_remove_room_subtitle)
                showRemoveRoomBottomSheet(device, removeRoomSubtitle)
                return
            }
            val removeDeviceSubtitle = getString(CoreR.string.speaker_trunk_room_page_remove_device_from_room_subtitle)
            showRemoveRoomBottomSheet(device, removeDeviceSubtitle)
        }
    }

    private fun showRemoveRoomBottomSheet(
        device: LPDevice,
        subtitle: String
    ) {
        val genericBottomSheet =
            GenericBottomSheet.newInstance(subtitle, getString(CoreR.string.button_no), getString(CoreR.string.button_yes))
        genericBottomSheet.positiveClickListener = (
            object : GenericBottomSheet.OnPositiveClickListener {
                override fun onPositiveClick() {
                    activity?.let { activity ->
                        TrunkGeneralHelper.runIfDeviceAvailableOrDefault(activity, device, {
                            val room = roomSpeaker!!
                            val fragment = this@RoomDetailFragment
                            // A device that still has slaves is the room's master: its group is dissolved;
                            // any other device leaves the room alone.
                            if (LPDeviceManager.getInstance().getSlaveDevices(device.deviceStatus.uuid).size > 0) {
                                LPMultiroomManager.getInstance().deviceMultiroomWithDeviceList(listOf(device),
                                    DeleteMasterFromRoomListener(device, room, RoomDeviceLambda(fragment, 0), RoomLaunchRunnable(fragment, device, 0)))
                            } else {
                                LPMultiroomManager.getInstance().deviceMultiroomWithSlaveDeviceList(listOf(device), null,
                                    DeleteDeviceFromRoomListener(device, room, RoomDeviceLambda(fragment, 1), RoomLaunchRunnable(fragment, device, 1)))
                            }
                        })
                    }
                }
            }
        )
        // The sheet is shown only while an activity is attached; otherwise the confirmation is
        // silently dropped.
        activity?.supportFragmentManager?.let {
            genericBottomSheet.show(it, GenericBottomSheet.TAG)
        }
    }

    fun handleDeviceRemoval(
        master: LPDevice?,
        slaves: List<LPDevice>?
    ) {
        // The refresh event is sent whether or not the removal produced a usable room.
        lifecycleScope.launch {
            eventSender.sendEvent(AppEvent.RefreshMeltaLinItemEvent)
        }
        // A null master, or null or empty slaves, counts as failure. For example, a master left
        // with zero slaves shows "UPDATE FAILED" and leaves the screen.
        if (master != null && slaves != null && !slaves.isEmpty()) {
            // The removal callback may arrive off the main thread, so the toast and view updates
            // are posted to the UI thread.
            roomSpeaker =
                WifiTrunkDevice.RoomSpeaker(master, ArrayList(slaves as Collection<LPDevice>))
            activity?.runOnUiThread {
                Toast.makeText(context, "OK", Toast.LENGTH_SHORT).show()
                // The result can arrive after the view is destroyed, and binding is only usable
                // while a view exists.
                if (view != null) {
                    setupRoomNameField()
                    updateDeviceList()
                }
            }
        } else {
            activity?.runOnUiThread { Toast.makeText(context, "UPDATE FAILED", Toast.LENGTH_SHORT).show() }
            activity?.supportFragmentManager?.popBackStack()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = requireArguments()
        // From API 33 the typed getSerializable overload is used; older versions use the
        // deprecated call with a safe cast, which yields null for a value of the wrong type.
        roomSpeaker = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            args.getSerializable("DEVICE", WifiTrunkDevice.RoomSpeaker::class.java)
        } else {
            @Suppress("DEPRECATION")
            args.getSerializable("DEVICE") as? WifiTrunkDevice.RoomSpeaker
        }
    }

    override fun onDestroyView() {
        // Detaching the listener and adapter stops the destroyed view from holding references to
        // this fragment and its lazy adapter.
        binding.editText.onFocusChangeListener = null
        binding.recyclerView.adapter = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the rows are rebuilt whenever the user returns to this screen.
        updateDeviceList()
    }

    override fun onStop() {
        // Hides the keyboard when the screen stops.
        context?.hideKeyboard(view?.windowToken)
        super.onStop()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        SystemBarsHandling(
            this,
            SystemBarsHandling.SystemBarsConfig()
        )
        setupToolbar(binding.toolbar.toolbar.toolbar)
        binding.toolbar.toolbar.toolbarTitle.setAccessibilityHeading()
        binding.toolbar.toolbar.toolbarTitle.text = getString(CoreR.string.trunk_speaker)
        binding.recyclerView.adapter = adapter
        setupRoomNameField()
    }

    private fun updateDeviceList() {
        roomSpeaker?.let {
            // The master always takes row 0 and the slaves follow in order, so a master with two
            // slaves gives three rows.
            val deviceList: MutableList<WifiTrunkDevice.SimpleSpeaker> = ArrayList()
            val master = it.masterDevice
            val masterTrunkType = TrunkGeneralHelper.getTrunkType(it.masterDevice)
            deviceList.add(WifiTrunkDevice.SimpleSpeaker(master, masterTrunkType))
            val slaves = it.deviceList.map { slave ->
                val trunkType = TrunkGeneralHelper.getTrunkType(slave)
                WifiTrunkDevice.SimpleSpeaker(slave, trunkType)
            }
            deviceList.addAll(slaves)
            // The list is cleared and refilled in place, and a full notify redraws it.
            adapter.items.clear()
            adapter.items.addAll(deviceList)
            adapter.notifyDataSetChanged()
        }
    }

    private fun setupRoomNameField() {
        roomSpeaker?.let {
            // Strips denied characters from typed or pasted input
            binding.editText.filters = arrayOf(InputFilter { source, _, _, _, _, _ ->
                if (source.toString().containsDeniedCharacters()) {
                    // The return value of an InputFilter replaces the inserted text, and null
                    // keeps it unchanged. The watcher below also cleans text that reaches the
                    // field without going through the filter.
                    TrunkGeneralHelper.deniedCharactersRegex.replace(source, "")
                } else {
                    null
                }
            })
            binding.editText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(cs: CharSequence, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(cs: CharSequence, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable) {
                    val typedText = s.toString()
                    if (typedText.containsDeniedCharacters()) {
                        // The watcher detaches itself before setText, because setText would
                        // otherwise call afterTextChanged again from inside itself.
                        binding.editText.removeTextChangedListener(this)
                        val cleanedText = TrunkGeneralHelper.deniedCharactersRegex.replace(typedText, "")
                        binding.editText.setText(cleanedText)
                        // Moves the cursor to the end of the cleaned text, since setText does not
                        // keep the old cursor position.
                        binding.editText.setSelection(cleanedText.length)
                        binding.editText.addTextChangedListener(this)
                    }
                }
            })
            // When the master has no friendlyName, the field starts empty.
            binding.editText.setText(it.masterDevice.deviceStatus?.friendlyName ?: "")
            binding.editText.onFocusChangeListener = focusChangeListener
            binding.editText.setOnEditorActionListener { _, actionId, _ ->
                onRoomNameSubmitted(it, actionId)
                // Returning false leaves the action unconsumed, so the editor still runs its
                // default handling for the key.
                false
            }
        }
    }

    private fun setRoomName(master: LPDevice, name: String) {
        // The completion block of setDeviceName may run off the main thread, so the toast is
        // posted to the UI thread.
        TrunkGeneralHelper.runIfDeviceAvailableOrDefault(activity, master, {
            TrunkGeneralHelper.setDeviceName(master, name) {
                lifecycleScope.launch {
                    eventSender.sendEvent(AppEvent.RefreshMeltaLinItemEvent)
                }
                adapter.notifyDataSetChanged()
                activity?.runOnUiThread { Toast.makeText(context, "OK", Toast.LENGTH_SHORT).show() }
            }
        })
    }

    private fun onRoomNameSubmitted(
        it: WifiTrunkDevice.RoomSpeaker,
        actionId: Int
    ) {
        // 6 is EditorInfo.IME_ACTION_DONE
        if (actionId != 6) {
            return
        }
        // Without this, clearFocus below would fire onRoomNameFocusChanged and send the same name
        // a second time.
        binding.editText.onFocusChangeListener = null
        val hasError = binding.editText.text?.toString()
        val master = it.masterDevice
        // An empty field sends no rename, so the old name stays.
        if (!hasError.isNullOrEmpty() && master != null) {
            setRoomName(master, hasError)
        }
        binding.editText.clearFocus()
        binding.editText.onFocusChangeListener = focusChangeListener
    }

    private fun onRoomNameFocusChanged(hasFocus: Boolean) {
        // Only losing focus does anything: the keyboard is hidden and a non-empty name is saved,
        // so leaving the field commits the edit without pressing Done.
        if (!hasFocus) {
            context?.hideKeyboard(binding.editText.windowToken)
            val text = binding.editText.text
            val master = roomSpeaker?.masterDevice
            if (!text.isNullOrEmpty() && master != null) {
                setRoomName(master, text.toString())
            }
        }
    }

    companion object {
        /**
         * Holds the class's simple name.
         */
        val TAG: String = RoomDetailFragment::class.java.simpleName
    }
}
