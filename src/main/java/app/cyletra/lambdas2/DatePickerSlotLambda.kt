/*
 * Starts pre-booking an appointment for a picked time slot. It reads the current contact method
 * from the form state on each call and passes it to DatePickerViewModel.preBookAppointment.
 */
package app.cyletra.lambdas2

import androidx.compose.runtime.State
import com.lanteren.android.presentation.screen.cyletra.form.datepicker.DatePickerViewModel
import com.lanteren.android.presentation.screen.cyletra.models.DistantRepairFormViewState
import com.lanteren.android.presentation.screen.cyletra.models.TimeSlotUiModel

/**
 * Forwards a picked time slot to the view model, together with the contact method of the current form.
 */
class DatePickerSlotLambda(
    val viewModel: DatePickerViewModel,
    val viewState: State<DistantRepairFormViewState>,
    val kind: Int,
) : Function1<TimeSlotUiModel, Unit> {
    override fun invoke(slot: TimeSlotUiModel) {
        // Both branches send the slot and the contact method read at call time, so the value of
        // kind does not change the call that is made.
        when (kind) {
            0 -> viewModel.preBookAppointment(
                slot = slot,
                method = viewState.value.step1StateUIModel.contactMethod,
            )
            else -> viewModel.preBookAppointment(
                slot = slot,
                method = viewState.value.step1StateUIModel.contactMethod,
            )
        }
    }
}
