/*
 * Shows a fixed list of channels as tappable text rows and marks the chosen one with a check icon
 * at the row's end. onCreateViewHolder inflates one row layout for every position, and
 * bindSimpleCardView fills each row with a label, the check state and a click handler. The handler
 * passes that row's channel to the callback.
 */
package com.lanteren.android.presentation.screen.connectivity.meltalin.details.disposition

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zentalia.core.status.LPPlayChannel
import com.lanteren.android.R
import com.lanteren.android.presentation.databinding.ItemListSelectableBinding
import com.lanteren.android.presentation.extensions.setOnClick
import com.lanteren.android.presentation.screen.connectivity.meltalin.manager.TrunkConfigHelper

class DispositionListAdapter(
    private val selectedChannel: LPPlayChannel,
    private val modeList: List<LPPlayChannel>,
    private val onPowerModeClick: (channel: LPPlayChannel) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    inner class DispositionViewHolder(val binding: ItemListSelectableBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int = modeList.size

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        // The cast holds because onCreateViewHolder only ever creates DispositionViewHolder and
        // there is one view type.
        bindSimpleCardView(holder as DispositionViewHolder, position)
    }

    @SuppressLint("SetTextI18n")
    private fun bindSimpleCardView(
        holder: DispositionViewHolder,
        position: Int,
    ) {
        val currentItem = modeList[position]
        // Reference identity is enough here because the list is filled with enum constants, so
        // equal channels are the same instance.
        val isSelected = currentItem === selectedChannel
        holder.binding.text.run {
            // The end drawable is set on every bind, with 0 for no icon, so that a recycled row
            // does not keep a check mark from an earlier item.
            setCompoundDrawablesRelativeWithIntrinsicBounds(
                0,
                0,
                if (isSelected) R.drawable.ic_check_legacy else 0,
                0,
            )
            text = TrunkConfigHelper.getChannelLabel(context, currentItem)
            // The handler is rebound on each bind so that a recycled row reports its current
            // channel rather than the one it showed before.
            setOnClick { onPowerModeClick(currentItem) }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        val binding =
            ItemListSelectableBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return DispositionViewHolder(binding)
    }
}
