/*
 * Shows a flight form for departure and arrival date, time, airport, terminal and gate, plus
 * flight number and seat, and lets the host read it back as a FlightUiModel. Date, time and
 * airport fields cannot be typed into; they open a date picker, a time picker or the airport list
 * activity. The setDateField, setTimeField and setAirportField methods are the single path that
 * both writes a field's display text and stores its raw parts in private fields. getTravel
 * rebuilds the model from those stored parts plus the text of the free fields. When the "TRAVEL"
 * argument holds a flight, onViewCreated fills every field through the same setters and then
 * disables the whole form.
 */
package com.lanteren.android.presentation.screen.connectivity.travel.form

import android.app.Activity
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.InputType
import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment
import com.google.android.material.textfield.TextInputLayout
import com.lanteren.android.R
import com.lanteren.android.presentation.databinding.FragmentFlightFormBinding
import com.lanteren.android.presentation.extensions.addAfterTextChangedListener
import com.lanteren.android.presentation.extensions.getTrimmedString
import com.lanteren.android.presentation.extensions.hide
import com.lanteren.android.presentation.extensions.onClick
import com.lanteren.android.presentation.extensions.viewBinding
import com.lanteren.android.presentation.lifecycleaware.BottomBarHandling
import com.lanteren.android.presentation.lifecycleaware.SystemBarsHandling
import com.lanteren.android.presentation.screen.connectivity.travel.FlightAirportUiModel
import com.lanteren.android.presentation.screen.connectivity.travel.FlightUiModel
import com.lanteren.android.presentation.screen.connectivity.travel.airport.AirportListActivity
import com.lanteren.android.presentation.screen.connectivity.travel.airport.AirportUiModel
import com.lanteren.android.presentation.utils.DateTimeUtils
import com.lanteren.foundation.resources.phrase.CoreR
import java.util.Calendar
import java.util.GregorianCalendar

/**
 * Implements the TravelForm contract, so a host checks isValid, then reads getTravel, and can lock
 * the inputs with setFormEnabled.
 */
internal class FlightFormFragment : Fragment(R.layout.fragment_flight_form), TravelForm<FlightUiModel> {
    private val binding by viewBinding(FragmentFlightFormBinding::bind)

    /**
     * Airport IATA code and city are kept apart from the field's "iata - city" display text, so
     * getTravel never parses text back.
     */
    private var departureIata: String? = null
    private var departureCity: String? = null
    private var arrivalIata: String? = null
    private var arrivalCity: String? = null
    /**
     * Date parts as the pickers and Calendar use them, so the month is zero-based: 0 is January
     * and 11 is December.
     */
    private var departureYear: Int? = null
    private var departureMonth: Int? = null
    private var departureDay: Int? = null
    private var arrivalYear: Int? = null
    private var arrivalMonth: Int? = null
    private var arrivalDay: Int? = null
    /**
     * Hours are 0 to 23, matching the 24-hour time picker and Calendar.HOUR_OF_DAY.
     */
    private var departureHourOfDay: Int? = null
    private var departureMinute: Int? = null
    private var arrivalHourOfDay: Int? = null
    private var arrivalMinute: Int? = null
    /**
     * There is no input for the booking reference; it is set only from the "TRAVEL" argument and
     * passed through unchanged by getTravel.
     */
    private var bookingReference: String? = null

    /**
     * Each !! throws a NullPointerException if its part was never set. In this file the date and
     * hour fields get text only through setDateField and setTimeField, which also store these
     * parts, so once isValid has passed, all ten parts are present.
     */
    override fun getTravel(): FlightUiModel {
            // The calendar uses the default time zone, and seconds and milliseconds are zero. For
            // example, year Y, month 2, day 5, hour 14, minute 30 gives 14:30 on the 5th of March
            // of year Y.
            val calendarDeparture = GregorianCalendar(
                departureYear!!,
                departureMonth!!,
                departureDay!!,
                departureHourOfDay!!,
                departureMinute!!
            )
            val calendarArrival = GregorianCalendar(
                arrivalYear!!,
                arrivalMonth!!,
                arrivalDay!!,
                arrivalHourOfDay!!,
                arrivalMinute!!
            )
            // Terminal, gate, flight number and seat are taken as typed. A blank field yields an
            // empty string, never null. The IATA code and city may be null if no airport was
            // chosen.
            return binding.run {
                FlightUiModel(
                    booking = bookingReference,
                    departure = FlightAirportUiModel(
                        iata = departureIata,
                        city = departureCity,
                        time = calendarDeparture.time,
                        terminal = departureTerminal.text.toString(),
                        gate = departureGate.text.toString()
                    ),
                    arrival = FlightAirportUiModel(
                        iata = arrivalIata,
                        city = arrivalCity,
                        time = calendarArrival.time,
                        terminal = arrivalTerminal.text.toString(),
                        gate = arrivalGate.text.toString()
                    ),
                    flightCode = flightReference.text.toString(),
                    seat = seatReference.text.toString()
                )
            }
        }

