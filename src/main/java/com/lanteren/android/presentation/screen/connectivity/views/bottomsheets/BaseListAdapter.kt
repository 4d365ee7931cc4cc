/*
 * RecyclerView adapter that shows each string of a fixed list as one non-selectable text row.
 * onCreateViewHolder inflates a row binding without attaching it to the parent. onBindViewHolder
 * writes the string at that position into the row, and the item count is the list size.
 */
package com.lanteren.android.presentation.screen.connectivity.views.bottomsheets

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lanteren.android.R
import com.lanteren.android.presentation.databinding.ItemListNonSelectableBinding

/**
 *  the adapter used with [BaseListBottomSheet]
 *  the adapter is an unselectable list which serves to display a list of text elements
 *  bound with [ItemListNonSelectableBinding]
 */
class BaseListAdapter(private val items: List<String>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemListNonSelectableBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BaseListViewHolder(binding)
    }

    override fun getItemCount(): Int = items.size

    /**
     * The cast holds because onCreateViewHolder only ever creates BaseListViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as BaseListViewHolder).bind(items[position])
    }

    inner class BaseListViewHolder(val binding: ItemListNonSelectableBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: String) = with(binding) {
            text.text = item
        }
    }
}
