/*
 * Shows a form for a train trip with departure and arrival dates, times and stations, plus train
 * number, coach and seat. The date and time fields open picker dialogs instead of taking typed
 * text. Each picked value is kept in nullable fields, so reopening a picker starts from it and
 * getTravel can build times from it; the field text only shows the formatted value. The station
 * fields open a place search activity, and its result is kept as a StationUiModel. A fragment made
 * with a travel argument opens filled and disabled, and the TravelForm methods isValid, getTravel
 * and setFormEnabled let the host check, read or lock the form.
 */
package com.lanteren.android.presentation.screen.connectivity.travel.form

import android.app.Activity
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.InputType
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import com.google.android.material.textfield.TextInputLayout
import com.lanteren.android.R
import com.lanteren.android.presentation.databinding.FragmentTrainFormBinding
import com.lanteren.android.presentation.extensions.getTrimmedString
import com.lanteren.android.presentation.extensions.onClick
import com.lanteren.android.presentation.extensions.setAsTitle
import com.lanteren.android.presentation.extensions.viewBinding
import com.lanteren.android.presentation.lifecycleaware.BottomBarHandling
import com.lanteren.android.presentation.lifecycleaware.SystemBarsHandling
import com.lanteren.android.presentation.model.location.PlaceGeocodingUiModel
import com.lanteren.android.presentation.screen.connectivity.travel.StationUiModel
import com.lanteren.android.presentation.screen.connectivity.travel.TrainUiModel
import com.lanteren.android.presentation.screen.placesearch.PlaceSearchActivity
import com.lanteren.android.presentation.utils.DateTimeUtils
import com.lanteren.foundation.resources.phrase.CoreR
import java.util.Calendar
import java.util.GregorianCalendar

internal class TrainFormFragment : Fragment(R.layout.fragment_train_form), TravelForm<TrainUiModel> {

    /**
     * The binding is only usable while the view exists, so every method that reads it expects to
     * run between onViewCreated and the view being destroyed.
     */
    private val binding by viewBinding(FragmentTrainFormBinding::bind)
    /**
     * These stay null until a place is picked or a travel is loaded, and getTravel passes them on
     * as they are, even when null.
     */
    private var departureStation: StationUiModel? = null
    private var arrivalStation: StationUiModel? = null

    /**
     * The date and time parts picked for each end of the trip, null until set through applyDate or
     * applyTime. Months are 0-based as in Calendar, so 0 is January.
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
     * Comes only from a loaded travel and goes back unchanged through getTravel; the form has no
     * field for it.
     */
    private var booking: String? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Creating these helpers with the fragment is enough: they set up the system bars and hide
        // the bottom bar for this screen.
        SystemBarsHandling(this, SystemBarsHandling.SystemBarsConfig())
        BottomBarHandling(this, BottomBarHandling.BottomBarConfig.GONE_NO_ANIM)