    override fun isValid(): Boolean {
        binding.run {
            // Every field is validated so that each one shows its own error
            var valid = validateField(departureDate, departureDateLayout)
            // The validateField call sits to the left of && so it always runs; with valid on the
            // left, a false value would short-circuit and skip the remaining checks.
            valid = validateField(departureHour, departureHourLayout) && valid
            valid = validateField(departureAirport, departureAirportLayout) && valid
            valid = validateField(arrivalDate, arrivalDateLayout) && valid
            valid = validateField(arrivalHour, arrivalHourLayout) && valid
            valid = validateField(arrivalAirport, arrivalAirportLayout) && valid
            // Terminals, gates and seat are not checked, so they are optional; the seven checked
            // fields are exactly those given hints in onViewCreated.
            return validateField(flightReference, flightReferenceLayout) && valid
        }
    }

    /**
     * isBlank treats whitespace-only text as empty. A passing field has its previous error
     * cleared, so each isValid call resets every error it checks.
     */
    private fun validateField(field: EditText, layout: TextInputLayout): Boolean {
        return if (field.text.isBlank()) {
            layout.error = getString(CoreR.string.required_field)
            false
        } else {
            layout.error = null
            true
        }
    }

    /**
     * The stored values and text are kept; only interaction is toggled for all twelve inputs.
     */
    override fun setFormEnabled(enabled: Boolean) {
        binding.run {
            departureDate.isEnabled = enabled
            departureHour.isEnabled = enabled
            departureAirport.isEnabled = enabled
            departureTerminal.isEnabled = enabled
            departureGate.isEnabled = enabled
            arrivalDate.isEnabled = enabled
            arrivalHour.isEnabled = enabled
            arrivalAirport.isEnabled = enabled
            arrivalTerminal.isEnabled = enabled
            arrivalGate.isEnabled = enabled
            flightReference.isEnabled = enabled
            seatReference.isEnabled = enabled
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both helpers take the fragment itself, so they can follow its lifecycle; here the bottom
        // bar is hidden without animation.
        SystemBarsHandling(this, SystemBarsHandling.SystemBarsConfig())
        BottomBarHandling(this, BottomBarHandling.BottomBarConfig.GONE_NO_ANIM)

        binding.flightDepartureTitle.hide()
        binding.flightArrivalTitle.hide()
        binding.flightInfoTitle.hide()

        // Hints are set only on the seven required fields.
        binding.departureDateLayout.hint = context?.let { it.getTrimmedString(CoreR.string.travel_date) }
        binding.departureHourLayout.hint = context?.let { it.getTrimmedString(CoreR.string.travel_hour) }
        binding.departureAirportLayout.hint = context?.let { it.getTrimmedString(CoreR.string.travel_airport) }

        binding.arrivalDateLayout.hint = context?.let { it.getTrimmedString(CoreR.string.travel_date) }
        binding.arrivalHourLayout.hint = context?.let { it.getTrimmedString(CoreR.string.travel_hour) }
        binding.arrivalAirportLayout.hint = context?.let { it.getTrimmedString(CoreR.string.travel_airport) }

        binding.flightReferenceLayout.hint = context?.let { it.getTrimmedString(CoreR.string.flight_number) }

        binding.departureDate.run {
            // TYPE_NULL keeps the soft keyboard from opening. The picker opens on focus as well as
            // on click, so reaching the field by focus alone also brings it up.
            inputType = InputType.TYPE_NULL
            onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                if (hasFocus) showDatePicker(binding.departureDate)
            }
            onClick { showDatePicker(binding.departureDate) }
        }

        binding.departureHour.run {
            inputType = InputType.TYPE_NULL
            onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                if (hasFocus) showTimePicker(binding.departureHour)
            }
            onClick { showTimePicker(binding.departureHour) }
        }

