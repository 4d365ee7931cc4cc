/*
 * Shows FAQ categories as tappable rows, each with a title and a remotely loaded icon. setData
 * swaps in a whole new list and redraws everything. Each bind sets alternating side margins by
 * position and a click that routes to the FAQ before reporting an analytics event.
 */
package com.lanteren.android.presentation.screen.connectivity.faqcategory

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lanteren.android.presentation.databinding.ItemFaqCategoryBinding
import com.lanteren.android.presentation.extensions.dpToPxInt
import com.lanteren.android.presentation.extensions.setClickAction
import com.lanteren.android.presentation.imageloading.xmlui.loadImage
import com.lanteren.foundation.model.domain.model.connectivity.common.FaqCategory
import com.lanteren.foundation.model.domain.model.connectivity.common.FaqCategoryType
import com.lanteren.foundation.model.domain.model.connectivity.common.FaqType
import com.lanteren.foundation.model.domain.model.connectivity.common.faqType
import com.lanteren.foundation.model.domain.model.connectivity.lightup.LVLightUpDeviceType

/**
 * The category type is fixed for the adapter, so every row routes with the same FaqType and
 * reports through the same tracking callback; both trackers default to no-ops.
 */
class FaqCategoriesAdapter(
    val faqCategoryType: FaqCategoryType,
    val routeToFaq: (faqCategory: FaqCategory, faqCategoryType: FaqType) -> Unit,
    val trackFaqCategoryClick: (String) -> Unit = {},
    val trackLightUpFaqCategoryClick: (String, LVLightUpDeviceType?) -> Unit = { _, _ -> }
) : RecyclerView.Adapter<FaqCategoriesAdapter.ViewHolder>() {

    val items = arrayListOf<FaqCategory>()

    override fun getItemCount(): Int = items.size

    fun setData(categories: List<FaqCategory>) {
        items.clear()
        items.addAll(categories)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val item = items[position]

        holder.binding.apply {
            title.text = item.title
            icon.loadImage(item.iconUrl.orEmpty())
            // Even positions get a 16 dp start margin and odd ones a 16 dp end margin, so position
            // 0 is inset on the start side and position 1 on the end side. Both margins are set on
            // every bind because recycled views keep their earlier values.
            if (position % 2 == 0) {
                (root.layoutParams as ViewGroup.MarginLayoutParams).marginStart = dpToPxInt(16)
                (root.layoutParams as ViewGroup.MarginLayoutParams).marginEnd = 0
            } else {
                (root.layoutParams as ViewGroup.MarginLayoutParams).marginStart = 0
                (root.layoutParams as ViewGroup.MarginLayoutParams).marginEnd = dpToPxInt(16)
            }

            root.setClickAction {
                routeToFaq(item, faqCategoryType.faqType)
                // Light-up category types report the title with a null device type; every other
                // type uses the plain title tracker.
                if (faqCategoryType == FaqCategoryType.LIGHT_UP_KEEP_ALL || faqCategoryType == FaqCategoryType.LIGHT_UP_SNEAKERS) {
                    trackLightUpFaqCategoryClick(item.title.orEmpty(), null)
                } else {
                    trackFaqCategoryClick(item.title.orEmpty())
                }
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ItemFaqCategoryBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        ).run {
            ViewHolder(this)
        }
    }

    inner class ViewHolder(val binding: ItemFaqCategoryBinding) : RecyclerView.ViewHolder(binding.root)
}