        binding.trainDepartureTitle.setAsTitle()
        binding.trainArrivalTitle.setAsTitle()
        binding.trainInfoTitle.setAsTitle()
        // Inside this block a bare name such as departureDate refers to the binding's view, not to
        // the fragment's field of the same name.
        with(binding) {
            departureDateLayout.hint = context?.let { it.getTrimmedString(CoreR.string.travel_date) }
            departureHourLayout.hint = context?.let { it.getTrimmedString(CoreR.string.travel_hour) }
            departureStationLayout.hint = context?.let { it.getTrimmedString(CoreR.string.travel_station) }
            arrivalDateLayout.hint = context?.let { it.getTrimmedString(CoreR.string.travel_date) }
            arrivalHourLayout.hint = context?.let { it.getTrimmedString(CoreR.string.travel_hour) }
            arrivalStationLayout.hint = context?.let { it.getTrimmedString(CoreR.string.travel_station) }
            trainReferenceLayout.hint = context?.let { it.getTrimmedString(CoreR.string.train_number) }
        }
        with(binding) {
            with(departureDate) {
                // TYPE_NULL keeps the keyboard closed and the text from being typed, so the field
                // only changes through the picker. The focus listener handles the tap that first
                // focuses the field, and the click handler handles later taps on a field that
                // already has focus.
                inputType = InputType.TYPE_NULL
                onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                    if (hasFocus) showDatePicker(departureDate)
                }
                onClick { showDatePicker(departureDate) }
            }
            with(departureHour) {
                inputType = InputType.TYPE_NULL
                onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                    if (hasFocus) showTimePicker(departureHour)
                }
                onClick { showTimePicker(departureHour) }
            }
            with(arrivalDate) {
                inputType = InputType.TYPE_NULL
                onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                    if (hasFocus) showDatePicker(arrivalDate)
                }
                onClick { showDatePicker(arrivalDate) }
            }
            with(arrivalHour) {
                inputType = InputType.TYPE_NULL
                onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                    if (hasFocus) showTimePicker(arrivalHour)
                }
                onClick { showTimePicker(arrivalHour) }
            }
        }
        // Station fields work like the date fields: gaining focus or being clicked opens the place
        // search. The request code only chooses which launcher gets the result.
        binding.departureStation.onFocusChangeListener =
            View.OnFocusChangeListener { _, hasFocus ->
                if (hasFocus) openPlaceSearch(DEPARTURE_STATION_REQUEST)
            }
        binding.departureStation.onClick { openPlaceSearch(DEPARTURE_STATION_REQUEST) }
        binding.arrivalStation.onFocusChangeListener =
            View.OnFocusChangeListener { _, hasFocus ->
                if (hasFocus) openPlaceSearch(ARRIVAL_STATION_REQUEST)
            }
        binding.arrivalStation.onClick { openPlaceSearch(ARRIVAL_STATION_REQUEST) }

        // On Android 13 and up the typed getParcelable is used. Older versions use the deprecated
        // untyped form and a safe cast, so a value of another type gives null.
        val travel = arguments?.let { args ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                args.getParcelable("TRAVEL", TrainUiModel::class.java)
            } else {
                @Suppress("DEPRECATION")
                args.getParcelable<Parcelable>("TRAVEL") as? TrainUiModel
            }
        }
        // With no travel argument the form starts empty and stays enabled.
        if (travel != null) {
            booking = travel.booking
            with(binding) {
                val departureTime = travel.departureTime
                if (departureTime != null) {
                    // The stored time is split into date and time parts in the device's default
                    // time zone. The same applyDate and applyTime used by the pickers fill both
                    // the fields and the text.
                    val calendar = GregorianCalendar()
                    calendar.time = departureTime
                    applyDate(
                        departureDate,
                        calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH)
                    )
                    applyTime(
                        departureHour,
                        calendar.get(Calendar.HOUR_OF_DAY),
                        calendar.get(Calendar.MINUTE)
                    )
                }
                departureStation.setText(travel.departureStation?.name)
                // The label is needed here because departureStation inside with(binding) is the
                // EditText, while this sets the fragment's StationUiModel field.
                this@TrainFormFragment.departureStation = travel.departureStation
                val arrivalTime = travel.arrivalTime
                if (arrivalTime != null) {
                    val calendar = GregorianCalendar()
                    calendar.time = arrivalTime
                    applyDate(
                        arrivalDate,
                        calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH)
                    )
                    applyTime(
                        arrivalHour,
                        calendar.get(Calendar.HOUR_OF_DAY),
                        calendar.get(Calendar.MINUTE)
                    )
                }
                arrivalStation.setText(travel.arrivalStation?.name)
                this@TrainFormFragment.arrivalStation = travel.arrivalStation
                trainReference.setText(travel.trainNumber)
                coach.setText(travel.coach)
                seatReference.setText(travel.seat)
            }
            // A loaded travel is shown read-only until the host calls setFormEnabled(true).
            setFormEnabled(false)
        }
    }

    /**
     * Opens a date picker for one of the two date fields. It starts from that field's stored date
     * when all three parts are set and from today otherwise, and a picked date goes through
     * applyDate.
     */
    fun showDatePicker(editText: EditText) {
        val dateListener = DatePickerDialog.OnDateSetListener { _, year, month, dayOfMonth ->
            applyDate(editText, year, month, dayOfMonth)
        }
        // Without an attached context no dialog is shown.
        val context = context ?: return
        val datePickerDialog = when {

            editText == binding.departureDate && departureYear != null && departureMonth != null && departureDay != null ->
                DatePickerDialog(context, dateListener, departureYear!!, departureMonth!!, departureDay!!)

            editText == binding.arrivalDate && arrivalYear != null && arrivalMonth != null && arrivalDay != null ->
                DatePickerDialog(context, dateListener, arrivalYear!!, arrivalMonth!!, arrivalDay!!)

            else -> GregorianCalendar().let { calendar ->
                DatePickerDialog(
                    context,
                    dateListener,
                    calendar[Calendar.YEAR],
                    calendar[Calendar.MONTH],
                    calendar[Calendar.DAY_OF_MONTH]
                )
            }
        }
        // Dates before today cannot be picked. Taking one second off the current time keeps today
        // itself above the minimum.
        datePickerDialog.datePicker.minDate = System.currentTimeMillis() - 1000
        datePickerDialog.show()
    }

    /**
     * Works like showDatePicker for the hour fields, in 24-hour mode. Here departureHour and
     * arrivalHour are the fragment's Int fields, not the EditTexts with the same names.
     */
    fun showTimePicker(editText: EditText) {
        val timeListener = TimePickerDialog.OnTimeSetListener { _, hourOfDay, minute ->
            applyTime(editText, hourOfDay, minute)
        }
        when {

            editText == binding.departureHour && departureHour != null && departureMinute != null ->
                TimePickerDialog(
                    context,
                    timeListener,
                    departureHour!!,
                    departureMinute!!,
                    true
                ).show()

            editText == binding.arrivalHour && arrivalHour != null && arrivalMinute != null ->
                TimePickerDialog(
                    context,
                    timeListener,
                    arrivalHour!!,
                    arrivalMinute!!,
                    true
                ).show()

            else -> GregorianCalendar().also { calendar ->
                TimePickerDialog(
                    context,
                    timeListener,
                    calendar[Calendar.HOUR_OF_DAY],
                    calendar[Calendar.MINUTE],
                    true
                ).show()

            }
        }
    }

    /**
     * Keeps the date for whichever date field is given and writes its long format into that field.
     * Any other EditText only gets the text. The month is 0-based, so a picker result with month
     * 11 is stored as 11 and GregorianCalendar reads it as December.
     */
    fun applyDate(editText: EditText, year: Int, month: Int, dayOfMonth: Int) {
        when {

            editText == binding.departureDate -> {
                departureYear = year
                departureMonth = month
                departureDay = dayOfMonth
            }

            editText == binding.arrivalDate -> {
                arrivalYear = year
                arrivalMonth = month
                arrivalDay = dayOfMonth
            }
        }
        // Built at midnight of that day in the default time zone, only to be formatted.
        GregorianCalendar(year, month, dayOfMonth).time
            .also { editText.setText(DateTimeUtils.formatDateLong(it, requireContext())) }
    }

    /**
     * Keeps the hour and minute for whichever hour field is given and shows them as text.
     */
    fun applyTime(editText: EditText, hour: Int, minute: Int) {
        when {

            editText == binding.departureHour -> {
                departureHour = hour
                departureMinute = minute
            }

            editText == binding.arrivalHour -> {
                arrivalHour = hour
                arrivalMinute = minute
            }
        }
        // The date part of this calendar is today and its seconds are the current ones. Only the
        // hour and minute come from the arguments, and only this Date is formatted, so the stored
        // fields are the values getTravel uses.
        GregorianCalendar().let { calendar ->
            calendar[Calendar.HOUR_OF_DAY] = hour
            calendar[Calendar.MINUTE] = minute
            calendar.time
        }.also { editText.setText(DateTimeUtils.formatDateRange(it, requireContext())) }
    }

    /**
     * Hides the keyboard before starting the search activity. A request code other than the two
     * constants launches nothing.
     */
    fun openPlaceSearch(requestCode: Int) {
        (activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?)?.hideSoftInputFromWindow(
            view?.windowToken,
            0
        )
        val context = context ?: return

        when (requestCode) {

            ARRIVAL_STATION_REQUEST -> arrivalStationLauncher.launch(
                PlaceSearchActivity.createIntent(
                    context,
                    PlaceSearchActivity.PlaceInfoType.GEOCODING,
                    null
                )
            )

            DEPARTURE_STATION_REQUEST -> departureStationLauncher.launch(
                PlaceSearchActivity.createIntent(
                    context,
                    PlaceSearchActivity.PlaceInfoType.GEOCODING,
                    null
                )
            )
        }
    }

    /**
     * Registered as a property initializer so the launcher exists before the fragment is started,
     * which registerForActivityResult requires.
     */
    private val arrivalStationLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            val data = result.data
            if (data != null) {
                val place = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    data.getParcelableExtra("PLACE", PlaceGeocodingUiModel::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    data.getParcelableExtra<Parcelable>("PLACE") as? PlaceGeocodingUiModel
                }
                if (place != null) {
                    applyPlace(binding.arrivalStation, place)
                }
            }
        }
    }

    /**
     * Same handling as arrivalStationLauncher, but the result goes to the departure field.
     */
    private val departureStationLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            val data = result.data
            if (data != null) {
                val place = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    data.getParcelableExtra("PLACE", PlaceGeocodingUiModel::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    data.getParcelableExtra<Parcelable>("PLACE") as? PlaceGeocodingUiModel
                }
                if (place != null) {
                    applyPlace(binding.departureStation, place)
                }
            }
        }
    }

    /**
     * A picked place gets a null city. Its address becomes both the station name and the displayed
     * text.
     */
    fun applyPlace(editText: EditText, place: PlaceGeocodingUiModel) {
        val station = StationUiModel(
            place.address,
            null,
            place.centerLatitude,
            place.centerLongitude
        )
        // An EditText that is neither station field gets no station and no text.
        when {

            editText == binding.departureStation -> {
                departureStation = station
                binding.departureStation.setText(place.address)
            }

            editText == binding.arrivalStation -> {
                arrivalStation = station
                binding.arrivalStation.setText(place.address)
            }
        }
    }

    /**
     * Each check runs before the && so it is never skipped. For example, with a blank departure
     * date and a blank train number, both layouts show the required-field error and the result is
     * false. Coach and seat are not checked.
     */
    override fun isValid(): Boolean {
        var valid = true

        valid = validateField(binding.departureDate, binding.departureDateLayout) && valid
        valid = validateField(binding.departureHour, binding.departureHourLayout) && valid
        valid = validateField(binding.departureStation, binding.departureStationLayout) && valid
        valid = validateField(binding.arrivalDate, binding.arrivalDateLayout) && valid
        valid = validateField(binding.arrivalHour, binding.arrivalHourLayout) && valid
        valid = validateField(binding.arrivalStation, binding.arrivalStationLayout) && valid
        valid = validateField(binding.trainReference, binding.trainReferenceLayout) && valid

        return valid
    }

    /**
     * A field holding only spaces counts as blank. Passing clears any earlier error from the
     * layout.
     */
    fun validateField(
        editText: EditText,
        fieldLayout: TextInputLayout
    ): Boolean {
        return if (editText.text.isBlank()) {
            fieldLayout.error = getString(CoreR.string.required_field)

            false
        } else {
            fieldLayout.error = null

            true
        }
    }

    /**
     * Every date and time part must already be set, as applyDate and applyTime do whenever the
     * pickers or a loaded travel fill the text; a null part makes the !! throw. The stations may
     * be null, and coach and seat may be empty strings.
     */
    override fun getTravel() = TrainUiModel(
        booking = booking,
        trainNumber = binding.trainReference.text.toString(),
        departureStation = departureStation,
        departureTime = GregorianCalendar(
            departureYear!!,
            departureMonth!!,
            departureDay!!,
            departureHour!!,
            departureMinute!!
        ).time,
        arrivalStation = arrivalStation,
        arrivalTime = GregorianCalendar(
            arrivalYear!!,
            arrivalMonth!!,
            arrivalDay!!,
            arrivalHour!!,
            arrivalMinute!!
        ).time,
        coach = binding.coach.text.toString(),
        seat = binding.seatReference.text.toString()
    )

    /**
     * Locks or unlocks every input, including coach and seat.
     */
    override fun setFormEnabled(enabled: Boolean) {
        binding.departureDate.isEnabled = enabled
        binding.departureHour.isEnabled = enabled
        binding.departureStation.isEnabled = enabled
        binding.arrivalDate.isEnabled = enabled
        binding.arrivalHour.isEnabled = enabled
        binding.arrivalStation.isEnabled = enabled
        binding.trainReference.isEnabled = enabled
        binding.coach.isEnabled = enabled
        binding.seatReference.isEnabled = enabled
    }

    companion object {
        /**
         * The class's simple name, for use as a fragment tag.
         */
        val tag: String = TrainFormFragment::class.java.simpleName

        // The form opens filled with the given travel, read back from the "TRAVEL" argument.
        fun newInstance(travel: TrainUiModel) = TrainFormFragment().apply {
            arguments = Bundle().apply { putParcelable("TRAVEL", travel) }
        }

        /**
         * These codes are only compared inside openPlaceSearch and are never passed to the
         * launched activity.
         */
        private const val ARRIVAL_STATION_REQUEST = 9684
        private const val DEPARTURE_STATION_REQUEST = 9685
    }
}
