/*
 * Collects one hotel stay for a Travel: the hotel name, a place picked in PlaceSearchActivity,
 * check-in and check-out dates from a DatePickerDialog, and a notes field. The date and place
 * fields accept no typing. Focusing or clicking them opens the picker or the place search, and the
 * results are kept in place, checkInDate and checkOutDate while the fields show only display text.
 * If a Travel arrives in the arguments, onViewCreated binds it and disables the form. validateForm
 * checks the required fields and the date order, and buildTravel reads the kept state and field
 * texts back into a new Travel.
 */
package com.lanteren.android.presentation.screen.travel.form

import android.app.Activity
import android.app.DatePickerDialog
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
import androidx.fragment.app.Fragment
import com.google.android.material.textfield.TextInputLayout
import com.lanteren.android.R
import com.lanteren.android.presentation.screen.travel.place.PlaceSearchActivity
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import unnamed.DateFormatter
import unnamed.Place
import unnamed.PlaceDetail
import unnamed.StringUtils
import unnamed.Travel
import unnamed.TravelForm
import unnamed.ViewIds
import unnamed.ViewUtils

/**
 * Fragment with fields displayed when adding hotels in a travel.
 */
class HotelFormFragment : Fragment(), TravelForm<Travel> {
    companion object {
        val TAG = HotelFormFragment::class.java.simpleName

        /**
         * The Travel is stored under "TRAVEL", the same key onViewCreated reads back, so it must
         * be Serializable.
         */
        fun newInstance(travel: Travel): HotelFormFragment {
            val fragment = HotelFormFragment()

            val args = Bundle()
            args.putSerializable("TRAVEL", travel)
            fragment.arguments = args

            return fragment
        }
    }

    /**
     * This is null for a new entry. bindTravel copies the id so that buildTravel keeps the same
     * id.
     */
    var travelId: String? = null
    /**
     * This is set only by bindTravel or by a place search result. The hotel_address field only
     * shows the place name.
     */
    var place: Place? = null
    /**
     * setDate fills both dates from year, month and day, so they hold local midnight. The field
     * texts are never parsed back into dates.
     */
    var checkInDate: Date? = null
    var checkOutDate: Date? = null

    /**
     * Adapts the DatePickerDialog callback to setDate, passing along the field that opened the
     * dialog.
     */
    private fun onDateSet(field: EditText,
                          @Suppress("unused_parameter") view: DatePicker, year: Int,
                          month: Int, dayOfMonth: Int) {
        setDate(field, year, month, dayOfMonth)
    }

    override fun buildTravel(): Travel {
        // Requires the view to exist. The notes field text, not the hotel_address field, becomes
        // hotelAddress.
        return Travel(
            travelId = travelId,
            hotelName = view!!.findViewById<EditText>(ViewIds.hotel_name).text.toString(),
            place = place,
            checkInDate = checkInDate,
            checkOutDate = checkOutDate,
            hotelAddress = view!!.findViewById<EditText>(ViewIds.hotel_notes).text.toString()
        )
    }

    /**
     * The trailing asterisk marks each hint as required, so "Check in" is shown as "Check in*".
     */
    fun updateHints() {
        val hotelName = "${getString(R.string.hotel_name)}*"
        val hotelAddress = "${getString(R.string.hotel_address)}*"
        val checkIn = "${getString(R.string.check_in)}*"
        val checkOut = "${getString(R.string.check_out)}*"

        view!!.findViewById<TextInputLayout>(ViewIds.hotel_name_layout).hint = hotelName
        view!!.findViewById<TextInputLayout>(ViewIds.hotel_address_layout).hint = hotelAddress
        view!!.findViewById<TextInputLayout>(ViewIds.check_in_layout).hint = checkIn
        view!!.findViewById<TextInputLayout>(ViewIds.check_out_layout).hint = checkOut
    }

    private fun onCheckInFocus(text: EditText, @Suppress("unused_parameter") hint: View,
                               hasFocus: Boolean) {
        // The picker opens on focus unless the field holds accessibility focus, which is checked
        // only on API 21 and above. findViewById on the field returns the field itself when its id
        // matches.
        if (hasFocus && (Build.VERSION.SDK_INT < 21 || !text.isAccessibilityFocused)) {
            showDatePicker(text.findViewById(ViewIds.check_in_date))
        }
    }

    private fun onCheckInClick(text: EditText, @Suppress("unused_parameter") hint: View) {
        showDatePicker(text.findViewById(ViewIds.check_in_date))
    }

    private fun onCheckOutFocus(text: EditText, @Suppress("unused_parameter") hint: View,
                                hasFocus: Boolean) {
        if (hasFocus && (Build.VERSION.SDK_INT < 21 || !text.isAccessibilityFocused)) {
            showDatePicker(text.findViewById(ViewIds.check_out_date))
        }
    }

