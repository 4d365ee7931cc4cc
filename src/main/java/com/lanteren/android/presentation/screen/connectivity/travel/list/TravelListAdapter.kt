/*
 * Shows a list of travels in a RecyclerView, with an optional header row that shifts every travel
 * one position down. Each position maps to a view type from the travel's TravelType. Three holders
 * share one row layout, and a fourth holder serves the header. Each travel holder fills the title,
 * subtitle and two date rows from its own Travel subclass, then styles the row by its adapter
 * position through applyRowStyle. Callers fill the public travels list directly, and nothing in
 * this class calls a notify method.
 */
package com.lanteren.android.presentation.screen.connectivity.travel.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.lanteren.android.R
import com.lanteren.android.presentation.databinding.ItemTravelBinding
import com.lanteren.android.presentation.databinding.ItemTravelHeaderBinding
import com.lanteren.android.presentation.extensions.gone
import com.lanteren.android.presentation.extensions.setClickCallback
import com.lanteren.android.presentation.utils.DateTimeUtils
import com.lanteren.foundation.model.domain.model.connectivity.travel.Flight
import com.lanteren.foundation.model.domain.model.connectivity.travel.Hotel
import com.lanteren.foundation.model.domain.model.connectivity.travel.Train
import com.lanteren.foundation.model.domain.model.connectivity.travel.Travel
import com.lanteren.foundation.model.domain.model.connectivity.travel.TravelType
import com.lanteren.foundation.resources.phrase.CoreR

/**
 * Travels list adapter
 *
 * @param hasHeader Set to true shows a header item at the beginning of the list
 * @param onTravelClick Travel onclick listener
 */
