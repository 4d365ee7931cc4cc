/*
 * Renders the connectivity home list in a RecyclerView, with one row layout for each kind of
 * connected object: watch, light-up product and a single grouped trunk speaker row.
 * getItemViewType maps each entry of objectList to a view type, and onCreateViewHolder inflates
 * the matching binding. Each holder's bind then sets texts, images and click handlers again for
 * the item it receives. Profile and userId are fixed at construction, and only watch rows use
 * them, to build the address they display. Taps go out through Listener, and light-up row taps
 * also report a tracking model through onLightUpTrackingHit.
 */
package com.lanteren.android.presentation.screen.connectivity.home

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zentalia.core.device.LPDevice
import com.telberia.device.enums.LightupDeviceType
import com.lanteren.android.R
import com.lanteren.android.presentation.databinding.ItemConnectivityLightUpBinding
import com.lanteren.android.presentation.databinding.ItemConnectivityMeltaLinBinding
import com.lanteren.android.presentation.databinding.ItemConnectivityWatchBinding
import com.lanteren.android.presentation.extensions.gone
import com.lanteren.android.presentation.extensions.onClick
import com.lanteren.android.presentation.extensions.show
import com.lanteren.android.presentation.imageloading.xmlui.loadImage
import com.lanteren.android.presentation.screen.connectivity.ConnectedObjectUiModel
import com.lanteren.android.presentation.screen.connectivity.LightUpProductUiModel
import com.lanteren.android.presentation.screen.connectivity.MeltaLinConnectivityItem
import com.lanteren.android.presentation.screen.connectivity.WatchUiModel
import com.lanteren.android.presentation.screen.connectivity.lightup.models.LVLightUpTrackingUiModel
import com.lanteren.android.presentation.screen.connectivity.meltalin.manager.TrunkGeneralHelper
import com.lanteren.android.presentation.utils.buildTravelEmail
import com.lanteren.android.presentation.utils.buildWatchEmail
import com.lanteren.foundation.model.domain.model.connectivity.lightup.LVLightUpDeviceType
import com.lanteren.foundation.model.domain.model.profile.Profile
import com.lanteren.foundation.resources.phrase.CoreR

