/*
 * Lists watch faces as rows, each with an icon and a title, and tapping a row passes that row's UI
 * model to onWatchfaceClicked. There is no update method, so callers fill watchfaces themselves
 * and notify the adapter afterwards.
 */
package com.lanteren.android.presentation.screen.connectivity.watchface

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lanteren.android.R
import com.lanteren.android.presentation.databinding.ItemWatchfaceBinding
import com.lanteren.android.presentation.extensions.setDebouncedClickListener
import com.lanteren.android.presentation.imageloading.xmlui.loadImage

class WatchfaceListAdapter(
    val onWatchfaceClicked: (WatchFacePresentationUiModel) -> Unit
) : RecyclerView.Adapter<WatchfaceListAdapter.ViewHolder>() {

    val watchfaces = arrayListOf<WatchFacePresentationUiModel>()

    override fun getItemCount(): Int = watchfaces.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val watchface = watchfaces[position]

        with(holder.binding) {
            // A null icon clears the image, so a recycled row does not keep the previous row's image.
            if (watchface.icon != null) image.loadImage(watchface.icon) else image.setImageDrawable(null)
            title.text = watchface.title
            // The listener is set again on every bind. This way a recycled holder reports the
            // watchface it is showing now, not the one it was first bound to.
            root.setDebouncedClickListener { onWatchfaceClicked(watchface) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // attachToRoot is false because the RecyclerView attaches the item view itself.
        val view = inflater.inflate(R.layout.item_watchface, parent, false)
        val binding = ItemWatchfaceBinding.bind(view)
        return ViewHolder(binding)
    }

    inner class ViewHolder(val binding: ItemWatchfaceBinding) : RecyclerView.ViewHolder(binding.root)
}
