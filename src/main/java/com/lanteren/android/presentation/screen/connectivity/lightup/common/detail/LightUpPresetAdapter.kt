/*
 * Shows creator projects as preset tiles in a RecyclerView and tracks one selected preset by its
 * id. Callers fill presets directly, and bind picks the image, title, selected look and click
 * behaviour for each row. Tapping an unselected tile moves the selection, rebinds the old and new
 * rows, and reports the preset and its position through onPresetClick. The selected tile has no
 * listener, so tapping it again does nothing.
 */
package com.lanteren.android.presentation.screen.connectivity.lightup.common.detail

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.telberia.cloud.CreatorProject
import com.telberia.device.enums.LightupDeviceType
import com.lanteren.android.R
import com.lanteren.android.presentation.databinding.ItemPresetLightUpBinding
import com.lanteren.android.presentation.extensions.isValidNonBlankUrl
import com.lanteren.android.presentation.extensions.onLayoutReady
import com.lanteren.android.presentation.extensions.setOnSafeClickListener
import com.lanteren.android.presentation.imageloading.xmlui.loadImage

@SuppressLint("NotifyDataSetChanged")
class LightUpPresetAdapter(
    private val deviceType: LightupDeviceType,
    private val onPresetClick: (CreatorProject, Int) -> Unit
) :
    RecyclerView.Adapter<LightUpPresetAdapter.PresetViewHolder>() {

    /**
     * Selection is kept by id rather than by position, so indexOfPreset can find the row again;
     * null means nothing is selected.
     */
    var selectedPresetId: String? = null
    /**
     * Mutable backing list; the adapter never notifies on its own when it changes, so callers must
     * do that after editing it.
     */
    val presets = ArrayList<CreatorProject>()

    inner class PresetViewHolder(val binding: ItemPresetLightUpBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(preset: CreatorProject) {
            // Without a usable URL, only KEEPALL and X408PAIR get a fallback drawable; for other
            // device types the image view is cleared.
            if (preset.imageUrl.isValidNonBlankUrl())
                binding.image.loadImage(preset.imageUrl)
            else if (deviceType == LightupDeviceType.KEEPALL) binding.image.setImageResource(R.drawable.keep_all_main_visual_preset)
            else if (deviceType == LightupDeviceType.X408PAIR) binding.image.setImageResource(R.drawable.sneakers_main_visual)
            else binding.image.setImageDrawable(null)

            binding.title.text = preset.name

            // Set selected state
            binding.root.isSelected = (preset.id == selectedPresetId)

            // The tint is deferred until the icon is laid out and copies whatever text color the
            // title has at that moment.
            binding.icon.onLayoutReady {
                binding.icon.setColorFilter(binding.title.currentTextColor)
            }

            if (binding.root.isSelected) {
                binding.root.setOnClickListener(null)
            } else {
                binding.root.setOnSafeClickListener {
                    // The old id is captured before it is overwritten, so the previously selected
                    // row can be redrawn unselected.
                    val prevId = selectedPresetId
                    selectedPresetId = preset.id
                    prevId?.let { notifyItemChanged(indexOfPreset(prevId)) }
                    // Rebinding this row marks it selected, which also removes its click listener.
                    notifyItemChanged(bindingAdapterPosition)
                    // bindingAdapterPosition is read after the notify calls; for example, a tap on
                    // the third tile reports position 2.
                    onPresetClick(preset, bindingAdapterPosition)
                }
            }
        }
    }

    override fun onBindViewHolder(holder: PresetViewHolder, position: Int) {
        holder.bind(presets[position])
    }

    /**
     * Returns -1 when no preset has that id.
     */
    fun indexOfPreset(presetId: String): Int = presets.indexOfFirst { it.id == presetId }

    override fun getItemCount(): Int = presets.size

    /**
     * Ids equal positions, so they name slots, not presets.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PresetViewHolder {
        val binding =
            ItemPresetLightUpBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PresetViewHolder(binding)
    }
}