        binding.arrivalDate.run {
            inputType = InputType.TYPE_NULL
            onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                if (hasFocus) showDatePicker(binding.arrivalDate)
            }
            onClick { showDatePicker(binding.arrivalDate) }
        }

        binding.arrivalHour.run {
            inputType = InputType.TYPE_NULL
            onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                if (hasFocus) showTimePicker(binding.arrivalHour)
            }
            onClick { showTimePicker(binding.arrivalHour) }
        }

        // The input type is not changed here; the field's value comes from the airport list,
        // delivered to onActivityResult under the matching request code.
        binding.departureAirport.run {
            onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                if (hasFocus) openAirportList(REQUEST_CODE_DEPARTURE)
            }
            onClick { openAirportList(REQUEST_CODE_DEPARTURE) }
        }

        binding.arrivalAirport.run {
            onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                if (hasFocus) openAirportList(REQUEST_CODE_ARRIVAL)
            }
            onClick { openAirportList(REQUEST_CODE_ARRIVAL) }
        }

        // Only the flight number clears its error while the user types; the other required fields
        // change through pickers and lose their error on the next isValid call.
        binding.flightReference.addAfterTextChangedListener {
            binding.flightReferenceLayout.error = null
        }

        // The "TRAVEL" key matches newInstance. From API 33 the typed getParcelable is used, and
        // older versions cast the untyped result. Any other type yields null, which leaves the
        // form empty and enabled.
        arguments?.let { args ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                args.getParcelable("TRAVEL", FlightUiModel::class.java)
            } else {
                args.getParcelable<Parcelable>("TRAVEL") as? FlightUiModel
            }
        }?.let { flight ->
            bookingReference = flight.booking
            // The stored time is split back into year, month, day, hour and minute in the default
            // time zone and passed through the same setters the pickers use, so the stored parts
            // and the text stay in step.
            flight.departure?.time?.let { date ->
                GregorianCalendar().also { calendar -> calendar.time = date }.let { calendar ->
                    setDateField(binding.departureDate, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH))
                    setTimeField(binding.departureHour, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE))
                }
            }
            // The airport goes through setAirportField exactly as a pick from the list would.
            setAirportField(binding.departureAirport, flight.departure?.iata, flight.departure?.city)
            binding.departureTerminal.setText(flight.departure?.terminal)
            binding.departureGate.setText(flight.departure?.gate)

            flight.arrival?.time?.let { date ->
                GregorianCalendar().also { calendar -> calendar.time = date }.let { calendar ->
                    setDateField(binding.arrivalDate, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH))
                    setTimeField(binding.arrivalHour, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE))
                }
            }
            setAirportField(binding.arrivalAirport, flight.arrival?.iata, flight.arrival?.city)
            binding.arrivalTerminal.setText(flight.arrival?.terminal)
            binding.arrivalGate.setText(flight.arrival?.gate)

            // Spaces are removed from the flight code, so "AB 123" is shown as "AB123".
            binding.flightReference.setText(flight.flightCode?.replace(" ", ""))
            binding.seatReference.setText(flight.seat)

            // A prefilled flight is shown read-only.
            setFormEnabled(false)
        }
    }

    /**
     * Does nothing while the fragment has no context.
     */
    fun showDatePicker(input: EditText) {
        context?.let { context ->
            DatePickerDialog(
                context,
                DatePickerDialog.OnDateSetListener { _, year, month, dayOfMonth -> setDateField(input, year, month, dayOfMonth) },
                when {
                    // The stored date is offered only when all three of its parts are set;
                    // otherwise the dialog opens on today. If the departure parts are incomplete,
                    // the arrival branch cannot match a departure input, so it falls through to
                    // else.
                    input == binding.departureDate && departureYear != null && departureMonth != null && departureDay != null -> departureYear!!
                    input == binding.arrivalDate && arrivalYear != null && arrivalMonth != null && arrivalDay != null -> arrivalYear!!
                    else -> GregorianCalendar().get(Calendar.YEAR)
                },
                when {
                    input == binding.departureDate && departureYear != null && departureMonth != null && departureDay != null -> departureMonth!!
                    input == binding.arrivalDate && arrivalYear != null && arrivalMonth != null && arrivalDay != null -> arrivalMonth!!
                    else -> GregorianCalendar().get(Calendar.MONTH)
                },
                when {
                    input == binding.departureDate && departureYear != null && departureMonth != null && departureDay != null -> departureDay!!
                    input == binding.arrivalDate && arrivalYear != null && arrivalMonth != null && arrivalDay != null -> arrivalDay!!
                    else -> GregorianCalendar().get(Calendar.DAY_OF_MONTH)
                }
            ).apply {
                // The minimum is one second before the dialog opens, so days before today cannot
                // be selected but today can.
                datePicker.minDate = System.currentTimeMillis() - 1000
            }.show()
        }
    }

    /**
     * Only the two date fields store parts; any other EditText passed here just receives the
     * formatted text.
     */
    fun setDateField(input: EditText, year: Int, month: Int, dayOfMonth: Int) {
        if (input == binding.departureDate) {
            departureYear = year
            departureMonth = month
            departureDay = dayOfMonth
        } else if (input == binding.arrivalDate) {
            arrivalYear = year
            arrivalMonth = month
            arrivalDay = dayOfMonth
        }

        // Built at midnight of the chosen day, because only the date is formatted.
        val calendar = GregorianCalendar(year, month, dayOfMonth)
        input.setText(DateTimeUtils.formatDateLong(calendar.time, requireContext()))
    }

    fun showTimePicker(input: EditText) {
        // The final true opens the picker in 24-hour mode. The initial hour and minute are the
        // stored ones when both are set; otherwise they come from the current time.
        TimePickerDialog(
            context,
            TimePickerDialog.OnTimeSetListener { _, hourOfDay, minute -> setTimeField(input, hourOfDay, minute) },
            when {
                input == binding.departureHour && departureHourOfDay != null && departureMinute != null -> departureHourOfDay!!
                input == binding.arrivalHour && arrivalHourOfDay != null && arrivalMinute != null -> arrivalHourOfDay!!
                else -> GregorianCalendar().get(Calendar.HOUR_OF_DAY)
            },
            when {
                input == binding.departureHour && departureHourOfDay != null && departureMinute != null -> departureMinute!!
                input == binding.arrivalHour && arrivalHourOfDay != null && arrivalMinute != null -> arrivalMinute!!
                else -> GregorianCalendar().get(Calendar.MINUTE)
            },
            true
        ).show()
    }

    /**
     * Only the two hour fields store parts; any other EditText passed here only gets the formatted
     * text.
     */
    fun setTimeField(input: EditText, hourOfDay: Int, minute: Int) {
        if (input == binding.departureHour) {
            departureHourOfDay = hourOfDay
            departureMinute = minute
        } else if (input == binding.arrivalHour) {
            arrivalHourOfDay = hourOfDay
            arrivalMinute = minute
        }

        // The calendar starts at the current moment, and only the hour and minute are replaced.
        // The date and seconds shown to the formatter therefore come from now, not from the date
        // field.
        val calendar = GregorianCalendar()
        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay)
        calendar.set(Calendar.MINUTE, minute)
        input.setText(DateTimeUtils.formatDateRange(calendar.time, requireContext()))
    }

    /**
     * The request code is the only thing that tells onActivityResult whether the chosen airport is
     * the departure or the arrival.
     */
    fun openAirportList(requestCode: Int) {
        startActivityForResult(Intent(requireContext(), AirportListActivity::class.java), requestCode)
    }

    private fun setAirportField(input: EditText, iata: String?, city: String?) {
        // Text is built before the fields are stored. For iata "XYZ" and city "Town", the text
        // reads "XYZ - Town".
        input.setText("$iata - $city")
        if (input == binding.departureAirport) {
            departureIata = iata
            departureCity = city
        } else if (input == binding.arrivalAirport) {
            arrivalIata = iata
            arrivalCity = city
        }
    }

    /**
     * Only RESULT_OK is handled, so a cancelled airport list leaves the field and stored values as
     * they were. The "SELECTED_AIRPORT" extra is read with the typed API from 33 and a cast below
     * it.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE_DEPARTURE) {
                val airport = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    data?.getParcelableExtra("SELECTED_AIRPORT", AirportUiModel::class.java)
                } else {
                    data?.getParcelableExtra<Parcelable>("SELECTED_AIRPORT") as? AirportUiModel
                }
                // A missing or wrongly typed extra gives a null airport, and null is then passed
                // for both the code and the city.
                setAirportField(binding.departureAirport, airport?.iata, airport?.city)
            } else if (requestCode == REQUEST_CODE_ARRIVAL) {
                val airport = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    data?.getParcelableExtra("SELECTED_AIRPORT", AirportUiModel::class.java)
                } else {
                    data?.getParcelableExtra<Parcelable>("SELECTED_AIRPORT") as? AirportUiModel
                }
                setAirportField(binding.arrivalAirport, airport?.iata, airport?.city)
            }
        }
    }

    companion object {
        /**
         * The simple class name, usable as a tag for this fragment.
         */
        val TAG: String = FlightFormFragment::class.java.simpleName

        // The form opens filled with the given travel, read back from the "TRAVEL" argument.
        fun newInstance(travel: FlightUiModel) = FlightFormFragment().apply {
            arguments = Bundle().apply { putParcelable("TRAVEL", travel) }
        }

        /**
         * These two codes only need to differ from each other, and from any other request this
         * fragment starts, for onActivityResult to route results correctly.
         */
        private const val REQUEST_CODE_DEPARTURE = 7896
        private const val REQUEST_CODE_ARRIVAL = 7897
    }
}
