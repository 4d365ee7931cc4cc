/*
 * Shows a hotel entry of a travel for editing and turns it into a HotelUiModel through the
 * TravelForm contract. Dates are picked in dialogs and held in checkInDate and checkOutDate. The
 * address comes back from a place search activity into place, and the text fields hold the name
 * and phone. When the arguments carry a hotel, onViewCreated fills every field from it and
 * disables the form. isValid marks fields that are missing or out of order, while getTravel reads
 * the current state without checking it.
 */
package com.lanteren.android.presentation.screen.connectivity.travel.form

import android.app.Activity
import android.app.DatePickerDialog
import android.content.Context
import android.content.Intent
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
import com.lanteren.android.presentation.databinding.FragmentHotelFormBinding
import com.lanteren.android.presentation.extensions.getTrimmedString
import com.lanteren.android.presentation.extensions.setAccessibilityHeading
import com.lanteren.android.presentation.extensions.setOnSafeClickListener
import com.lanteren.android.presentation.extensions.viewBinding
import com.lanteren.android.presentation.lifecycleaware.BottomBarHandling
import com.lanteren.android.presentation.lifecycleaware.SystemBarsHandling
import com.lanteren.android.presentation.model.location.PlaceGeocodingUiModel
import com.lanteren.android.presentation.screen.connectivity.travel.HotelPlaceUiModel
import com.lanteren.android.presentation.screen.connectivity.travel.HotelUiModel
import com.lanteren.android.presentation.screen.placesearch.PlaceSearchActivity
import com.lanteren.android.presentation.utils.DateTimeUtils
import com.lanteren.foundation.resources.phrase.CoreR
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar

internal class HotelFormFragment : Fragment(R.layout.fragment_hotel_form), TravelForm<HotelUiModel> {

    private val binding: FragmentHotelFormBinding by viewBinding(FragmentHotelFormBinding::bind)
    /**
     * Set from the argument hotel or from a place search result; isValid requires it to be
     * non-null.
     */
    private var place: HotelPlaceUiModel? = null
    /**
     * Picked dates, stored by showDate at local midnight of the chosen day and kept across
     * recreation by onSaveInstanceState; the matching text fields show them formatted.
     */
    private var checkInDate: Date? = null
    private var checkOutDate: Date? = null
    /**
     * Carried unchanged from the argument hotel into getTravel; the form has no field that edits
     * it.
     */
    private var booking: String? = null

