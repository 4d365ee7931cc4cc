/*
 * Shows airports in a RecyclerView as section title strings followed by airport rows, and narrows
 * them by a search query. updateAirports stores the full row list under a lock and starts the
 * Android Filter. The filter works on a snapshot of that list off the main thread and hands the
 * narrowed list to publishResults, which replaces the visible rows and redraws them all. Row taps
 * build an AirportUiModel and pass it to the listener given at construction.
 */
package com.lanteren.android.presentation.screen.connectivity.travel.airport

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.recyclerview.widget.RecyclerView
import com.lanteren.android.R
import com.lanteren.android.presentation.databinding.ItemHotspotBinding
import com.lanteren.android.presentation.databinding.ItemHotspotListTitleBinding
import com.lanteren.android.presentation.extensions.markAsHeading
import com.lanteren.android.presentation.extensions.onClick
import com.lanteren.foundation.model.domain.model.connectivity.travel.Airport
import java.util.Locale

class AirportListAdapter(private val onAirportSelectedListener: OnAirportSelectedListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), Filterable {

    /**
     * Full unfiltered rows, guarded by its own monitor because the filter copies it from a worker
     * thread.
     */
    private val items = mutableListOf<Any>()
    /**
     * Rows actually displayed; only publishResults rewrites it, and every position-based method
     * indexes into this list.
     */
    private val filteredItems = mutableListOf<Any>()
    private val airportFilter: Filter = AirportFilter()

    /**
     * The rows shown: String section titles and Airport rows.
     */
    val hotspotList: List<Any> get() = filteredItems

    override fun getItemCount(): Int = filteredItems.size

    /**
     * Replaces the rows and shows them filtered by the current search query.
     */
    fun updateAirports(airports: List<Any>, filterQuery: String) {
        // Replacing under the lock keeps a running filter from copying a half-cleared list.
        synchronized(items) {
            items.clear()
            items.addAll(airports)
        }
        // Filtering is asynchronous, so the new rows appear only when publishResults runs; an
        // empty query shows them all.
        airportFilter.filter(filterQuery)
    }

    /**
     * Position of the section title that starts with the letter, -1 when there is none.
     */
    fun getPositionFromGroup(letter: Char): Int =
        filteredItems.indexOfFirst { it is String && it.firstOrNull() == letter }

    /**
     * Any row that is not an Airport is treated as a title.
     */
    override fun getItemViewType(position: Int) =
        if (filteredItems[position] is Airport) TYPE_AIRPORT else TYPE_TITLE

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            TYPE_AIRPORT -> {
                holder as AirportHolder
                val airport = filteredItems[position] as Airport
                holder.binding.apply {
                    // Code then name, e.g. iata XYZ with name Central gives "XYZ - Central", with
                    // the city on the line below.
                    title.text = String.format("%s - %s", airport.iata, airport.name)
                    subtitle.text = airport.city
                    icon.setImageResource(R.drawable.ic_plane)
                    // The click listener is rebound whenever a holder is reused, so it refers to
                    // the airport now in that row.
                    root.onClick { onAirportSelectedListener.onAirportSelected(airport.run { AirportUiModel(iata, name, city, country, timeZone) }) }
                }
            }
            else -> {
                holder as TitleHolder
                val token = filteredItems[position] as String
                holder.binding.root.apply {
                    text = token
                    markAsHeading()
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_AIRPORT -> AirportHolder(
                ItemHotspotBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
            else -> TitleHolder(ItemHotspotListTitleBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }
    }

    internal inner class AirportHolder(
        val binding: ItemHotspotBinding
    ) : RecyclerView.ViewHolder(binding.root)

    private inner class AirportFilter : Filter() {

        override fun performFiltering(constraint: CharSequence?): FilterResults {
            val filterResults = FilterResults()
            // Filtering a copy lets updateAirports change the list while this runs.
            val source = synchronized(items) { items.toList() }

            // A null or empty query falls through and returns the unfiltered copy. Uppercasing
            // with the root locale makes matching case-insensitive whatever the device language.
            constraint?.toString()?.uppercase(Locale.ROOT)?.let { token ->
                if (token.isNotEmpty()) {
                    val enhancedItems = mutableListOf<Any>()
                    source.forEach { item ->
                        when (item) {
                            is String -> {
                                // A title right after another title means the earlier section kept
                                // no airports, so it is replaced. Example: ["A", a1, "B", b1]
                                // where only b1 matches gives "A", then "B" replaces it, then b1,
                                // ending as ["B", b1].
                                if (enhancedItems.isNotEmpty() && enhancedItems.last() is String) {
                                    enhancedItems.removeAt(enhancedItems.size - 1)
                                }
                                enhancedItems.add(item)
                            }
                            is Airport -> {
                                // An airport matches when its IATA code, city or name contains the
                                // token; country is not searched.
                                val attributes = listOf(item.iata, item.city, item.name)
                                val inFilter = attributes.any { it.uppercase(Locale.ROOT).contains(token) }
                                if (inFilter) {
                                    enhancedItems.add(item)
                                }
                            }
                        }
                    }

                    // Remove a trailing title that has no airports under it
                    if (enhancedItems.isNotEmpty() && enhancedItems.last() is String) {
                        enhancedItems.removeAt(enhancedItems.size - 1)
                    }

                    filterResults.values = enhancedItems
                    filterResults.count = enhancedItems.size

                    return filterResults
                }
            }
            filterResults.values = source
            filterResults.count = source.size

            return filterResults
        }

        override fun publishResults(constraint: CharSequence, results: FilterResults) {
            filteredItems.clear()
            // Null values leave the list empty; the cast expects performFiltering to store a List.
            results.values?.let { filteredItems.addAll(it as List<Any>) }
            // The whole list is redrawn because filtering can change any position.
            notifyDataSetChanged()
        }
    }

    internal inner class TitleHolder(val binding: ItemHotspotListTitleBinding) : RecyclerView.ViewHolder(binding.root)

    interface OnAirportSelectedListener {
        fun onAirportSelected(airport: AirportUiModel)
    }

    override fun getFilter(): Filter {
        return airportFilter
    }

    companion object {
        /**
         * Title and airport rows use different layouts and holders, chosen in onCreateViewHolder
         * by these values.
         */
        private const val TYPE_TITLE = 0
        private const val TYPE_AIRPORT = 1
    }
}
