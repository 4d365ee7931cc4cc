/*
 * Backs a pager of watch face images. updateData swaps the whole list of image strings and then
 * rebinds every page. Binding a page loads the string at that position into the page's root view.
 */
package com.lanteren.android.presentation.screen.connectivity.watchface

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lanteren.android.R
import com.lanteren.android.presentation.databinding.ItemWatchfaceImageBinding
import com.lanteren.android.presentation.imageloading.xmlui.loadImage

class WatchfaceImagePagerAdapter : RecyclerView.Adapter<WatchfaceImagePagerAdapter.ViewHolder>() {

    /**
     * Callers can also change this list directly, but without a notify call the pager keeps
     * showing the old pages.
     */
    val images = arrayListOf<String>()

    override fun getItemCount(): Int = images.size

    /** Replaces the pages with the given images; null leaves no pages. */
    fun updateData(list: List<String>?) {
        images.clear()
        list?.let { images.addAll(it) }
        // The whole list is replaced with no per-item diff, so the adapter reports a full change.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val image = images[position]
        holder.binding.root.loadImage(image)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // attachToRoot is false because the RecyclerView attaches the item view itself.
        val view = inflater.inflate(R.layout.item_watchface_image, parent, false)
        val binding = ItemWatchfaceImageBinding.bind(view)
        return ViewHolder(binding)
    }

    inner class ViewHolder(val binding: ItemWatchfaceImageBinding) : RecyclerView.ViewHolder(
        binding.root
    )
}
