/*
 * Runs a form for one train trip: departure and arrival date, time and station, plus train number,
 * info and notes. The date and hour fields open picker dialogs, and the station fields open a
 * place search screen whose result comes back through onActivityResult. Each picked value is kept
 * in nullable fields next to the text it produces. When a Travel is passed in, bindTravel fills
 * the form and it is disabled. Otherwise callers go through the TravelForm methods: isFormValid
 * marks empty required fields, and getTravelInfo builds a Travel from the kept parts and the field
 * text.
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
import android.view.inputmethod.InputMethodManager
import android.widget.DatePicker
import android.widget.EditText
import android.widget.TimePicker
import androidx.fragment.app.Fragment
import com.google.android.material.textfield.TextInputLayout
import com.lanteren.android.R
import com.lanteren.android.presentation.screen.travel.place.PlaceSearchActivity
import java.util.Calendar
import java.util.GregorianCalendar
import unnamed.DateFormatter
import unnamed.Place
import unnamed.PlaceDetail
import unnamed.Travel
import unnamed.TravelForm
import unnamed.setupTitle

/**
 * Implements TravelForm through setFormEnabled, isFormValid and getTravelInfo. All three, like
 * most methods here, read the views through view!!, so they may only run while the fragment's view
 * exists.
 */
class TrainFormFragment : Fragment(), TravelForm<Travel> {

    /**
     * Set together with the station text, either by a place search result or by bindTravel, and
     * null until then; getTravel passes them on as they are.
     */
    private var departurePlace : Place? = null
    private var arrivalPlace : Place? = null
    /**
     * Date and time parts stay null until picked or bound. Months are zero-based, as in Calendar
     * and DatePicker, so March is stored as 2.
     */
    private var departureYear : Int? = null
    private var departureMonth : Int? = null
    private var departureDay : Int? = null
    private var departureHour : Int? = null
    private var departureMinute : Int? = null
    private var arrivalYear : Int? = null
    private var arrivalMonth : Int? = null
    private var arrivalDay : Int? = null
    private var arrivalHour : Int? = null
    private var arrivalMinute : Int? = null
    /**
     * Id of the bound Travel, or null for a new one. getTravel copies it into the result, so an
     * edited trip keeps its id.
     */
    private var travelId : String? = null

    companion object {
        val TAG : String = TrainFormFragment::class.java.simpleName

        /**
         * Bundle keys for the Travel argument and for the state written by onSaveInstanceState.
         */
        private const val KEY_TRAVEL : String = "TRAVEL"
        private const val KEY_DATE_PARTS : String = "DATE_PARTS"
        private const val KEY_DEPARTURE_PLACE : String = "DEPARTURE_PLACE"
        private const val KEY_ARRIVAL_PLACE : String = "ARRIVAL_PLACE"

        /**
         * The two codes tell onActivityResult which station field a place search result belongs
         * to.
         */
        private val REQUEST_CODE_DEPARTURE_STATION: Int = 9684
        private val REQUEST_CODE_ARRIVAL_STATION : Int = 9685

        /**
         * The Travel goes in as a Serializable argument, and onViewCreated binds it and disables
         * the form. A fragment built with the plain constructor has no arguments and starts empty
         * and editable.
         */
        fun newInstance(travel : Travel) : TrainFormFragment {
            val f = TrainFormFragment().also {
                it.arguments = Bundle().also {
                    it.putSerializable(KEY_TRAVEL, travel)
                }
            }
            return f
        }
    }

