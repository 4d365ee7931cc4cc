/*
 * Shows a list of text lines in a RecyclerView, each drawn in its own color. The whole list is
 * replaced at once through items, and every row is inflated from the sentence_item layout and
 * filled by its holder.
 */
package com.lanmezo.livetranslation.history

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanmezo.livetranslation.R
import com.lanmezo.livetranslation.domain.LiveTranslationSettings

internal class HistoryAdapter : RecyclerView.Adapter<HistoryAdapter.SentenceHolder>() {
    data class Item(val text: String, val color: LiveTranslationSettings.Enabled.Color)

    /**
     * Any assignment swaps the full list and redraws every row with no diffing, so even assigning
     * an unchanged list triggers a full rebind.
     */
    var items: List<Item> = listOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SentenceHolder =
        SentenceHolder(parent)

    override fun onBindViewHolder(holder: SentenceHolder, position: Int) =
        holder.bind(items[position])

    class SentenceHolder(parent: ViewGroup) :
        RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.sentence_item, parent, false)) {
        private val textView: TextView = itemView.findViewById(R.id.sentence)

        fun bind(item: Item) {
            textView.text = item.text
            textView.setTextColor(item.color.value)
        }
    }
}
