/*
 * Shows tutorial titles as tappable rows. A tap opens the tutorial through openTutorialScreen with
 * a TrackingFrom built from the tutorial type's name. It then reports the title to
 * trackTutorialClick, which by default does nothing. setData replaces all items at once and
 * refreshes the whole list.
 */
package com.lanteren.android.presentation.screen.connectivity.tutorial

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lanteren.android.presentation.databinding.ItemTutorialBinding
import com.lanteren.android.presentation.extensions.setOnClick
import com.lanteren.android.presentation.utils.TrackingFrom
import com.lanteren.foundation.model.domain.model.connectivity.common.Tutorial

class TutorialAdapter(
    val tutorialType: TutorialType,
    val openTutorialScreen: (Tutorial, TrackingFrom) -> Unit,
    val trackTutorialClick: (String) -> Unit = {},
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // The list is typed Any, but onBindViewHolder casts every element to Tutorial, so a
    // non-Tutorial entry throws ClassCastException when its row is bound.
    private val items = mutableListOf<Any>()

    // indexOf compares with equals and returns the first match, or -1 when the tutorial is not in
    // the list.
    fun positionOf(tutorial: Tutorial): Int = items.indexOf(tutorial)

    // The elements are copied into the adapter's own list, so later changes to the caller's list
    // do not show; notifyDataSetChanged then rebinds every row.
    fun setData(data: List<Any>) {
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val binding = ItemTutorialBinding.inflate(LayoutInflater.from(parent.context), parent)
        return TutorialHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as TutorialHolder
        val tutorial = items[position] as Tutorial
        holder.binding.apply {
            this.text.setText(tutorial.title)
            root.setOnClick {
                // Tracking origin follows the tutorial type
                openTutorialScreen(tutorial, TrackingFrom(tutorialType.name, null))
                // This runs after the tutorial screen is opened, with the title as the tracked
                // value.
                trackTutorialClick(tutorial.title)
            }
        }
    }

    inner class TutorialHolder(
        val binding: ItemTutorialBinding,
    ) : RecyclerView.ViewHolder(binding.root)

}