    /**
     * Only RESULT_OK results are handled. Such a result must carry a PlaceDetail under "PLACE",
     * since the cast does not allow null. Request codes other than the two station codes are
     * ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == Activity.RESULT_OK) {
            val selectedPlace = data?.getSerializableExtra("PLACE") as PlaceDetail

            when (requestCode) {
                REQUEST_CODE_DEPARTURE_STATION -> {
                    // The looked-up EditText is what applyPlace compares by identity to pick the
                    // departure branch.
                    val editText = view?.findViewById<EditText>(R.id.departure_station)
                    applyPlace(editText!!, selectedPlace)
                }
                REQUEST_CODE_ARRIVAL_STATION -> {
                    val editText = view?.findViewById<EditText>(R.id.arrival_station)
                    applyPlace(editText!!, selectedPlace)
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_train_form, container, false)
    }

    /**
     * The fields get their text back by themselves when the fragment is recreated, so the picked
     * date and time parts and the places behind that text are kept along with it.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The order is fixed: indices 0 to 4 hold departure year, month, day, hour and minute, and
        // 5 to 9 hold the same for arrival. onViewCreated reads them back by index, so both lists
        // must change together. Null entries are allowed.
        outState.putIntegerArrayList(KEY_DATE_PARTS, arrayListOf(departureYear, departureMonth, departureDay, departureHour,
            departureMinute, arrivalYear, arrivalMonth, arrivalDay, arrivalHour, arrivalMinute))
        outState.putSerializable(KEY_DEPARTURE_PLACE, departurePlace)
        outState.putSerializable(KEY_ARRIVAL_PLACE, arrivalPlace)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        this.view?.findViewById<View>(R.id.train_departure_title)!!.setupTitle()
        this.view?.findViewById<View>(R.id.train_arrival_title)!!.setupTitle()
        this.view?.findViewById<View>(R.id.train_info_title)!!.setupTitle()

        // Listeners are attached before state is restored. The restore only fills the kept fields,
        // while the views bring back their own text.
        applyRequiredHints()
        setupDateTimeInputs()
        setupStationInputs()

        // Restores the parts that match the text the views bring back, so reopened pickers and
        // getTravel see the earlier choices.
        savedInstanceState?.let { state ->
            state.getIntegerArrayList(KEY_DATE_PARTS)?.let {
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
            departurePlace = state.getSerializable(KEY_DEPARTURE_PLACE) as Place?
            arrivalPlace = state.getSerializable(KEY_ARRIVAL_PLACE) as Place?
        }

        // Runs after the restore, so when a Travel argument exists, bindTravel overwrites the
        // restored parts and places with the travel's values on every recreation.
        val t = arguments?.getSerializable(KEY_TRAVEL) as Travel?

        t?.let {
            bindTravel(it)
            setFormEnabled(false)
        }
    }

    /**
     * The asterisk marks exactly the seven fields that isFormValid checks; train info and notes
     * stay optional.
     */
    private fun applyRequiredHints() {
        view!!.findViewById<TextInputLayout>(R.id.departure_date_layout).hint = getString(R.string.travel_date) + "*"
        view!!.findViewById<TextInputLayout>(R.id.departure_hour_layout).hint = getString(R.string.travel_hour) + "*"
        view!!.findViewById<TextInputLayout>(R.id.departure_station_layout).hint = getString(R.string.travel_station) + "*"
        view!!.findViewById<TextInputLayout>(R.id.arrival_date_layout).hint = getString(R.string.travel_date) + "*"
        view!!.findViewById<TextInputLayout>(R.id.arrival_hour_layout).hint = getString(R.string.travel_hour) + "*"
        view!!.findViewById<TextInputLayout>(R.id.arrival_station_layout).hint = getString(R.string.travel_station) + "*"
        view!!.findViewById<TextInputLayout>(R.id.train_reference_layout).hint = getString(R.string.train_number) + "*"
    }

    /**
     * TYPE_NULL stops the keyboard from typing into these fields, so their text only comes from
     * the pickers. A tap on an unfocused field gives it focus instead of a click, so the focus
     * action handles the first tap and the click listener handles later taps.
     */
    private fun setupDateTimeInputs() {
        view!!.findViewById<EditText>(R.id.departure_date).apply {
            inputType = InputType.TYPE_NULL
            setFocusAction {
                // Inside apply, findViewById is called on the EditText itself, which matches its
                // own id and so returns itself.
                launchDatePicker(findViewById(R.id.departure_date))
            }
            setOnClickListener {
                launchDatePicker(findViewById<EditText>(R.id.departure_date))
            }
        }
        view!!.findViewById<EditText>(R.id.departure_hour).apply {
            inputType = InputType.TYPE_NULL
            setFocusAction {
                launchTimePicker(findViewById(R.id.departure_hour))
            }
            setOnClickListener {
                launchTimePicker(findViewById<EditText>(R.id.departure_hour))
            }
        }
        view!!.findViewById<EditText>(R.id.arrival_date).apply {
            inputType = InputType.TYPE_NULL
            setFocusAction {
                launchDatePicker(findViewById(R.id.arrival_date))
            }
            setOnClickListener {
                launchDatePicker(findViewById<EditText>(R.id.arrival_date))
            }
        }
        view!!.findViewById<EditText>(R.id.arrival_hour).apply {
            inputType = InputType.TYPE_NULL
            setFocusAction {
                launchTimePicker(findViewById(R.id.arrival_hour))
            }
            setOnClickListener {
                launchTimePicker(findViewById<EditText>(R.id.arrival_hour))
            }
        }
    }