    private fun onCheckOutClick(text: EditText, @Suppress("unused_parameter") hint: View) {
        showDatePicker(text.findViewById(ViewIds.check_out_date))
    }

    private fun onPlaceClick(@Suppress("unused_parameter") hint: View) {
        openPlaceSearch()
    }

    private fun onPlaceFocus(button: View, hasFocus: Boolean) {
        // Opens the place search on focus under the same accessibility-focus condition as the date
        // fields.
        if (hasFocus && (Build.VERSION.SDK_INT < 21 || !button.isAccessibilityFocused)) {
            openPlaceSearch()
        }
    }

    /**
     * Validates a field and sets error text accordingly.
     * @param text Field to be checked.
     * @param textInputLayout [TextInputLayout] of the field.
     * @return True if the field contains valid data.
     */
    fun validateField(text: EditText, textInputLayout: TextInputLayout): Boolean {
        // A blank field sets the required-field error and returns false. A non-blank field clears
        // any earlier error on its layout.
        val textIsEmpty = StringUtils.isBlank(text.text)

        if (!textIsEmpty) {
            textInputLayout.error = null
        } else {
            textInputLayout.error = getString(R.string.required_field)
            return false
        }

        return true
    }

    override fun validateForm(): Boolean {
        var valid = true

        // validateField comes before && valid, so every field is still checked and gets its error
        // text after an earlier field fails.
        valid = validateField(view!!.findViewById<EditText>(ViewIds.hotel_name),
                view!!.findViewById(ViewIds.hotel_name_layout)) && valid

        valid = validateField(view!!.findViewById<EditText>(ViewIds.hotel_address),
                view!!.findViewById(ViewIds.hotel_address_layout)) && valid

        // *************** Check dates

        valid = validateField(view!!.findViewById<EditText>(ViewIds.check_in_date),
                view!!.findViewById(ViewIds.check_in_layout)) && valid
        valid = validateField(view!!.findViewById<EditText>(ViewIds.check_out_date),
                view!!.findViewById(ViewIds.check_out_layout)) && valid

        // A missing place fails the form without setting an error here. The address field shows an
        // error only from the blank check above.
        if (place == null) {
            valid = false
        }

        // Check-in date must not be after check-out date
        if (valid && checkInDate!!.after(checkOutDate)) {
            // after() is strict, so a check-in on the same day as check-out passes. A check-in on
            // the 12th with a check-out on the 10th sets both errors below.
            val errorCheckInAfterCheckOut = getString(R.string.error_check_in_after_check_out)
            view!!.findViewById<TextInputLayout>(ViewIds.check_in_layout).error = errorCheckInAfterCheckOut

            val errorCheckOutBeforeCheckIn = getString(R.string.error_check_out_before_check_in)
            view!!.findViewById<TextInputLayout>(ViewIds.check_out_layout).error = errorCheckOutBeforeCheckIn

            return false // return early so the error does not get cleared after the next line
        }
        // The date errors are cleared only when every check passed. Otherwise the errors set by
        // validateField stay visible.
        if (valid) {
            view!!.findViewById<TextInputLayout>(ViewIds.check_in_layout).error = null
            view!!.findViewById<TextInputLayout>(ViewIds.check_out_layout).error = null
        }

        return valid
    }

