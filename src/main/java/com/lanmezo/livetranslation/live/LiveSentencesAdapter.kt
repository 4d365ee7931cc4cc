/*
 * Shows a list of text items in a RecyclerView, one inflated sentence_item row per item, each
 * styled with its own color and font size. Callers replace the whole list through items, and
 * onBindViewHolder hands each entry to SentenceHolder.bind.
 */
package com.lanmezo.livetranslation.live

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanmezo.livetranslation.R
import com.lanmezo.livetranslation.domain.LiveTranslationSettings

internal class LiveSentencesAdapter : RecyclerView.Adapter<LiveSentencesAdapter.SentenceHolder>() {

    var items: List<Item> = emptyList()
        set(value) {
            field = value
            // Every assignment redraws all rows with no diffing, even when only one entry changed.
            notifyDataSetChanged()
        }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: SentenceHolder, position: Int) = holder.bind(items[position])

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SentenceHolder =
        SentenceHolder(LayoutInflater.from(parent.context).inflate(R.layout.sentence_item, parent, false))

    internal data class Item(val text: String, val color: LiveTranslationSettings.Enabled.Color, val fontSize: LiveTranslationSettings.Enabled.FontSize)

    class SentenceHolder(v: View) : RecyclerView.ViewHolder(v) {
        private val textView: TextView = v.findViewById(R.id.sentence)

        fun bind(item: Item) {
            textView.text = item.text
            textView.setTextColor(item.color.value)
            // The size is converted to a float and read as scaled pixels, the unit this TextView
            // overload uses.
            textView.setTextSize(item.fontSize.value.toFloat())
        }

    }

}