    /**
     * Same focus-plus-click pattern as the date fields. These fields stay typeable, but
     * launchPlaceSearch hides the keyboard, and the text is replaced when a result arrives.
     */
    private fun setupStationInputs() {
        view!!.findViewById<EditText>(R.id.departure_station).apply {
            setOnFocusChangeListener { focusedView, hasFocus ->
                if (hasFocus && (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP || !focusedView.isAccessibilityFocused))
                    launchPlaceSearch(REQUEST_CODE_DEPARTURE_STATION)
            }
            setOnClickListener {
                launchPlaceSearch(REQUEST_CODE_DEPARTURE_STATION)
            }
        }
        view!!.findViewById<EditText>(R.id.arrival_station).apply {
            setOnFocusChangeListener { focusedView, hasFocus ->
                if (hasFocus && (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP || !focusedView.isAccessibilityFocused)) {
                    launchPlaceSearch(REQUEST_CODE_ARRIVAL_STATION)
                }
            }
            setOnClickListener {
                launchPlaceSearch(REQUEST_CODE_ARRIVAL_STATION)
            }
        }
    }

    /**
     * Opens on the date already picked for this field when all three parts are set, and on today
     * otherwise. Without a context, no dialog is shown.
     */
    private fun showDatePicker(editText : EditText) {
        val onDatePicked : (DatePicker, Int, Int, Int) -> Unit = { _, y, m, d ->
            applyDate(editText, y, m, d)
        }

        context?.let {
            val picker = when {
                editText == view?.findViewById<View>(R.id.departure_date)
                        && departureYear != null && departureMonth != null && departureDay != null ->
                    DatePickerDialog(it, onDatePicked, departureYear!!, departureMonth!!, departureDay!!)
                editText == view?.findViewById<View>(R.id.arrival_date)
                        && arrivalYear != null && arrivalMonth != null && arrivalDay != null ->
                    DatePickerDialog(it, onDatePicked, arrivalYear!!, arrivalMonth!!, arrivalDay!!)
                else -> {
                    val calendar = GregorianCalendar()
                    val year = calendar.get(Calendar.YEAR)
                    val month = calendar.get(Calendar.MONTH)
                    val day = calendar.get(Calendar.DAY_OF_MONTH)
                    DatePickerDialog(it, onDatePicked, year, month, day)
                }
            }

            // Past dates can't be picked
            picker.datePicker.minDate = System.currentTimeMillis() - 1000

            picker.show()
        }
    }

    /**
     * The field is matched by identity to decide which parts to store. A field that matches
     * neither still gets the text but stores no parts. For example, year y, month 2, day 5 becomes
     * a local-midnight date on March 5 of year y, then formatted by DateFormatter.
     */
    private fun applyDate(editText : EditText, year : Int, month : Int, day : Int) {
        when {
            editText == view?.findViewById<View>(R.id.departure_date) -> {
                departureYear = year
                departureMonth = month
                departureDay = day
            }
            editText == view?.findViewById<View>(R.id.arrival_date) -> {
                arrivalYear = year
                arrivalMonth = month
                arrivalDay = day
            }
        }
        val calendar = GregorianCalendar(year, month, day)
        val dateString = DateFormatter.formatDate(calendar.time, context)
        editText.setText(dateString)
    }

