/*
 * Renders a mixed list of WifiTrunkDevice entries as two kinds of card: a single speaker, and a
 * room that groups a master with further devices. getItemViewType maps each entry to a view type,
 * and onCreateViewHolder inflates the matching binding and gives the shared Listener to the
 * holder. onBindViewHolder fills the card and forwards taps to that listener. Callers fill the
 * public items list directly and must notify the adapter themselves.
 */
package com.lanteren.android.presentation.screen.connectivity.meltalin.details.devicelist

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lanteren.android.presentation.databinding.ItemTrunkRoomBinding
import com.lanteren.android.presentation.databinding.ItemTrunkSimpleBinding
import com.lanteren.android.presentation.extensions.gone
import com.lanteren.android.presentation.extensions.onClick
import com.lanteren.android.presentation.extensions.visible
import com.lanteren.android.presentation.screen.connectivity.meltalin.details.model.WifiTrunkDevice
import com.lanteren.android.presentation.screen.connectivity.meltalin.manager.TrunkGeneralHelper
import com.lanteren.foundation.resources.phrase.CoreR

class WifiDeviceListAdapter(
    private val context: Context,
    private val listener: Listener,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        private const val VIEW_TYPE_SIMPLE = 0
        private const val VIEW_TYPE_ROOM = 1
    }

    /**
     * Typed Any, but every entry must be a SimpleSpeaker or a RoomSpeaker. getItemViewType casts
     * each entry to WifiTrunkDevice and binding casts it to a subtype, so any other value throws
     * ClassCastException.
     */
    val items: ArrayList<Any> = ArrayList()

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Dispatch uses the holder class, which onCreateViewHolder chose from getItemViewType for
        // this position, so the subtype cast on the next line matches the item.
        when (holder) {
            is SpeakerSimpleCard -> {
                val item = items[position] as WifiTrunkDevice.SimpleSpeaker
                holder.binding.apply {
                    val trunkType = TrunkGeneralHelper.getTrunkType(item.device)

                    // Only PM speakers report a battery level; GM and other types hide the indicator.
                    when (trunkType) {
                        TrunkGeneralHelper.SpeakerTrunkType.PM -> {
                            speakerSimpleTitle.text = context.getString(CoreR.string.trunk_speaker_pm)
                            speakerTrunkBatteryLevel.visible()
                            speakerTrunkBatteryLevel.setBatteryLevel(item.device.deviceStatus.batteryPercent)
                        }
                        TrunkGeneralHelper.SpeakerTrunkType.GM -> {
                            speakerSimpleTitle.text = context.getString(CoreR.string.trunk_speaker_gm)
                            speakerTrunkBatteryLevel.gone()
                        }
                        else -> {
                            // Unknown types clear the title and hide the battery view explicitly,
                            // so a recycled view does not keep the previous card's values.
                            speakerSimpleTitle.text = ""
                            speakerTrunkBatteryLevel.gone()
                        }
                    }

                    // The icon comes from item.type, while the title above comes from the trunk
                    // type of item.device.
                    val icon = TrunkGeneralHelper.getTrunkIconResource(item.type)
                    speakerSimpleImage.setImageResource(icon)
                    speakerSimpleSubtitle.text = item.device.deviceStatus.friendlyName ?: item.device.upnpUUID
                    // A tap reports the bound item, and a long press hands this holder to
                    // SpeakerCardDragListener. Room cards get no long-press handler.
                    speakerSimpleLayout.onClick { holder.listener.onDeviceSelected(item) }
                    speakerSimpleLayout.setOnLongClickListener(SpeakerCardDragListener(holder))
                }
            }
            is SpeakerRoomCard -> {
                val item = items[position] as WifiTrunkDevice.RoomSpeaker
                // For example, a deviceList of 2 gives a count of 3.
                val size = item.deviceList.size + 1 // +1 to reflect master device too
                holder.binding.apply {
                    speakerRoomCount.text = context.getString(CoreR.string.speaker_trunk_room_device_count, size)
                    // The title uses only the master's friendly name, with no UUID fallback. The
                    // subtitle lists the other devices joined with the default ", " separator, so
                    // devices A and B give "A, B" and an empty list gives "".
                    speakerRoomTitle.text = item.masterDevice.deviceStatus.friendlyName
                    // As on the simple card, the UUID stands in for a missing friendly name.
                    speakerRoomSubtitle.text = item.deviceList .joinToString(transform = { device ->
                        device.deviceStatus.friendlyName ?: device.upnpUUID
                    })
                    // The tap passes the whole RoomSpeaker, not its master device.
                    speakerRoomLayout.onClick { holder.listener.onDeviceSelected(item) }
                }
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // This when has no else branch, so WifiTrunkDevice must be sealed with exactly these two
        // subtypes. A new subtype needs a view type here and a holder in onCreateViewHolder.
        return when (items[position] as WifiTrunkDevice) {
            is WifiTrunkDevice.SimpleSpeaker -> VIEW_TYPE_SIMPLE
            is WifiTrunkDevice.RoomSpeaker -> VIEW_TYPE_ROOM
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        val listenerInside = listener
        // Any view type other than the two constants throws, so these values must stay in step
        // with getItemViewType.
        return when (viewType) {
            VIEW_TYPE_SIMPLE -> {
                SpeakerSimpleCard(
                    ItemTrunkSimpleBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false,
                    ),
                    listenerInside,
                )
            }
            VIEW_TYPE_ROOM -> {
                SpeakerRoomCard(
                    ItemTrunkRoomBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false,
                    ),
                    listenerInside,
                )
            }
            else -> throw RuntimeException("No type that matches viewType: $viewType")
        }
    }

    /**
     * The holder keeps the listener, and the click lambdas set at bind time read it from here.
     */
    class SpeakerSimpleCard(
        val binding: ItemTrunkSimpleBinding,
        val listener: Listener,
    ) : RecyclerView.ViewHolder(binding.root)

    class SpeakerRoomCard(
        val binding: ItemTrunkRoomBinding,
        val listener: Listener,
    ) : RecyclerView.ViewHolder(binding.root)

    /**
     * WifiDeviceListAction passes WifiDeviceListFragment as this listener. It receives the tapped
     * card's item, either a SimpleSpeaker or a RoomSpeaker.
     */
    interface Listener {
        fun onDeviceSelected(device: WifiTrunkDevice)
    }
}
