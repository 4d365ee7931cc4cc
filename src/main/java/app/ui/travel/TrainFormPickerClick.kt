/*
 * Acts as a click listener that opens the train form's pickers. Its mode order differs from
 * TrainFormPickerAction0: 0 opens the departure hour, 1 the arrival date, 2 the arrival hour, and
 * any other mode the departure date.
 */
package app.ui.travel

import android.view.View
import com.lanteren.android.presentation.databinding.FragmentTrainFormBinding
import com.lanteren.android.presentation.screen.connectivity.travel.form.TrainFormFragment

internal class TrainFormPickerClick(private val fragment: TrainFormFragment, private val binding: FragmentTrainFormBinding, private val mode: Int) : kotlin.jvm.functions.Function1<View, Unit> {
    override operator fun invoke(it: View) {
        when (mode) {
            0 -> fragment.showTimePicker(binding.departureHour)
            1 -> fragment.showDatePicker(binding.arrivalDate)
            2 -> fragment.showTimePicker(binding.arrivalHour)
            else -> fragment.showDatePicker(binding.departureDate)
        }
    }
}