    /**
     * Uses 24-hour mode, and starts from the stored hour and minute for this field or from the
     * current time.
     */
    private fun showTimePicker(editText : EditText) {
        val onTimePicked : (TimePicker, Int, Int) -> Unit = { _, hour, minute ->
            applyTime(editText, hour, minute)
        }

        val picker : TimePickerDialog = when {
            editText == view?.findViewById<View>(R.id.departure_hour)
                    && departureHour != null && departureMinute != null ->
                TimePickerDialog(context, onTimePicked, departureHour!!, departureMinute!!, true)
            editText == view?.findViewById<View>(R.id.arrival_hour)
                    && arrivalHour != null && arrivalMinute != null ->
                TimePickerDialog(context, onTimePicked, arrivalHour!!, arrivalMinute!!, true)
            else -> {
                val calendar = GregorianCalendar()
                val hour = calendar.get(Calendar.HOUR_OF_DAY)
                val minute = calendar.get(Calendar.MINUTE)
                TimePickerDialog(context, onTimePicked, hour, minute, true)
            }
        }

        picker.show()
    }

    /**
     * Only the time part of the calendar matters here: it is today's date with the picked hour and
     * minute set, e.g. 14 and 5 give 14:05 before DateFormatter turns it into text.
     */
    private fun applyTime(editText : EditText, hour : Int, minute : Int) {
        when {
            editText == view?.findViewById<View>(R.id.departure_hour) -> {
                departureHour = hour
                departureMinute = minute
            }
            editText == view?.findViewById<View>(R.id.arrival_hour) -> {
                arrivalHour = hour
                arrivalMinute = minute
            }
        }
        val calendar = GregorianCalendar()
        calendar.set(Calendar.HOUR_OF_DAY, hour)
        calendar.set(Calendar.MINUTE, minute)
        val timeString = DateFormatter.formatTime(calendar.time, context)
        editText.setText(timeString)
    }

