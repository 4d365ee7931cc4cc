/*
 * Shows watch faces as tabs, each with an icon and a label, and tracks one selectedPosition. The
 * tab at that position shows its indicator and is marked selected. A tap stores the tapped
 * position, passes that item to onItemClicked and rebinds every tab, which clears the old
 * selection.
 */
package com.lanteren.android.presentation.screen.connectivity.watchface

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lanteren.android.R
import com.lanteren.android.presentation.databinding.ItemWatchfacePresentationTabBinding
import com.lanteren.android.presentation.extensions.show
import com.lanteren.android.presentation.imageloading.xmlui.loadImage

class WatchfacePresentationAdapter(
    private val onItemClicked: (WatchFacePresentationUiModel) -> Unit
) : RecyclerView.Adapter<WatchfacePresentationAdapter.ViewHolder>() {

    val watchfaces = arrayListOf<WatchFacePresentationUiModel>()
    /**
     * Defaults to the first tab. Any value outside watchfaces means no tab is highlighted.
     */
    var selectedPosition = 0

    override fun getItemCount(): Int = watchfaces.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val watchface = watchfaces[position]

        if (watchface.icon != null) {
            holder.binding.icon.loadImage(watchface.icon)
        } else {
            holder.binding.icon.setImageDrawable(null)
        }

        if (selectedPosition == holder.bindingAdapterPosition) {
            holder.binding.indicator.show()
            holder.itemView.isSelected = true
        } else {
            // INVISIBLE keeps the indicator's space in the layout, so the tab does not change size
            // when the selection moves.
            holder.binding.indicator.visibility = View.INVISIBLE
            holder.itemView.isSelected = false
        }

        holder.binding.label.text = watchface.title
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.item_watchface_presentation_tab, parent, false)
        val binding = ItemWatchfacePresentationTabBinding.bind(view)
        return ViewHolder(binding)
    }

    inner class ViewHolder(
        val binding: ItemWatchfacePresentationTabBinding
    ) : RecyclerView.ViewHolder(binding.root), View.OnClickListener {

        init {
            itemView.setOnClickListener(this)
        }

        override fun onClick(v: View) {
            // bindingAdapterPosition is NO_POSITION (-1) while the holder is being removed. In
            // that case getOrNull returns null and no callback fires, but no tab stays
            // highlighted.
            selectedPosition = bindingAdapterPosition
            watchfaces.getOrNull(selectedPosition)?.let(onItemClicked)
            // The old position is not kept, so everything is rebound to redraw both the old and
            // the new selected tab.
            notifyDataSetChanged()
        }
    }
}