    /**
     * Registered when the fragment is constructed, as the result API requires before the fragment
     * starts; receives the place picked in the activity that launchPlaceSearch opens.
     */
    private val placeLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                // Only an OK result that has data is used; a cancel leaves place and the address
                // text as they were.
                it.data?.let { intent ->
                    (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        intent.getParcelableExtra("PLACE", PlaceGeocodingUiModel::class.java)
                    } else {
                        intent.getParcelableExtra<Parcelable>("PLACE")
                    } as? PlaceGeocodingUiModel).let { result ->
                        place = HotelPlaceUiModel(
                            result?.centerLatitude,
                            result?.centerLongitude,
                            null,
                            result?.address
                        )
                        // With no usable PLACE extra, result is null: place still becomes a model
                        // whose fields are all null, and the address text is cleared.
                        binding.hotelAddress.setText(result?.address)
                    }
                }
            }
        }

    /**
     * Inside binding.apply these names refer to the binding's views, not to the fragment's Date
     * fields of the same name.
     */
    override fun setFormEnabled(enabled: Boolean) {
        binding.apply {
            hotelName.isEnabled = enabled
            hotelAddress.isEnabled = enabled
            checkInDate.isEnabled = enabled
            checkOutDate.isEnabled = enabled
            phone.isEnabled = enabled
        }
    }

    /**
     * Hides the soft keyboard, then opens the geocoding place search, whose result placeLauncher
     * handles; without a context nothing is launched.
     */
    fun launchPlaceSearch() {
        val inputManager = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        inputManager?.hideSoftInputFromWindow(view?.windowToken, 0)
        context?.let {
            placeLauncher.launch(
                PlaceSearchActivity.createIntent(it, PlaceSearchActivity.PlaceInfoType.GEOCODING, null)
            )
        }
    }

    /**
     * Stores only the two dates, as epoch milliseconds and only when set; onViewCreated reads them
     * back under the same keys.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        checkInDate?.let { outState.putLong("CHECK_IN", it.time) }
        checkOutDate?.let { outState.putLong("CHECK_OUT", it.time) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Restored before the arguments are applied, so the dates of a hotel argument replace any
        // restored ones.
        savedInstanceState?.let { state ->
            if (state.containsKey("CHECK_IN")) checkInDate = Date(state.getLong("CHECK_IN"))
            if (state.containsKey("CHECK_OUT")) checkOutDate = Date(state.getLong("CHECK_OUT"))
        }
        SystemBarsHandling(this, SystemBarsHandling.SystemBarsConfig())
        BottomBarHandling(this, BottomBarHandling.BottomBarConfig.GONE_NO_ANIM)
        binding.hotelInfoTitle.apply {
            setAccessibilityHeading()
        }
        binding.hotelNameLayout.hint = context?.let { it.getTrimmedString(CoreR.string.hotel_name) }
        binding.hotelAddressLayout.hint = context?.let { it.getTrimmedString(CoreR.string.hotel_address) }
        binding.checkInLayout.hint = context?.let { it.getTrimmedString(CoreR.string.check_in) }
        binding.checkOutLayout.hint = context?.let { it.getTrimmedString(CoreR.string.check_out) }

        binding.apply {
            // Date fields open a picker instead of the keyboard
            checkInDate.apply {
                // TYPE_NULL keeps the soft keyboard away. Focus and click both open the picker, so
                // the first tap, which gives focus, and each later tap show it.
                setInputType(InputType.TYPE_NULL)
                setOnFocusChangeListener { _, hasFocus ->
                    if (hasFocus) {
                        showDatePicker(this)
                    }
                }
                // Here checkInDate is the binding's view, because the EditText receiver has no
                // member of that name.
                setOnSafeClickListener { showDatePicker(checkInDate) }
            }
            checkOutDate.apply {
                setInputType(InputType.TYPE_NULL)
                setOnFocusChangeListener { _, hasFocus ->
                    if (hasFocus) {
                        showDatePicker(this)
                    }
                }
                setOnSafeClickListener { showDatePicker(checkOutDate) }
            }
            // The address is never typed: a click or gaining focus opens place search instead.
            hotelAddress.setOnSafeClickListener {
                launchPlaceSearch()
            }
            hotelAddress.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    launchPlaceSearch()
                }
            }
        }
        // A hotel argument is set by newInstance; without one the form starts empty and enabled.
        arguments?.let { args ->
            (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                args.getParcelable("TRAVEL", HotelUiModel::class.java)
            } else {
                args.getParcelable<Parcelable>("TRAVEL")
            } as? HotelUiModel)?.let { hotel ->
                place = hotel.place
                booking = hotel.booking
                binding.hotelAddress.setText(hotel.place?.address)

                // showDate sets both checkInDate and the formatted text, so the stored date
                // becomes local midnight of that day.
                hotel.checkIn?.let { checkIn ->
                    val cal = GregorianCalendar()
                    cal.time = checkIn
                    showDate(
                        binding.checkInDate,
                        cal.get(Calendar.YEAR),
                        cal.get(Calendar.MONTH),
                        cal.get(Calendar.DAY_OF_MONTH)
                    )
                }

                hotel.checkOut?.let { checkOut ->
                    val cal = GregorianCalendar()
                    cal.time = checkOut
                    showDate(
                        binding.checkOutDate,
                        cal.get(Calendar.YEAR),
                        cal.get(Calendar.MONTH),
                        cal.get(Calendar.DAY_OF_MONTH)
                    )
                }

                binding.hotelName.setText(hotel.name)
                binding.phone.setText(hotel.phone)
                // A hotel passed in is shown read-only.
                setFormEnabled(false)
            }
        }
    }

    /**
     * Blank counts as empty, so a field holding only spaces fails. On success the error is
     * cleared, so a corrected field loses its message.
     */
    fun validateField(text: EditText, layout: TextInputLayout): Boolean {
        return if (text.text.isNotBlank()) {
            layout.error = null
            true
        } else {
            layout.error = getString(CoreR.string.required_field)
            false
        }
    }

    fun showDatePicker(text: EditText) {
        // Opens on the field's stored date, or on today when no date is set or the view is neither
        // date field.
        val cal = GregorianCalendar()
        when (text) {
            binding.checkInDate -> checkInDate?.let { cal.time = it }
            binding.checkOutDate -> checkOutDate?.let { cal.time = it }
        }
        context?.let { ctx ->
            val datePickerDialog = DatePickerDialog(
                ctx,
                DatePickerDialog.OnDateSetListener { _, year, month, day ->
                    showDate(text, year, month, day)
                },
                cal.get(Calendar.YEAR),
                cal.get(Calendar.MONTH),
                cal.get(Calendar.DAY_OF_MONTH)
            )
            // Days before today cannot be picked.
            datePickerDialog.datePicker.minDate = System.currentTimeMillis() - 1000
            datePickerDialog.show()
        }
    }

    /**
     * Both DatePicker and GregorianCalendar use zero-based months, so month 0, day 15 gives 15
     * January; the stored Date is local midnight of that day.
     */
    fun showDate(text: EditText, year: Int, month: Int, day: Int) {
        when (text) {
            binding.checkInDate -> checkInDate = GregorianCalendar(year, month, day).time
            binding.checkOutDate -> checkOutDate = GregorianCalendar(year, month, day).time
        }
        val cal = GregorianCalendar(year, month, day).time
        text.setText(DateTimeUtils.formatDateLong(cal, requireContext()))
    }

    /**
     * Name and phone come from the text fields, but the address only through place. Nothing is
     * validated here, so blank values pass through.
     */
    override fun getTravel(): HotelUiModel {
        return HotelUiModel(
            booking = booking,
            name = binding.hotelName.text.toString(),
            place = place,
            checkIn = checkInDate,
            checkOut = checkOutDate,
            phone = binding.phone.text.toString()
        )
    }

    /**
     * Each validateField call comes first in its expression, ahead of any && short-circuit, so
     * every empty field shows its error in one pass.
     */
    override fun isValid(): Boolean {
        val validName = validateField(binding.hotelName, binding.hotelNameLayout)
        val validAddress = validateField(binding.hotelAddress, binding.hotelAddressLayout)
        val validCheckIn = validateField(binding.checkInDate, binding.checkInLayout) && validName && validAddress
        val validCheckOut = validateField(binding.checkOutDate, binding.checkOutLayout) && validCheckIn && validName && validAddress
        // place must also be set, which non-blank address text alone does not show.
        var isValid = place != null && validCheckOut
        if (isValid) {
            // Reached only when both date fields are non-blank. after is false for equal dates, so
            // a same-day check-in and check-out pass, while a check-in on the 10th with check-out
            // on the 9th sets both errors.
            if (checkInDate!!.after(checkOutDate)) {
                binding.checkInLayout.error = getString(CoreR.string.error_check_in_after_check_out)
                binding.checkOutLayout.error = getString(CoreR.string.error_check_out_before_check_in)
                isValid = false
            }
        }
        // Date errors are cleared only on full success; on failure, errors from validateField or
        // from the order check stay visible.
        if (isValid) {
            binding.checkInLayout.error = null
            binding.checkOutLayout.error = null
        }
        return isValid
    }

    companion object {
        const val TAG = "HotelFormFragment"

        // The form opens filled with the given travel, read back from the "TRAVEL" argument.
        fun newInstance(travel: HotelUiModel) = HotelFormFragment().apply {
            arguments = Bundle().apply { putParcelable("TRAVEL", travel) }
        }
    }
}
