/*
 * Shows tutorials by title and reports taps through the callback given at construction. The owner
 * fills the public items list from outside and must call a notify method afterwards, because the
 * adapter does not observe changes to it.
 */
package com.lanteren.android.presentation.screen.connectivity.watch.tutorial.detail

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lanteren.android.presentation.databinding.ItemTutorialBinding
import com.lanteren.android.presentation.extensions.onClick

class WatchTutorialAdapter(
    internal val openTutorialScreen: (WatchTutorialUi) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val items = ArrayList<WatchTutorialUi>()

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ) = TutorialHolder(
        ItemTutorialBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false,
        ),
    )

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        // The cast holds because onCreateViewHolder only creates TutorialHolder.
        val tutorialHolder = holder as TutorialHolder
        val tutorialUi = items[position]

        tutorialHolder.binding.text.text = tutorialUi.title

        // The lambda captures the item at this position, so a tap reports the tutorial currently
        // bound.
        tutorialHolder.binding.root.onClick {
            openTutorialScreen.invoke(tutorialUi)
        }
    }

    override fun getItemCount() = items.size

    inner class TutorialHolder(val binding: ItemTutorialBinding) :
        RecyclerView.ViewHolder(binding.root)
}
