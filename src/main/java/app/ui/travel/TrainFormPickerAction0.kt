/*
 * Opens the train form's date or time picker by mode: 0 opens the arrival date, 1 the arrival
 * hour, 2 the departure date, and any other value the departure hour.
 */
package app.ui.travel

import com.lanteren.android.presentation.databinding.FragmentTrainFormBinding
import com.lanteren.android.presentation.screen.connectivity.travel.form.TrainFormFragment

internal class TrainFormPickerAction0(private val fragment: TrainFormFragment, private val binding: FragmentTrainFormBinding, private val mode: Int) : kotlin.Function0<Unit> {
    override operator fun invoke(): Unit {
        when (mode) {
            0 -> fragment.showDatePicker(binding.arrivalDate)
            1 -> { fragment.showTimePicker(binding.arrivalHour) }
            2 -> fragment.showDatePicker(binding.departureDate)
            else -> fragment.showTimePicker(binding.departureHour)
        }
    }
}