    // Runs the action when this view gains focus, unless it is only accessibility focus
    private fun View.setFocusAction(action : () -> Unit ) {
        setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus && (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP || !isAccessibilityFocused)) {
                action()
            }
        }
    }

    /**
     * Hides any keyboard that focusing the station field opened, then starts the search screen.
     * The result comes back to onActivityResult under the given request code.
     */
    private fun launchPlaceSearch(requestCode : Int) {
        val inputMethodManager = activity?.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager?
        inputMethodManager?.hideSoftInputFromWindow(view?.windowToken, 0)
        context?.let {
            startActivityForResult(PlaceSearchActivity.newIntent(it, PlaceSearchActivity.PlaceInfoType.PLACE_DETAIL), requestCode)
        }
    }

    private fun launchDatePicker(editText: EditText) {
        showDatePicker(editText)
    }

    private fun launchTimePicker(editText: EditText) {
        showTimePicker(editText)
    }

    /**
     * Keeps title, id, city and code as a Place, but the field shows only the title.
     */
    private fun applyPlace(editText: EditText, place : PlaceDetail) {
        val travelPlace = Place(place.title, place.id, place.city, place.code)

        when {
            editText == view?.findViewById<View>(R.id.departure_station) -> {
                this.departurePlace = travelPlace
                view!!.findViewById<EditText>(R.id.departure_station).setText(place.title)
            }
            editText == view?.findViewById<View>(R.id.arrival_station) -> {
                this.arrivalPlace = travelPlace
                view!!.findViewById<EditText>(R.id.arrival_station).setText(place.title)
            }
        }
    }

    /**
     * Goes through applyDate and applyTime so the stored parts and the shown text stay consistent.
     * A null date leaves both its date and hour fields empty and their parts null, and a null
     * place leaves the station empty.
     */
    private fun bindTravel(travel: Travel) {
        travelId = travel.id

        // One Date fills both the date field and the hour field of the same leg.
        travel.departureDate?.let { date ->
            val cal = GregorianCalendar().also{
                it.time = date
            }

            applyDate(view!!.findViewById(R.id.departure_date), cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH))
            applyTime(view!!.findViewById(R.id.departure_hour), cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE))
        }
        view!!.findViewById<EditText>(R.id.departure_station).setText(travel.departurePlace?.title)
        departurePlace = travel.departurePlace

        travel.arrivalDate?.let { date ->
            val cal = GregorianCalendar().also{
                it.time = date
            }

            applyDate(view!!.findViewById(R.id.arrival_date), cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH))
            applyTime(view!!.findViewById(R.id.arrival_hour), cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE))
        }
        view!!.findViewById<EditText>(R.id.arrival_station).setText(travel.arrivalPlace?.title)
        arrivalPlace = travel.arrivalPlace
        view!!.findViewById<EditText>(R.id.train_reference).setText(travel.trainReference)
        view!!.findViewById<EditText>(R.id.train_info).setText(travel.trainInfo)
        view!!.findViewById<EditText>(R.id.train_notes).setText(travel.trainNotes)
    }

    private fun getTravel() : Travel {
        // Every date and time part must already be set; a field left null throws. Callers are
        // expected to pass isFormValid first, which checks the visible text rather than these
        // fields; the text and these parts come back together when the fragment is recreated.
        val departureCal = GregorianCalendar(departureYear!!, departureMonth!!, departureDay!!, departureHour!!, departureMinute!!)
        // Both calendars are built in the default time zone, with seconds and milliseconds at
        // zero.
        val arrivalCal = GregorianCalendar(arrivalYear!!, arrivalMonth!!, arrivalDay!!, arrivalHour!!, arrivalMinute!!)

        // Arguments go in the order id, train reference, departure place, departure time, arrival
        // place, arrival time, info, notes.
        return Travel(travelId, view!!.findViewById<EditText>(R.id.train_reference).text.toString(),
            departurePlace, departureCal.time, arrivalPlace, arrivalCal.time,
            view!!.findViewById<EditText>(R.id.train_info).text.toString(),
            view!!.findViewById<EditText>(R.id.train_notes).text.toString())
    }

    /**
     * Text that is only whitespace counts as missing. The field's error is set on failure and
     * cleared on success, so calling this again updates the marks.
     */
    private fun validateField(editText: EditText, textField: TextInputLayout) : Boolean {
        return editText.text.isBlank().let {
            if (!it) {
                textField.error = null
                true
            }
            else {
                textField.error = getString(R.string.required_field)
                false
            }
        }
    }

    /**
     * Switches all nine input fields, including the optional info and notes.
     */
    override fun setFormEnabled(enabled: Boolean) {
        view!!.findViewById<EditText>(R.id.departure_date).isEnabled = enabled
        view!!.findViewById<EditText>(R.id.departure_hour).isEnabled = enabled
        view!!.findViewById<EditText>(R.id.departure_station).isEnabled = enabled
        view!!.findViewById<EditText>(R.id.arrival_date).isEnabled = enabled
        view!!.findViewById<EditText>(R.id.arrival_hour).isEnabled = enabled
        view!!.findViewById<EditText>(R.id.arrival_station).isEnabled = enabled
        view!!.findViewById<EditText>(R.id.train_reference).isEnabled = enabled
        view!!.findViewById<EditText>(R.id.train_info).isEnabled = enabled
        view!!.findViewById<EditText>(R.id.train_notes).isEnabled = enabled
    }

    /**
     * Boolean.and is a plain function and does not short-circuit, so every required field is
     * checked and marked, even after one has already failed.
     */
    override fun isFormValid(): Boolean {
        return validateField(view!!.findViewById(R.id.departure_date), view!!.findViewById(R.id.departure_date_layout))
                .and( validateField(view!!.findViewById(R.id.departure_hour), view!!.findViewById(R.id.departure_hour_layout)) )
                .and( validateField(view!!.findViewById(R.id.departure_station), view!!.findViewById(R.id.departure_station_layout)) )
                .and( validateField(view!!.findViewById(R.id.arrival_date), view!!.findViewById(R.id.arrival_date_layout)) )
                .and( validateField(view!!.findViewById(R.id.arrival_hour), view!!.findViewById(R.id.arrival_hour_layout)) )
                .and( validateField(view!!.findViewById(R.id.arrival_station), view!!.findViewById(R.id.arrival_station_layout)) )
                .and( validateField(view!!.findViewById(R.id.train_reference), view!!.findViewById(R.id.train_reference_layout)) )
    }

    /**
     * Throws when a date or time part is missing, because getTravel does; call isFormValid first.
     */
    override fun getTravelInfo(): Travel {
        return getTravel()
    }
}
