/*
 * Acts as a click listener that opens the hotel form's date picker, on the check-in date for mode
 * 0 and on the check-out date for any other mode.
 */
package app.ui.travel

import android.view.View
import com.lanteren.android.presentation.databinding.FragmentHotelFormBinding
import com.lanteren.android.presentation.screen.connectivity.travel.form.HotelFormFragment

internal class HotelFormPickerClick(private val fragment: HotelFormFragment, private val binding: FragmentHotelFormBinding, private val mode: Int) : kotlin.jvm.functions.Function1<View, Unit> {
    override operator fun invoke(it: View) {
        when (mode) {
            0 -> fragment.showDatePicker(binding.checkInDate)
            else -> fragment.showDatePicker(binding.checkOutDate)
        }
    }
}
