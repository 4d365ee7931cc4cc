/*
 * Displays letters as text items and highlights the one equal to the selected letter.
 * updateLetters replaces the whole list and updateSelectedLetter moves the highlight; both rebind
 * every item. Touching an item reports its letter to the listener given at construction.
 */
package com.lanteren.android.presentation.screen.connectivity.travel.airport

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.lanteren.android.R

class LetterListAdapter(
    private val context: Context,
    private val listener: OnLetterTouchListener
) : RecyclerView.Adapter<LetterListAdapter.LetterViewHolder>() {

    /**
     * Indexed by adapter position in both binding and touch handling, so changing it without
     * notifying the adapter lets positions drift from the shown items.
     */
    val letters: MutableList<Char> = arrayListOf()
    var selectedLetter: Char? = null

    inner class LetterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tv = itemView as TextView

        init {
            // Notify the listener with the letter under the touched item
            tv.setOnTouchListener { _, _ ->
                val position = bindingAdapterPosition
                // NO_POSITION occurs when the holder is not bound to data, for example while a
                // data change is pending; the touch is then consumed without a report.
                if (position != RecyclerView.NO_POSITION) {
                    listener.onLetterTouched(letters[position])
                }
                // Returning true consumes each event, so the item keeps receiving the move and up
                // events of its gesture and reports its letter for each one.
                true
            }
        }
    }

    fun updateLetters(letterList: List<Char>) {
        letters.clear()
        letters.addAll(letterList)
        notifyDataSetChanged()
    }

    /**
     * Highlights the letter of the section shown at the top of the list.
     */
    fun updateSelectedLetter(letter: Char?) {
        // Skipping equal values avoids a full rebind when the same letter, or null again, is set.
        if (letter != selectedLetter) {
            selectedLetter = letter
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int {
        return letters.size
    }

    override fun onBindViewHolder(holder: LetterViewHolder, position: Int) {
        val letter = letters[position]
        holder.tv.text = letter.toString()

        // Example: with selectedLetter 'B', item 'B' turns light brown and all others gray; with
        // null, every item is gray.
        if (selectedLetter == null || letter != selectedLetter)
            holder.tv.apply {
                setTextColor(ContextCompat.getColor(context, R.color.gray))
            }
        else
            holder.tv.apply {
                setTextColor(ContextCompat.getColor(context, R.color.light_brown))
            }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LetterViewHolder {
        // attachToRoot is false because RecyclerView attaches the view itself; the layout's root
        // must be a TextView, since the holder casts it.
        val v =
            LayoutInflater.from(context).inflate(R.layout.item_letter, parent, false)

        return LetterViewHolder(v)
    }

    interface OnLetterTouchListener {
        fun onLetterTouched(letter: Char)
    }
}