internal class TravelListAdapter(
    val hasHeader: Boolean = false,
    private val onTravelClick: (Travel) -> Unit
): RecyclerView.Adapter<TravelListAdapter.AbstractViewHolder>(){

    /**
     * Holds only travels, never the header, so when hasHeader is true the travel for adapter
     * position p is travels[p - 1].
     */
    val travels = ArrayList<Travel>()

    override fun getItemCount(): Int {
        // Adds one row for the header: three travels with a header give 4 rows and without it 3;
        // an empty list with a header still shows the header row.
        return travels.size + (if (hasHeader) 1 else DEFAULT_VALUE)
    }

    override fun getItemViewType(position: Int):Int {
        // Position 0 is the header only when hasHeader is true; otherwise the position is shifted
        // back, so with a header position 2 reads travels[1].
        return if(hasHeader && position == 0){
            VIEW_TYPE_HEADER
        } else {
            val pos = if(hasHeader) position -1 else position
            // The when over TravelType has no else branch, so every travel type maps to exactly
            // one view type.
            when (travels[pos].type) {
                TravelType.FLIGHT -> VIEW_TYPE_FLIGHT
                TravelType.TRAIN -> VIEW_TYPE_TRAIN
                TravelType.HOTEL -> VIEW_TYPE_HOTEL
            }
        }
    }

    /**
     * Applies the same header shift as getItemViewType, so the travel handed to bind matches the
     * holder created for that position.
     */
    override fun onBindViewHolder(holder: AbstractViewHolder, position: Int) {
        // The header row has no travel attached
        holder.bind(
            if (hasHeader && position == 0) null
            else travels[if(hasHeader) position -1 else position]
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int):AbstractViewHolder {
        // Any view type not matched below, VIEW_TYPE_HEADER included, builds a header holder; the
        // three travel holders share ItemTravelBinding and differ only in bind.
        return when(viewType) {
            VIEW_TYPE_FLIGHT -> FlightViewHolder(
                ItemTravelBinding.inflate(LayoutInflater.from(parent.context), parent)
            )
            VIEW_TYPE_TRAIN -> TrainViewHolder(
                ItemTravelBinding.inflate(LayoutInflater.from(parent.context), parent)
            )
            VIEW_TYPE_HOTEL -> HotelViewHolder(
                ItemTravelBinding.inflate(LayoutInflater.from(parent.context), parent)
            )

            else -> {
                // Inflated with attachToParent false because RecyclerView attaches item views
                // itself.
                HeaderViewHolder(
                    ItemTravelHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                )
            }

        }
    }

    /**
     * Declared inner so holders can read the adapter's hasHeader, travels and onTravelClick; bind
     * receives null for the header row.
     */
    abstract inner class AbstractViewHolder(itemView: View):RecyclerView.ViewHolder(itemView) {
        abstract fun bind(travel: Travel?)

        /**
         * Branches are tried in order. With a header, position 1 is the first travel and gets the
         * vvn background, and every other row gets the pale style; without a header, position 0
         * gets vvn and the rest white. The first branch must stay above the plain hasHeader
         * branch, or the first travel would take the pale style.
         */
        fun applyRowStyle(binding: ItemTravelBinding){
            when {
                hasHeader && bindingAdapterPosition == 1 -> {
                    itemView.setBackgroundResource(R.drawable.background_radius_8dp_vvn)
                    binding.separationLine.setImageResource(R.drawable.divider_travel_white_white)
                }
                hasHeader -> {
                    itemView.setBackgroundResource(R.drawable.background_radius_8dp_pale)
                    binding.separationLine.setImageResource(R.drawable.divider_travel_white_pinkish)

                }
                bindingAdapterPosition == 0 -> {
                    itemView.setBackgroundResource(R.drawable.background_radius_8dp_vvn)
                    binding.separationLine.setImageResource(R.drawable.divider_travel_off_white_white)
                }
                else -> {
                    itemView.setBackgroundResource(R.drawable.background_radius_8dp_white)
                    binding.separationLine.setImageResource(R.drawable.divider_travel_off_white_pinkish)
                }
            }
        }
    }

    inner class FlightViewHolder(val binding: ItemTravelBinding): AbstractViewHolder(binding.root) {

        init{
            // Looks up the travel by the holder's adapter position at click time; getOrNull yields
            // null for NO_POSITION (-1) or an index past the end, and the click is then ignored.
            binding.root.setClickCallback {
                travels.getOrNull(bindingAdapterPosition)?.let(onTravelClick)
            }
        }
        /**
         * The plane icon is set for any input; the fields and the row style are applied only when
         * the travel is a Flight.
         */
        override fun bind(travel: Travel?) {
            val context = binding.root.context
            binding.run {
                type.apply {
                    setImageResource(R.drawable.ic_flight)
                    contentDescription = context.getString (CoreR.string.plane)
                }
                if(travel is Flight) {
                    val flight = travel as? Flight
                    // The title is the city then the IATA code, so Lyon and LYS give "Lyon - LYS",
                    // and the subtitle is the flight code.
                    flight?.apply {
                        subtitle.text = flightCode
                        // A missing city or IATA code is shown as an empty string.
                        title.text = "%s - %s".format(
                            departure?.city.orEmpty(),
                            departure?.iata.orEmpty()
                        )
                        // Both date rows come from the departure time; when it is null, date1 and
                        // date2 are cleared.
                        departure?.time?.let { flightAirportTime ->
                            date1.apply {
                                // date1 gets the long date and date2 gets formatDateRange of the
                                // same time; each content description puts a spoken label
                                // (departure or hour) before that same text.
                                text = DateTimeUtils.formatDateLong(flightAirportTime, context)
                                contentDescription =
                                    "${context.getString(CoreR.string.departure)} ${
                                        DateTimeUtils.formatDateLong(
                                            flightAirportTime,
                                            context
                                        )
                                    }"
                            }
                            date2.apply {
                                text = DateTimeUtils.formatDateRange(flightAirportTime, context)
                                contentDescription = "${context.getString(CoreR.string.hour)} ${
                                    DateTimeUtils.formatDateRange(
                                        flightAirportTime,
                                        context
                                    )
                                }"
                            }
                        } ?: run {
                            // Clearing both text and description keeps a recycled row from showing
                            // the dates of an earlier travel.
                            date1.text = null
                            date1.contentDescription = null
                            date2.text = null
                            date2.contentDescription = null
                        }
                    }
                    // this@run is the binding, not the holder, which is what applyRowStyle
                    // expects.
                    applyRowStyle(this@run)
                }
            }
        }

    }

    inner class HotelViewHolder(val binding: ItemTravelBinding):AbstractViewHolder(binding.root){

        init{
            // Uses the same position-based lookup as FlightViewHolder.
            binding.root.setClickCallback {
                travels.getOrNull(bindingAdapterPosition)?.let(onTravelClick)
            }
        }
        /**
         * The hotel icon is set for any input; the fields and the style are applied only for a
         * Hotel.
         */
        override fun bind(travel: Travel?){
            val context = binding.root.context
            binding.run {
                type.apply {
                    setImageResource(R.drawable.ic_hotel)
                    contentDescription = context.getString (CoreR.string.hotel)
                }
                if(travel is Hotel) {
                    val hotel = travel as? Hotel
                    hotel?.apply {
                        title.text = name
                        // Null when the place or its address is missing, which leaves the subtitle
                        // empty.
                        subtitle.text = place?.address
                        // Check-in and check-out are filled independently, so a hotel with only
                        // one of them fills that date row and clears the other.
                        checkIn?.let {hotelCheckIn ->
                            date1.apply {
                                text = DateTimeUtils.formatDateLong(hotelCheckIn, context)
                                contentDescription = "${context.getString(CoreR.string.check_in)} ${
                                    DateTimeUtils.formatDateLong(
                                        hotelCheckIn,
                                        context
                                    )
                                }"
                            }
                        } ?: run {
                            // Clears only date1; date2 is handled on its own below.
                            date1.text = null
                            date1.contentDescription = null
                        }

                        checkOut?.let {checkOut ->
                            date2.apply {
                                text = DateTimeUtils.formatDateLong(checkOut, context)
                                contentDescription = "${context.getString(CoreR.string.check_out)} ${
                                    DateTimeUtils.formatDateLong(
                                        checkOut,
                                        context
                                    )
                                }"
                            }
                        } ?: run {
                            date2.text = null
                            date2.contentDescription = null
                        }

                        // The date row labels are rewritten on every hotel bind as check-in and
                        // check-out.
                        date1Title.text = context.getString (CoreR.string.check_in)
                        date2Title.text = context.getString(CoreR.string.check_out)
                    }
                    applyRowStyle(this@run)
                }
            }
        }

    }

    inner class TrainViewHolder(val binding: ItemTravelBinding): AbstractViewHolder(binding.root) {

        init{
            // Uses the same position-based lookup as FlightViewHolder.
            binding.root.setClickCallback {
                travels.getOrNull(bindingAdapterPosition)?.let(onTravelClick)
            }
        }
        /**
         * The train icon is set for any input; the fields and the style are applied only for a
         * Train.
         */
        override fun bind(travel: Travel?) {
            binding.run {
                val context = binding.root.context
                type.apply {
                    setImageResource(R.drawable.ic_train)
                    contentDescription = context.getString(CoreR.string.train)
                }
                if(travel is Train) {
                    val train = travel as? Train
                    train?.apply {
                        subtitle.text = trainNumber
                        // The title is the departure city then the station name, with either part
                        // empty when missing, so both missing give " - ".
                        title.text = "%s - %s".format(
                            departureStation?.city.orEmpty(),
                            departureStation?.name.orEmpty()
                        )
                        // As with flights, both date rows come from the departure time and are
                        // cleared when it is null.
                        departureTime?.let { trainDepartureTime ->

                            date1.apply {
                                text = DateTimeUtils.formatDateLong(trainDepartureTime, context)
                                contentDescription =
                                    "${context.getString(CoreR.string.departure)} ${
                                        DateTimeUtils.formatDateLong(
                                            trainDepartureTime,
                                            context
                                        )
                                    }"
                            }
                            date2.apply {
                                // As for flights, date2 formats the same departure time as a
                                // range, with the hour label in its description.
                                text = DateTimeUtils.formatDateRange(trainDepartureTime, context)
                                contentDescription = "${context.getString(CoreR.string.hour)} ${
                                    DateTimeUtils.formatDateRange(
                                        trainDepartureTime,
                                        context
                                    )
                                }"
                            }
                        } ?: run {
                            date1.text = null
                            date1.contentDescription = null
                            date2.text = null
                            date2.contentDescription = null
                        }
                    }
                    applyRowStyle(this@run)
                }
            }
        }

    }

    inner class HeaderViewHolder(val binding: ItemTravelHeaderBinding):AbstractViewHolder(binding.root){
        override fun bind(travel: Travel?){
            // Hides the header text on every bind; the travel argument is ignored and is always
            // null here.
            binding.text.gone()
        }
    }

    companion object{
        /**
         * The number of rows added to the count when there is no header.
         */
        const val DEFAULT_VALUE = 0

        /**
         * The header type also serves as the fallback for any unknown type in onCreateViewHolder.
         */
        private const val VIEW_TYPE_HEADER = 1
        private const val VIEW_TYPE_FLIGHT = 2
        private const val VIEW_TYPE_TRAIN = 3
        private const val VIEW_TYPE_HOTEL = 4
    }
}
