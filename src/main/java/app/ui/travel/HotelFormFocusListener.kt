/*
 * Opens the hotel form's date picker when a field gains focus: mode 0 uses the check-in date and
 * any other mode the check-out date.
 */
package app.ui.travel

import android.view.View
import android.widget.EditText
import com.lanteren.android.presentation.databinding.FragmentHotelFormBinding
import com.lanteren.android.presentation.screen.connectivity.travel.form.HotelFormFragment

internal class HotelFormFocusListener(private val editText: EditText, private val fragment: HotelFormFragment, private val binding: FragmentHotelFormBinding, private val mode: Int) : android.view.View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        when (mode) {
            // Losing focus does nothing. Gaining focus while the checked edit text holds
            // accessibility focus also opens no picker.
            0 -> if (hasFocus && !editText.isAccessibilityFocused()) {
                fragment.showDatePicker(binding.checkInDate)
            }
            else -> if (hasFocus && !editText.isAccessibilityFocused()) {
                fragment.showDatePicker(binding.checkOutDate)
            }
        }
    }
}
