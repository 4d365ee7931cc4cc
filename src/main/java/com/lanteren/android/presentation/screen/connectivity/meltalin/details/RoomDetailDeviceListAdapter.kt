/*
 * Shows a RecyclerView list of speaker devices, one row per entry in the public items list, all
 * inflated from a single layout and reached through the view binding held by ViewHolder.
 * onBindViewHolder reads each entry as a WifiTrunkDevice.SimpleSpeaker and sets the icon, a title
 * chosen by trunk type, the friendly-name subtitle and a battery indicator. Row taps and
 * remove-button taps pass the underlying LPDevice to the Listener. Nothing here notifies the
 * adapter when items changes, so the caller must do that after editing the list.
 */
package com.lanteren.android.presentation.screen.connectivity.meltalin.details

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.zentalia.core.device.LPDevice
import com.lanteren.android.R
import com.lanteren.android.presentation.databinding.ItemTrunkSimpleRoomDetailBinding
import com.lanteren.android.presentation.extensions.hide
import com.lanteren.android.presentation.extensions.show
import com.lanteren.android.presentation.screen.connectivity.meltalin.details.model.WifiTrunkDevice
import com.lanteren.android.presentation.screen.connectivity.meltalin.manager.TrunkGeneralHelper
import com.lanteren.foundation.resources.phrase.CoreR

class RoomDetailDeviceListAdapter(
    private val listener: Listener
) : RecyclerView.Adapter<RoomDetailDeviceListAdapter.ViewHolder>() {

    interface Listener {
        fun onDeviceSelected(device: LPDevice)
        fun onRemoveDevice(device: LPDevice)
    }

    /**
     * Every element must be a WifiTrunkDevice.SimpleSpeaker despite the Any type, because
     * onBindViewHolder casts without a check and any other entry throws ClassCastException.
     */
    val items = ArrayList<Any>()

    override fun getItemCount(): Int = items.size

    /**
     * viewType is ignored, so every row uses the same layout; attachToRoot is false because
     * RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_trunk_simple_room_detail, parent, false)
        val binding = ItemTrunkSimpleRoomDetailBinding.bind(view)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val device = items[position] as WifiTrunkDevice.SimpleSpeaker

        holder.run {
            binding.roomDeviceImage.setImageResource(TrunkGeneralHelper.getTrunkIconResource(device.type))

            // PM and GM each get their own string, and a null type falls back to the generic
            // speaker string; any new SpeakerTrunkType value needs its own branch before this when
            // expression compiles.
            val typeName = when (TrunkGeneralHelper.getTrunkType(device.device)) {
                TrunkGeneralHelper.SpeakerTrunkType.PM ->
                    binding.root.context.getString(CoreR.string.trunk_speaker_pm)
                TrunkGeneralHelper.SpeakerTrunkType.GM ->
                    binding.root.context.getString(CoreR.string.trunk_speaker_gm)
                null -> binding.root.context.getString(CoreR.string.trunk_speaker)
            }
            binding.roomDeviceTitle.text = typeName

            binding.roomDeviceSubtitle.text = device.device.deviceStatus.friendlyName

            // Both listeners are set again on every bind, so a recycled holder reports the device
            // at its current position.
            binding.roomDeviceLayout.setOnClickListener {
                listener.onDeviceSelected(device.device)
            }

            binding.btnRoomRemoveDevice.setOnClickListener {
                listener.onRemoveDevice(device.device)
            }

            // Battery level is only shown for PM trunks
            if (TrunkGeneralHelper.getTrunkType(device.device) == TrunkGeneralHelper.SpeakerTrunkType.PM)
            {
                binding.speakerTrunkBatteryLevel.show()
                binding.speakerTrunkBatteryLevel.setBatteryLevel(device.device.deviceStatus.batteryPercent)
            } else {
                // Holders are reused, so the indicator must be hidden explicitly; otherwise a
                // non-PM row could keep the battery view from an earlier PM row.
                binding.speakerTrunkBatteryLevel.hide()
            }
        }


    }

    class ViewHolder(val binding: ItemTrunkSimpleRoomDetailBinding)
        : RecyclerView.ViewHolder(binding.root)
}