@SuppressLint("NotifyDataSetChanged")
class ConnectivityAdapter(
    private val listener: Listener,
    private val profile: Profile,
    private val userId: String,
    val onLightUpTrackingHit: (LVLightUpTrackingUiModel) -> Unit = {},
) : RecyclerView.Adapter<ConnectivityAdapter.AbstractViewHolder>() {

    // View type ids returned by getItemViewType and matched in onCreateViewHolder; the two must
    // stay in step, since an id with no branch there reaches the error branch and throws.
    companion object {
        private const val VIEW_TYPE_WATCH = 1
        private const val VIEW_TYPE_LIGHT_UP = 2
        private const val VIEW_TYPE_TRUNK_SPEAKER = 3
    }

    // Backing list for the rows; it is public and mutable, so code that changes it must notify the
    // adapter itself, as updateTrunkDeviceList is the only method here that calls a notify method.
    val objectList = arrayListOf<ConnectedObjectUiModel>()

    // Recomputed on each read by scanning objectList, so it returns the first
    // MeltaLinConnectivityItem, or null when there is none; any later trunk items are ignored.
    val trunkItem: MeltaLinConnectivityItem?
        get() = objectList.filterIsInstance<MeltaLinConnectivityItem>()
            .firstOrNull()

    // Found with indexOf, so equals decides the match; for a list of watch, light-up and trunk
    // rows it gives 2, and it gives -1 when no trunk item exists.
    private fun getTrunkItemPosition(): Int = trunkItem?.let { objectList.indexOf(it) } ?: -1

    // Replaces the trunk row's device list in place rather than swapping the item, then redraws
    // only that row; with no trunk item in objectList the call does nothing, so it cannot add a
    // trunk row. An empty list is accepted and makes the row show a device count of zero.
    fun updateTrunkDeviceList(trunkDeviceList: ArrayList<LPDevice>) {
        trunkItem?.let {
            it.deviceList.clear()
            it.deviceList.addAll(trunkDeviceList)

            val position = getTrunkItemPosition()
            if (position != -1) {
                notifyItemChanged(position)
            }
        }
    }

    override fun getItemCount(): Int = objectList.size

    // The when has no else branch, so it covers every ConnectedObjectUiModel subtype; a new
    // subtype needs a branch here and a matching view type in onCreateViewHolder.
    override fun getItemViewType(position: Int): Int = when (objectList[position]) {
        is WatchUiModel -> VIEW_TYPE_WATCH
        is LightUpProductUiModel -> VIEW_TYPE_LIGHT_UP
        is MeltaLinConnectivityItem -> VIEW_TYPE_TRUNK_SPEAKER
    }

    override fun onBindViewHolder(
        holder: AbstractViewHolder,
        position: Int,
    ) {
        // Each holder checks the item's type itself and does nothing on a mismatch, so
        // getItemViewType and onCreateViewHolder must agree for a row to render.
        holder.bind(objectList[position])
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): AbstractViewHolder =
        when (viewType) {
            // attachToParent is false because RecyclerView attaches the row itself; parent is
            // still passed so the layout's params are kept.
            VIEW_TYPE_WATCH -> {
                WatchViewHolder(
                    ItemConnectivityWatchBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false,
                    ),
                )
            }

            VIEW_TYPE_LIGHT_UP -> {
                LightUpViewHolder(
                    ItemConnectivityLightUpBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false,
                    ),
                )
            }

            VIEW_TYPE_TRUNK_SPEAKER -> {
                MeltaLinViewHolder(
                    ItemConnectivityMeltaLinBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false,
                    ),
                )
            }

            else -> error("Unhandled view type")
        }

    // Common base so onBindViewHolder can pass any ConnectedObjectUiModel; each subclass binds
    // only its own model type.
    abstract class AbstractViewHolder(
        itemView: View,
    ) : RecyclerView.ViewHolder(itemView) {
        abstract fun bind(item: ConnectedObjectUiModel)
    }

    inner class WatchViewHolder(
        val binding: ItemConnectivityWatchBinding,
    ) : AbstractViewHolder(binding.root) {
        /**
         * Click handlers are set again on every bind, so a recycled holder acts on the item bound
         * now, not on one bound earlier.
         */
        override fun bind(item: ConnectedObjectUiModel) {
            if (item is WatchUiModel) {
                binding.title.text = item.name
                binding.image.loadImage(
                    data = item.imageUrl.orEmpty(),
                    placeholder = item.imageDrawableId,
                    error = item.imageDrawableId,
                )
                // Watches at version 2 or higher show the user's travel address built from userId,
                // and older ones show an address built from their serial number; for example,
                // version 1 uses the serial number, while version 2 or 3 uses the user id.
                val flightAddress = if (item.version >= 2) {
                    flightAddressV2ForUser
                } else {
                    buildWatchEmail(binding.root.context, item.serialNumber, profile)
                }
                // When the v2 address is null the subtitle shows empty text, and the copy handler
                // below then copies that empty text.
                binding.subtitle.text = flightAddress

                // Copies the displayed flight address to the clipboard
                binding.subtitle.onClick {
                    val clipboard = binding.root.context
                        .getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    clipboard.setPrimaryClip(
                        ClipData.newPlainText(item.name, binding.subtitle.text),
                    )
                }
                // Tapping the row or its icon makes the same onItemClicked call.
                binding.root.onClick {
                    listener.onItemClicked(item)
                }
                binding.icon.onClick {
                    listener.onItemClicked(item)
                }
            }
        }

        /**
         * Computed on each read; a blank userId, empty or only whitespace, gives null instead of
         * an address.
         */
        private val flightAddressV2ForUser: String?
            get() {
                if (userId.isNotBlank()) {
                    return buildTravelEmail(binding.root.context, userId, profile)
                }
                return null
            }
    }

    inner class MeltaLinViewHolder(
        val binding: ItemConnectivityMeltaLinBinding,
    ) : AbstractViewHolder(binding.root) {

        override fun bind(item: ConnectedObjectUiModel) {
            if (item is MeltaLinConnectivityItem) {
                // Exactly one paired device shows that device's type, icon and friendly name; any
                // other count, zero included, shows the generic trunk row with the count.
                val deviceListSize = item.deviceList.size
                if (deviceListSize == 1) {
                    item.deviceList[0].let { device ->
                        when (TrunkGeneralHelper.getTrunkType(device)) {
                            TrunkGeneralHelper.SpeakerTrunkType.PM -> {
                                binding.apply {
                                    textTrunkTitle.text = root.context.getString(CoreR.string.trunk_speaker_pm)
                                    viewTrunkBatteryLevel.show()
                                    viewTrunkBatteryLevel.setBatteryLevel(device.deviceStatus.batteryPercent)
                                }
                            }
                            TrunkGeneralHelper.SpeakerTrunkType.GM -> {
                                binding.textTrunkTitle.text =
                                    binding.root.context.getString(CoreR.string.trunk_speaker_gm)
                                binding.viewTrunkBatteryLevel.gone()
                            }
                            else -> Unit
                        }

                        // The icon is chosen from the trunk type for every type, the else case
                        // included.
                        binding.imageTrunk.setImageResource(
                            TrunkGeneralHelper.getTrunkIconResource(TrunkGeneralHelper.getTrunkType(device)),
                        )

                        binding.textTrunkSubtitle.text = device.deviceStatus.friendlyName
                    }
                } else {
                    // For three devices the subtitle is the room device count string formatted
                    // with 3.
                    val numberOfDevices = item.deviceList.size
                    // This branch hides the battery view, since a recycled view may still show a
                    // battery from an earlier single-PM bind.
                    binding.viewTrunkBatteryLevel.gone()
                    binding.imageTrunk.setImageResource(R.drawable.speaker_trunk_connected_object)
                    binding.textTrunkTitle.text = binding.root.context.getString(CoreR.string.trunk_speaker)
                    binding.textTrunkSubtitle.text = binding.root.context.getString(
                        CoreR.string.speaker_trunk_room_device_count,
                        numberOfDevices,
                    )
                }

                // Set on every bind so the click targets the item bound now.
                binding.root.onClick {
                    listener.onItemClicked(item)
                }
            }
        }
    }

    inner class LightUpViewHolder(
        val binding: ItemConnectivityLightUpBinding,
    ) : AbstractViewHolder(binding.root) {
        override fun bind(item: ConnectedObjectUiModel) {
            if (item is LightUpProductUiModel) {
                val deviceType: LightupDeviceType
                // Maps the light-up type to a pair of product name and thumbnail drawable,
                // destructured here; the when has no else, so a new LVLightUpDeviceType needs its
                // own branch.
                val (productName, imageResId) = when (item.type) {
                    LVLightUpDeviceType.KEEPALL -> {
                        deviceType = LightupDeviceType.KEEPALL
                        binding.root.context
                            .getString(CoreR.string.connectivity_keepall_product_name) to
                            R.drawable.thumbnail_keep_all_connected
                    }
                    LVLightUpDeviceType.X408PAIR -> {
                        deviceType = LightupDeviceType.X408PAIR
                        binding.root.context
                            .getString(CoreR.string.light_up_objects_trainers) to
                            R.drawable.thumbnail_sneakers_connected
                    }
                }
                binding.title.text = productName
                // The subtitle shows the preset name stored on the item.
                binding.subtitle.text = item.presetName
                binding.image.setImageResource(imageResId)
                // A row tap sends tracking then the click; the remove icon asks for the removal.
                binding.root.onClick {
                    onLightUpTrackingHit(LVLightUpTrackingUiModel.ConnectivityPageConnectToAPairedObjectEvent(item.type))
                    listener.onItemClicked(item)
                }
                // The icon is the only place in this adapter that calls onItemRemoved.
                binding.icon.onClick {
                    listener.onItemRemoved(item)
                }
            }
        }
    }

    // Callbacks from row taps; onItemClicked receives the bound model of any of the three row
    // kinds, while onItemRemoved is sent only from light-up rows.
    interface Listener {
        fun onItemClicked(item: ConnectedObjectUiModel)
        fun onItemRemoved(item: ConnectedObjectUiModel)
    }
}
