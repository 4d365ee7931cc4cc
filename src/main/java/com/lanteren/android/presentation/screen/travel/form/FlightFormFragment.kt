/*
 * Shows a form for one flight, with a departure and an arrival leg, and turns it into a Travel.
 * Date and hour fields take no typed input. Focus or a tap opens a date picker or a 24-hour time
 * picker, and storeDate or storeTime keeps the result in the fragment's nullable parts and writes
 * it back as formatted text. Airport fields open an airport list for a result instead, which
 * onActivityResult and setAirport handle. isValid flags blank required fields, and getTravel
 * builds the Travel from the stored parts and the free-text fields, so it belongs after a passing
 * isValid. When the arguments hold a Travel, onViewCreated fills the form from it and disables the
 * inputs, and the parts and airports survive recreation through the saved state bundle.
 */
package com.lanteren.android.presentation.screen.travel.form

import android.app.Activity
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import android.widget.EditText
import android.widget.TimePicker

import androidx.fragment.app.Fragment

import com.google.android.material.textfield.TextInputLayout
import com.lanteren.android.R
import com.lanteren.android.presentation.screen.travel.airport.AirportListActivity

import java.util.Calendar
import java.util.GregorianCalendar
import java.util.Locale

import unnamed.Airport
import unnamed.DateFormatter
import unnamed.FlightLeg
import unnamed.TextWatcherHelper
import unnamed.Travel
import unnamed.TravelForm
import unnamed.ViewIds
import unnamed.ViewUtils

/**
 * Acts as the flight variant of TravelForm: a host checks isValid, then calls getTravel, and uses
 * setEnabled to lock or unlock the inputs. Built directly with no arguments it starts empty, while
 * through newInstance it starts filled and read-only.
 */
class FlightFormFragment : Fragment(), TravelForm<Travel> {

