/*
 * Acts as a click listener that opens the flight form's pickers. Its mode order differs from
 * FlightFormPickerAction0: 0 opens the arrival hour, 1 the departure date, 2 the departure hour,
 * and any other mode the arrival date.
 */
package app.ui.travel

import android.view.View
import com.lanteren.android.presentation.databinding.FragmentFlightFormBinding
import com.lanteren.android.presentation.screen.connectivity.travel.form.FlightFormFragment

internal class FlightFormPickerClick(private val fragment: FlightFormFragment, private val binding: FragmentFlightFormBinding, private val mode: Int) : kotlin.jvm.functions.Function1<View, Unit> {
    override operator fun invoke(it: View) {
        when (mode) {
            0 -> fragment.showTimePicker(binding.arrivalHour)
            1 -> fragment.showDatePicker(binding.departureDate)
            2 -> fragment.showTimePicker(binding.departureHour)
            else -> fragment.showDatePicker(binding.arrivalDate)
        }
    }
}
