/*
 * Opens the flight form's date or time picker for one field, chosen by mode: 0 opens the departure
 * date, 1 the departure hour, 2 the arrival date, and any other value the arrival hour.
 */
package app.ui.travel

import com.lanteren.android.presentation.databinding.FragmentFlightFormBinding
import com.lanteren.android.presentation.screen.connectivity.travel.form.FlightFormFragment

internal class FlightFormPickerAction0(private val fragment: FlightFormFragment, private val binding: FragmentFlightFormBinding, private val mode: Int) : kotlin.Function0<Unit> {
    override operator fun invoke(): Unit {
        when (mode) {
            0 -> fragment.showDatePicker(binding.departureDate)
            1 -> { fragment.showTimePicker(binding.departureHour) }
            2 -> fragment.showDatePicker(binding.arrivalDate)
            else -> fragment.showTimePicker(binding.arrivalHour)
        }
    }
}