    companion object Factory {
        private val TAG: String = FlightFormFragment::class.java.simpleName

        /**
         * Puts the travel in the arguments under "TRAVEL", the key onViewCreated reads to fill and
         * disable the form. Arguments outlive recreation, so the same state is rebuilt when the
         * system recreates the fragment.
         */
        fun newInstance(travel: Travel): FlightFormFragment {
            return FlightFormFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("TRAVEL", travel)
                }
            }
        }

        /**
         * The companion helpers take the fragment explicitly and only forward to its instance
         * methods. Passing the field's own id works because View.findViewById returns the view
         * itself when its id matches, so the lookup yields the field that was handed in.
         */
        private fun openDatePicker(fragment: FlightFormFragment, field: EditText, flightTypeId: Int) {
            fragment.showDatePicker(field.findViewById(flightTypeId))
        }

        private fun openTimePicker(fragment: FlightFormFragment, field: EditText, flightTypeId: Int) {
            fragment.showTimePicker(field.findViewById(flightTypeId))
        }

        /**
         * The click variants look the field up by a fixed id, which is again that field's own id,
         * so a click reaches the same picker as the focus path.
         */
        private fun onDepartureDateClicked(fragment: FlightFormFragment, field: EditText, v: View) {
            fragment.showDatePicker(field.findViewById(ViewIds.departure_date))
        }

        private fun onDepartureHourClicked(fragment: FlightFormFragment, field: EditText, v: View) {
            fragment.showTimePicker(field.findViewById(ViewIds.departure_hour))
        }

        private fun onArrivalDateClicked(fragment: FlightFormFragment, field: EditText, v: View) {
            fragment.showDatePicker(field.findViewById(ViewIds.arrival_date))
        }

        private fun onArrivalHourClicked(fragment: FlightFormFragment, field: EditText, v: View) {
            fragment.showTimePicker(field.findViewById(ViewIds.arrival_hour))
        }

        /**
         * Called from the picker listeners; only the field and the picked values are forwarded to
         * storeDate or storeTime.
         */
        private fun onDateSet(fragment: FlightFormFragment, dateViewId: EditText, view: DatePicker, year: Int, monthOfYear: Int, dayOfMonth: Int) {
            fragment.storeDate(dateViewId, year, monthOfYear, dayOfMonth)
        }

        private fun onTimeSet(fragment: FlightFormFragment, hourViewId: EditText, view: TimePicker, hourOfDay: Int, minute: Int) {
            fragment.storeTime(hourViewId, hourOfDay, minute)
        }
    }

    /**
     * Airport code and name for each leg, written only by setAirport and restored from the
     * "AIRPORTS" entry. getTravel passes them into the FlightLeg as they are, and they are null
     * when no airport was chosen.
     */
    private var departureAirportCode: String? = null

    private var departureAirportName: String? = null

    private var arrivalAirportCode: String? = null

    private var arrivalAirportName: String? = null

    /**
     * Picked date and time parts per leg, null until a picker, bindTravel or a restored state sets
     * them. Months are zero-based as in Calendar and DatePicker, so March is stored as 2, and
     * hours run from 0 to 23.
     */
    private var departureYear: Int? = null

    private var departureMonth: Int? = null

    private var departureDay: Int? = null

    private var departureHour: Int? = null

    private var departureMinute: Int? = null

    private var arrivalYear: Int? = null

    private var arrivalMonth: Int? = null

    private var arrivalDay: Int? = null

    private var arrivalHour: Int? = null

    private var arrivalMinute: Int? = null

    /**
     * Set only by bindTravel, so a form that was not filled from a Travel hands null to the Travel
     * it builds.
     */
    private var travelId: String? = null

    // Looks a view up in the fragment's layout; yields null while the view is not created.
    @Suppress("UNCHECKED_CAST")
    private fun <T : View> findViewById(id: Int): T = view?.findViewById<T>(id) as T

    /**
     * Nobody types into the airport fields: reaching one opens the airport list, and
     * onActivityResult routes the result back by request code.
     */
    private fun setupAirportFields() {
        val fragment = this
        // 7896 is the request code of the departure airport search, 7897 the arrival one
        this.findViewById<EditText>(ViewIds.departure_airport).setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                // Skips the search when accessibility focus lands on the field, so a screen reader
                // moving over it does not launch the list. isAccessibilityFocused exists only from
                // Lollipop on, so older versions launch on every focus gain.
                if (!(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && v.isAccessibilityFocused)) {
                    fragment.startAirportSearch(7896)

                }
            }
        }
        // The click listener covers taps on a field that already has focus, where no focus change
        // fires.
        this.findViewById<EditText>(ViewIds.departure_airport).setOnClickListener { v ->
            fragment.startAirportSearch(7896)
        }
        this.findViewById<EditText>(ViewIds.arrival_airport).setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                if (!(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && v.isAccessibilityFocused)) {
                    fragment.startAirportSearch(7897)

                }
            }
        }
        this.findViewById<EditText>(ViewIds.arrival_airport).setOnClickListener { v ->
            fragment.startAirportSearch(7897)
        }
    }

    /**
     * Every date and time part is set only through storeDate and storeTime, which also fill the
     * matching field's text, or comes back with that text when the fragment is recreated. So these
     * non-null assertions hold once isValid has passed for the date and hour fields, and throw
     * otherwise.
     */
    override fun getTravel(): Travel {
        // This constructor takes a zero-based month and sets seconds and milliseconds to zero. The
        // calendar uses the device's default time zone, so the Date holds the picked wall-clock
        // time in that zone.
        val departure = GregorianCalendar(
            departureYear!!,
            departureMonth!!,
            departureDay!!,
            departureHour!!,
            departureMinute!!
        )

        val arrival = GregorianCalendar(
            arrivalYear!!,
            arrivalMonth!!,
            arrivalDay!!,
            arrivalHour!!,
            arrivalMinute!!
        )

        // Terminal, gate, reference and number come straight from the field text, so an untouched
        // optional field gives an empty string, not null.
        return Travel(
            travelId,
            FlightLeg(
                departureAirportCode,
                departureAirportName,
                departure.time,
                this.findViewById<EditText>(ViewIds.departure_terminal).text.toString(),
                this.findViewById<EditText>(ViewIds.departure_gate).text.toString()
            ),
            FlightLeg(
                arrivalAirportCode,
                arrivalAirportName,
                arrival.time,
                this.findViewById<EditText>(ViewIds.arrival_terminal).text.toString(),
                this.findViewById<EditText>(ViewIds.arrival_gate).text.toString()
            ),
            this.findViewById<EditText>(ViewIds.flight_reference).text.toString(),
            this.findViewById<EditText>(ViewIds.flight_number).text.toString()
        )
    }

    /**
     * Each validateField call sits left of && so it runs even after an earlier field failed. With
     * valid on the left, a blank departure date would skip every later check and leave those
     * fields' error messages unset. The seven fields checked here are the ones setupHints marks
     * with an asterisk.
     */
    override fun isValid(): Boolean {
        var valid = true
        valid = validateField(
            this.findViewById<EditText>(ViewIds.departure_date),
            this.findViewById<TextInputLayout>(ViewIds.departure_date_layout)
        ) && valid
        valid = validateField(
            this.findViewById<EditText>(ViewIds.departure_hour),
            this.findViewById<TextInputLayout>(ViewIds.departure_hour_layout)
        ) && valid
        valid = validateField(
            this.findViewById<EditText>(ViewIds.departure_airport),
            this.findViewById<TextInputLayout>(ViewIds.departure_airport_layout)
        ) && valid
        valid = validateField(
            this.findViewById<EditText>(ViewIds.arrival_date),
            this.findViewById<TextInputLayout>(ViewIds.arrival_date_layout)
        ) && valid
        valid = validateField(
            this.findViewById<EditText>(ViewIds.arrival_hour),
            this.findViewById<TextInputLayout>(ViewIds.arrival_hour_layout)
        ) && valid
        valid = validateField(
            this.findViewById<EditText>(ViewIds.arrival_airport),
            this.findViewById<TextInputLayout>(ViewIds.arrival_airport_layout)
        ) && valid
        valid = validateField(
            this.findViewById<EditText>(ViewIds.flight_reference),
            this.findViewById<TextInputLayout>(ViewIds.flight_reference_layout)
        ) && valid
        return valid
    }

    private fun validateField(field: EditText, fieldLayout: TextInputLayout): Boolean {
        // isBlank treats text made only of spaces as empty. Clearing the error on success removes
        // a message left by an earlier failed check.
        return if (field.text.isBlank()) {
            fieldLayout.error = getString(R.string.required_field)
            false
        } else {
            fieldLayout.error = null
            true
        }
    }

    /**
     * Covers twelve inputs: the seven required ones plus the terminal, gate and flight number
     * fields. onViewCreated calls it with false after filling the form from a Travel.
     */
    override fun setEnabled(enabled: Boolean) {
        this.findViewById<EditText>(ViewIds.departure_date).isEnabled = enabled
        this.findViewById<EditText>(ViewIds.departure_hour).isEnabled = enabled
        this.findViewById<EditText>(ViewIds.departure_airport).isEnabled = enabled
        this.findViewById<EditText>(ViewIds.arrival_date).isEnabled = enabled
        this.findViewById<EditText>(ViewIds.arrival_hour).isEnabled = enabled
        this.findViewById<EditText>(ViewIds.arrival_airport).isEnabled = enabled
        this.findViewById<EditText>(ViewIds.flight_reference).isEnabled = enabled
        this.findViewById<EditText>(ViewIds.departure_terminal).isEnabled = enabled
        this.findViewById<EditText>(ViewIds.departure_gate).isEnabled = enabled
        this.findViewById<EditText>(ViewIds.arrival_terminal).isEnabled = enabled
        this.findViewById<EditText>(ViewIds.arrival_gate).isEnabled = enabled
        this.findViewById<EditText>(ViewIds.flight_number).isEnabled = enabled
    }

    /**
     * The asterisk appended to each hint marks exactly the fields that isValid requires.
     */
    private fun setupHints() {
        //Departure
        this.findViewById<TextInputLayout>(ViewIds.departure_date_layout).hint = this.getString(R.string.travel_date) + "*"
        this.findViewById<TextInputLayout>(ViewIds.departure_hour_layout).hint = this.getString(R.string.travel_hour) + "*"
        this.findViewById<TextInputLayout>(ViewIds.departure_airport_layout).hint = this.getString(R.string.travel_airport) + "*"

        //Arrival
        this.findViewById<TextInputLayout>(ViewIds.arrival_date_layout).hint = this.getString(R.string.travel_date) + "*"
        this.findViewById<TextInputLayout>(ViewIds.arrival_hour_layout).hint = this.getString(R.string.travel_hour) + "*"
        this.findViewById<TextInputLayout>(ViewIds.arrival_airport_layout).hint = this.getString(R.string.travel_airport) + "*"

        this.findViewById<TextInputLayout>(ViewIds.flight_reference_layout).hint = this.getString(R.string.flight_number) + "*"
    }

    private fun setupDateAndTimeFields() {

        //Departure
        this.findViewById<EditText>(ViewIds.departure_date).run {
            // TYPE_NULL asks for no text input method, so the field is meant to be filled through
            // the pickers, whose storeDate and storeTime keep the text in step with the stored
            // parts.
            inputType = InputType.TYPE_NULL
            // Both focus and click open the picker; the click covers taps while the field already
            // holds focus, when no focus change fires.
            onFocusAction {
                openDatePicker(this@FlightFormFragment, this, ViewIds.departure_date)
            }
            setOnClickListener {
                onDepartureDateClicked(this@FlightFormFragment, this, it)
            }
        }
        this.findViewById<EditText>(ViewIds.departure_hour).run {
            inputType = InputType.TYPE_NULL
            onFocusAction {
                openTimePicker(this@FlightFormFragment, this, ViewIds.departure_hour)
            }
            setOnClickListener {
                onDepartureHourClicked(this@FlightFormFragment, this, it)
            }
        }

        //Arrival
        this.findViewById<EditText>(ViewIds.arrival_date).run {
            inputType = InputType.TYPE_NULL
            onFocusAction {
                openDatePicker(this@FlightFormFragment, this, ViewIds.arrival_date)
            }
            setOnClickListener {
                onArrivalDateClicked(this@FlightFormFragment, this, it)
            }
        }
        this.findViewById<EditText>(ViewIds.arrival_hour).run {
            inputType = InputType.TYPE_NULL
            onFocusAction {
                openTimePicker(this@FlightFormFragment, this, ViewIds.arrival_hour)
            }
            setOnClickListener {
                onArrivalHourClicked(this@FlightFormFragment, this, it)
            }
        }
    }

    /**
     * The dialog is matched to a leg by comparing the field with the looked-up date fields. It
     * starts on that leg's stored date, or on today when any part is missing or the field belongs
     * to neither leg.
     */
    private fun showDatePicker(dateViewId: EditText) {
        val fragment = this
        val dateListener =
            DatePickerDialog.OnDateSetListener { view: DatePicker, year: Int, month: Int, day: Int ->
                onDateSet(
                    fragment,
                    dateViewId,
                    view,
                    year,
                    month,
                    day
                )
            }

        // Without an attached context no dialog is built and the method returns.
        val dialog: DatePickerDialog = context?.let { context ->
            if (dateViewId == this.findViewById<EditText>(ViewIds.departure_date))
            {
                if (departureYear != null && departureMonth != null && departureDay != null) {
                    DatePickerDialog(
                        context,
                        dateListener,
                        departureYear!!,
                        departureMonth!!,
                        departureDay!!
                    )
                } else {
                    val cal = GregorianCalendar()
                    DatePickerDialog(
                        context,
                        dateListener,
                        cal.get(Calendar.YEAR),
                        cal.get(Calendar.MONTH),
                        cal.get(Calendar.DAY_OF_MONTH)
                    )
                }
            }
                else if (dateViewId == this.findViewById<EditText>(ViewIds.arrival_date)
            )
            {
                if (arrivalYear != null && arrivalMonth != null && arrivalDay != null) {
                    DatePickerDialog(
                        context,
                        dateListener,
                        arrivalYear!!,
                        arrivalMonth!!,
                        arrivalDay!!
                    )
                } else {
                    val cal = GregorianCalendar()
                    DatePickerDialog(
                        context,
                        dateListener,
                        cal.get(Calendar.YEAR),
                        cal.get(Calendar.MONTH),
                        cal.get(Calendar.DAY_OF_MONTH)
                    )
                }
            } else {
                val cal = GregorianCalendar()
                DatePickerDialog(
                    context,
                    dateListener,
                    cal.get(Calendar.YEAR),
                    cal.get(Calendar.MONTH),
                    cal.get(Calendar.DAY_OF_MONTH)
                )
            }

        } ?: return
        // Sets the earliest pickable moment to one second before now, so days before today cannot
        // be picked.
        dialog.datePicker.minDate = System.currentTimeMillis() - 1000
        dialog.show()
    }

    /**
     * View equality here is identity, so only the departure or arrival date field itself updates
     * the matching parts, and any other field just gets its text. The text is formatted from a
     * calendar on the picked day, so it matches the stored parts.
     */
    private fun storeDate(dateViewId: EditText, year: Int, month: Int, day: Int) {
        if (dateViewId == this.findViewById<EditText>(ViewIds.departure_date)) {
            this.departureYear = year
            this.departureMonth = month
            this.departureDay = day
        } else if (dateViewId == this.findViewById<EditText>(ViewIds.arrival_date)) {
            this.arrivalYear = year
            this.arrivalMonth = month
            this.arrivalDay = day
        }

        dateViewId.setText(
            DateFormatter.formatDate(
                GregorianCalendar(year, month, day).time,
                this.context
            )
        )
    }

    /**
     * Uses the same matching as showDatePicker: the dialog opens on the leg's stored hour and
     * minute, or on the current time, in 24-hour mode.
     */
    private fun showTimePicker(hourViewId: EditText) {

        val fragment = this
        val timeListener =
            TimePickerDialog.OnTimeSetListener { view: TimePicker, hourOfDay: Int, minute: Int ->
                onTimeSet(
                    fragment,
                    hourViewId,
                    view,
                    hourOfDay,
                    minute
                )
            }
        val dialog: TimePickerDialog
        if (hourViewId == this.findViewById<EditText>(ViewIds.departure_hour)) {
            if (departureHour != null && departureMinute != null) {
                dialog = TimePickerDialog(
                    context,
                    timeListener,
                    departureHour!!,
                    departureMinute!!,
                    true
                )
            } else {
                val cal = GregorianCalendar()
                dialog = TimePickerDialog(
                    context,
                    timeListener,
                    cal.get(Calendar.HOUR_OF_DAY),
                    cal.get(Calendar.MINUTE),
                    true
                )
            }
        } else if (hourViewId == this.findViewById<EditText>(ViewIds.arrival_hour)) {
            if (arrivalHour != null && arrivalMinute != null) {
                dialog = TimePickerDialog(
                    context,
                    timeListener,
                    arrivalHour!!,
                    arrivalMinute!!,
                    true
                )
            } else {
                val cal = GregorianCalendar()
                dialog = TimePickerDialog(
                    context,
                    timeListener,
                    cal.get(Calendar.HOUR_OF_DAY),
                    cal.get(Calendar.MINUTE),
                    true
                )
            }
        } else {
            val cal = GregorianCalendar()
            dialog = TimePickerDialog(
                context,
                timeListener,
                cal.get(Calendar.HOUR_OF_DAY),
                cal.get(Calendar.MINUTE),
                true
            )
        }
        dialog.show()
    }

    /**
     * The calendar keeps today's date and serves only formatTime; the day itself lives in the
     * separate date parts. For example 9 and 5 store hourOfDay 9 and minute 5, and the field shows
     * that time as formatTime renders it.
     */
    private fun storeTime(hourViewId: EditText, hourOfDay: Int, minute: Int) {
        if (hourViewId == this.findViewById<EditText>(ViewIds.departure_hour)) {
            this.departureHour = hourOfDay
            this.departureMinute = minute
        } else if (hourViewId == this.findViewById<EditText>(ViewIds.arrival_hour)) {
            this.arrivalHour = hourOfDay
            this.arrivalMinute = minute
        }

        val cal = GregorianCalendar()
        cal.set(Calendar.HOUR_OF_DAY, hourOfDay)
        cal.set(Calendar.MINUTE, minute)
        hourViewId.setText(DateFormatter.formatTime(cal.time, context))
    }

    /**
     * The request code is passed through so onActivityResult knows which leg the chosen airport
     * belongs to.
     */
    private fun startAirportSearch(requestId: Int) {
        startActivityForResult(
            AirportListActivity.createIntent(requireContext()),
            requestId
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result other than RESULT_OK, such as backing out of the list, leaves the field and
        // the stored airport as they were.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // Departure airport search
                7896 -> {
                    // The airport comes from the "SELECTED_AIRPORT" extra; with no data or no
                    // extra it is null, and setAirport receives a null code and name.
                    val airport =
                        data?.getSerializableExtra("SELECTED_AIRPORT") as Airport?
                    val field = this.findViewById<EditText>(ViewIds.departure_airport)
                    setAirport(field, airport?.code, airport?.name)
                }

                // Arrival airport search
                7897 -> {
                    val airport =
                        data?.getSerializableExtra("SELECTED_AIRPORT") as Airport?
                    val field = this.findViewById<EditText>(ViewIds.arrival_airport)
                    setAirport(field, airport?.code, airport?.name)
                }
            }
        }
    }

    /**
     * Writes the field text and the stored code and name together, so what is shown matches what
     * getTravel sends. The text is the code, a spaced hyphen, then the name. A field that is
     * neither airport field only gets the text.
     */
    private fun setAirport(field: EditText, code: String?, name: String?) {
        field.setText("$code - $name")
        if (field == this.findViewById<View>(ViewIds.departure_airport)) {
            this.departureAirportCode = code
            this.departureAirportName = name
        } else if (field == this.findViewById<View>(ViewIds.arrival_airport)) {
            this.arrivalAirportCode = code
            this.arrivalAirportName = name
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_flight_form, container, false)
    }

    /**
     * The fields get their text back by themselves when the fragment is recreated, so the picked
     * date and time parts and the airports behind that text are kept along with it.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The order is fixed: indexes 0 to 4 hold departure year, month, day, hour and minute, and
        // 5 to 9 hold the same for arrival, matching the reads in onViewCreated. Unpicked parts go
        // in as null entries.
        outState.putIntegerArrayList("DATE_PARTS", arrayListOf(departureYear, departureMonth, departureDay, departureHour,
            departureMinute, arrivalYear, arrivalMonth, arrivalDay, arrivalHour, arrivalMinute))
        // The order is departure code, departure name, arrival code, arrival name, read back by
        // index in onViewCreated.
        outState.putStringArray("AIRPORTS", arrayOf(departureAirportCode, departureAirportName, arrivalAirportCode, arrivalAirportName))
    }

    /**
     * Shared focus hook for the date and hour fields, with the same accessibility-focus guard as
     * the airport fields.
     */
    private fun View.onFocusAction(onFocusChange: () -> Unit) {
        this.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                if (!(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && v.isAccessibilityFocused)) {
                    onFocusChange()
                }
            }
        }
    }

    /**
     * Setup runs in a fixed order: titles, hints and listeners, then the restore of saved parts,
     * then the uppercase watcher, and the Travel binding last. As a result, bindTravel's text
     * already passes through the watcher, and its storeDate and storeTime calls replace any
     * restored parts.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ViewUtils.setVisible(this.findViewById(ViewIds.flight_departure_title))
        ViewUtils.setVisible(this.findViewById<View>(ViewIds.flight_arrival_title))
        ViewUtils.setVisible(this.findViewById<View>(ViewIds.flight_info_title))
        setupHints()
        setupDateAndTimeFields()
        setupAirportFields()

        // On first creation there is no saved state, so the parts and airports stay null.
        savedInstanceState?.getIntegerArrayList("DATE_PARTS")?.let {
            departureYear = it[0]
            departureMonth = it[1]
            departureDay = it[2]
            departureHour = it[3]
            departureMinute = it[4]
            arrivalYear = it[5]
            arrivalMonth = it[6]
            arrivalDay = it[7]
            arrivalHour = it[8]
            arrivalMinute = it[9]
        }
        savedInstanceState?.getStringArray("AIRPORTS")?.let {
            departureAirportCode = it[0]
            departureAirportName = it[1]
            arrivalAirportCode = it[2]
            arrivalAirportName = it[3]
        }

        // Setting the text inside the watcher fires it again, and the comparison stops that second
        // pass because the text is already uppercase. setText puts the cursor at the start, so it
        // is moved back to the end. For example, typing "ab1" leads to "AB1" with the cursor after
        // the 1.
        TextWatcherHelper.onTextChanged(this.findViewById<EditText>(ViewIds.flight_reference)) {
            val text = this.findViewById<EditText>(ViewIds.flight_reference).text.toString()
            if (text != text.uppercase(Locale.getDefault())) {
                this.findViewById<EditText>(ViewIds.flight_reference).setText(text.uppercase(Locale.getDefault()))
                this.findViewById<EditText>(ViewIds.flight_reference).setSelection(this.findViewById<EditText>(ViewIds.flight_reference).text.length)
            }
        }

        // A Travel in the arguments means an existing one is shown, so the form is filled and then
        // locked.
        val travel = arguments?.getSerializable("TRAVEL") as Travel?
        if (travel != null) {
            bindTravel(travel)
            setEnabled(false)
        }
    }

    /**
     * Fills the form through the same storeDate, storeTime and setAirport paths that the pickers
     * and the airport list use, so stored parts and field text agree. Each leg's date and time are
     * split from one Date in the default time zone.
     */
    private fun bindTravel(travel: Travel) {
        this.travelId = travel.travelId

        // A leg without a date leaves its date and hour fields and parts as they were.
        travel.departure?.date?.let { date ->
            val calendar = GregorianCalendar().apply { time = date }
            storeDate(
                this.findViewById<EditText>(ViewIds.departure_date),
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)
            )
            storeTime(
                this.findViewById<EditText>(ViewIds.departure_hour),
                calendar.get(Calendar.HOUR_OF_DAY),
                calendar.get(Calendar.MINUTE)
            )
        }

        setAirport(
            this.findViewById<EditText>(ViewIds.departure_airport),
            travel.departure?.code,
            travel.departure?.name
        )
        this.findViewById<EditText>(ViewIds.departure_terminal).setText(travel.departure?.terminal)
        this.findViewById<EditText>(ViewIds.departure_gate).setText(travel.departure?.gate)

        travel.arrival?.date?.let { date ->
            val cal = GregorianCalendar().also { it.time = date }
            storeDate(
                this.findViewById<EditText>(ViewIds.arrival_date),
                cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH)
            )
            storeTime(
                this.findViewById<EditText>(ViewIds.arrival_hour),
                cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE)
            )
        }

        setAirport(
            this.findViewById<EditText>(ViewIds.arrival_airport),
            travel.arrival?.code,
            travel.arrival?.name
        )
        this.findViewById<EditText>(ViewIds.arrival_terminal).setText(travel.arrival?.terminal)
        this.findViewById<EditText>(ViewIds.arrival_gate).setText(travel.arrival?.gate)

        // Spaces are removed from the reference, so "AB 12" becomes "AB12". The uppercase watcher
        // attached earlier also applies to this text.
        this.findViewById<EditText>(ViewIds.flight_reference)
            .setText(
                travel.reference?.replace(
                    " ",
                    ""
                )
            )
        this.findViewById<EditText>(ViewIds.flight_number).setText(travel.flightNumber)
    }

}
