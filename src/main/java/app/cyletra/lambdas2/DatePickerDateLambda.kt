/*
 * Starts pre-booking an appointment for a picked date and store id. Each call reads the contact
 * method from the form's step-one state at that moment and passes it to
 * DatePickerViewModel.preBookAppointment.
 */
package app.cyletra.lambdas2

import androidx.compose.runtime.State
import com.lanteren.android.presentation.screen.cyletra.form.datepicker.DatePickerViewModel
import com.lanteren.android.presentation.screen.cyletra.models.DistantRepairFormViewState
import java.time.LocalDate

/**
 * Forwards a picked date and store to the view model, together with the contact method of the current form.
 */
class DatePickerDateLambda(
    val viewModel: DatePickerViewModel,
    val viewState: State<DistantRepairFormViewState>,
    val kind: Int,
) : Function2<LocalDate, String, Unit> {
    override fun invoke(localeDate: LocalDate, storeId: String) {
        // Both branches make the same call, so any kind value gives the same result.
        when (kind) {
            // The state is read at call time, so a contact method changed after this object was
            // built is still used; appointmentId is always sent as null.
            0 -> viewModel.preBookAppointment(
                date = localeDate,
                storeId = storeId,
                contactMethod = viewState.value.step1StateUIModel.contactMethod,
                appointmentId = null,
            )
            else -> viewModel.preBookAppointment(
                date = localeDate,
                storeId = storeId,
                contactMethod = viewState.value.step1StateUIModel.contactMethod,
                appointmentId = null,
            )
        }
    }
}