    fun showDatePicker(clickedEditText: EditText) {
        // A new GregorianCalendar holds the current time, so a field with no date yet opens the
        // picker on today.
        val calendar = GregorianCalendar()
        val checkIn = checkInDate
        val checkOut = checkOutDate

        // Preselect the date previously chosen for the clicked field, if any
        if (clickedEditText == view?.findViewById<View>(ViewIds.check_in_date) && checkIn != null) {
            calendar.time = checkIn
        } else if (clickedEditText == view?.findViewById<View>(ViewIds.check_out_date) && checkOut != null) {
            calendar.time = checkOut
        }

        // Without a context, for example after the fragment is detached, no dialog is shown.
        context?.let {
            val dialog = DatePickerDialog(it,
                    { view, year, month, dayOfMonth ->
                        onDateSet(clickedEditText, view, year, month, dayOfMonth)
                    },
                    calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH))

            /* Prevent the user from selecting past dates. */
            dialog.datePicker.minDate = (System.currentTimeMillis() - 1000)
            dialog.show()
        }
    }


    /**
     * The field is matched by identity against the two date views. Any other field only gets its
     * text set. DatePicker months are 0-based, the same as GregorianCalendar's, so month 0 is
     * January and no conversion is needed.
     */
    fun setDate(field: EditText, year: Int, month: Int, day: Int) {
        when (field) {
            view?.findViewById<View>(ViewIds.check_in_date) -> checkInDate = GregorianCalendar(year,
                    month, day).time
            view?.findViewById<View>(ViewIds.check_out_date) -> checkOutDate = GregorianCalendar(year,
                    month, day).time
        }
        // The displayed text is built from the same year, month and day as the stored date,
        // formatted with the fragment's context.
        field.setText(DateFormatter.format(GregorianCalendar(year, month, day).time, context))
    }

    fun openPlaceSearch() {
        // Hides the soft keyboard, then starts the place search for a result under request code
        // 1421, which onActivityResult matches.
        val imm = activity?.getSystemService(Activity.INPUT_METHOD_SERVICE) as
                InputMethodManager?

        imm?.hideSoftInputFromWindow(view?.windowToken, 0)

        context?.let {
            startActivityForResult(PlaceSearchActivity.createIntent(it,
                    PlaceSearchActivity.PlaceInfoType.PLACE_DETAIL),
                    1421)
        }
    }

    /**
     * Dates go through setDate, so the stored dates become midnight values and the fields get
     * formatted text. The hotel_address field shows the place name.
     */
    fun bindTravel(travel: Travel) {
        this@HotelFormFragment.place = travel.place
        this@HotelFormFragment.travelId = travel.travelId

        view!!.findViewById<EditText>(ViewIds.hotel_address).setText(travel.place?.name)

        travel.checkInDate?.let {
            val calendar = GregorianCalendar()
            calendar.time = it
            setDate(view!!.findViewById(ViewIds.check_in_date),
                    calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH))
        }
        travel.checkOutDate?.let {
            val calendar = GregorianCalendar()
            calendar.time = it
            setDate(view!!.findViewById(ViewIds.check_out_date),
                    calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH))

        }

        view!!.findViewById<EditText>(ViewIds.hotel_name).setText(travel.hotelName)
        view!!.findViewById<EditText>(ViewIds.hotel_notes).setText(travel.hotelAddress)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int,
                                  data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == 1421 && resultCode ==
                Activity.RESULT_OK) {
            // Only the id, coordinates and name of the PlaceDetail are kept, copied into a new
            // Place.
            val placeDetail = data?.getSerializableExtra("PLACE") as PlaceDetail

            this@HotelFormFragment.place = Place(placeDetail.id, placeDetail.latitude,
                    placeDetail.longitude, placeDetail.name)

            view!!.findViewById<EditText>(ViewIds.hotel_address).setText(placeDetail.name)
        }
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_hotel_form, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Marks the hotel info title as a heading for accessibility services.
        ViewUtils.setAccessibilityHeading(this@HotelFormFragment.view!!.findViewById(ViewIds.hotel_info_title))

        updateHints()
        val checkInText = this.view!!.findViewById<EditText>(ViewIds.check_in_date)
        // With TYPE_NULL no text can be typed, so the date texts change only through setDate.
        checkInText.inputType = InputType.TYPE_NULL
        checkInText.setOnFocusChangeListener { hint, hasFocus ->
            onCheckInFocus(checkInText, hint, hasFocus)
        }
        checkInText.setOnClickListener { hint ->
            onCheckInClick(checkInText, hint)
        }
        val checkOutText = this.view!!.findViewById<EditText>(ViewIds.check_out_date)
        checkOutText.inputType = InputType.TYPE_NULL
        checkOutText.setOnFocusChangeListener { hint, hasFocus ->
            onCheckOutFocus(checkOutText, hint, hasFocus)
        }
        checkOutText.setOnClickListener { hint ->
            onCheckOutClick(checkOutText, hint)
        }
        this.view!!.findViewById<EditText>(ViewIds.hotel_address).setOnClickListener(this::onPlaceClick)
        this.view!!.findViewById<EditText>(ViewIds.hotel_address).setOnFocusChangeListener(this::onPlaceFocus)

        // An existing Travel is shown read-only: it is bound, then every input is disabled.
        val travel = arguments?.getSerializable("TRAVEL") as Travel?
        travel?.let {
            bindTravel(travel)

            setFormEnabled(false)
        }
    }

    /**
     * Toggles all five input fields together, including the notes field.
     */
    override fun setFormEnabled(enabled: Boolean) {
        view!!.findViewById<EditText>(ViewIds.hotel_name).isEnabled = enabled
        view!!.findViewById<EditText>(ViewIds.hotel_address).isEnabled = enabled
        view!!.findViewById<EditText>(ViewIds.check_in_date).isEnabled = enabled
        view!!.findViewById<EditText>(ViewIds.check_out_date).isEnabled = enabled
        view!!.findViewById<EditText>(ViewIds.hotel_notes).isEnabled = enabled
    }
}
