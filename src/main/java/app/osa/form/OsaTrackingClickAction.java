/*
 * Sends one of three appointment-date-selection tracking events to the location form view model.
 * kind 0 sends the clicked event, 1 sends the screen event and any other value sends the no-date
 * event. Each event carries the form's appointment-modification flag. The flag is read through
 * state.getValue() inside invoke, so it reflects the form state at the moment the action runs, not
 * when it was created.
 */
package app.osa.form;

import androidx.compose.runtime.State;

import com.lanteren.android.presentation.screen.osa.form.storeselection.OsaLocationFormViewModel;
import com.lanteren.android.presentation.screen.osa.form.storeselection.models.OsaLocationFormViewState;
import com.lanteren.android.presentation.screen.osa.tracking.OsaTrackingUiModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class OsaTrackingClickAction implements Function0 {
    public final int kind;
    public final OsaLocationFormViewModel viewModel;
    /**
     * Must hold an OsaLocationFormViewState, because every branch casts the current value to that
     * type before reading the modification flag.
     */
    public final State state;

    public OsaTrackingClickAction(OsaLocationFormViewModel osaLocationFormViewModel, State state, int kind) {
        this.kind = kind;
        this.viewModel = osaLocationFormViewModel;
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                OsaLocationFormViewModel osaLocationFormViewModel = this.viewModel;
                OsaTrackingUiModel.BookAppointmentDateSelectionClickedEvent trackingUiModel = new OsaTrackingUiModel.BookAppointmentDateSelectionClickedEvent(((OsaLocationFormViewState) this.state.getValue()).isAppointmentModification());
                osaLocationFormViewModel.trackEvent(trackingUiModel);
                return Unit.INSTANCE;
            case 1:
                OsaLocationFormViewModel osaLocationFormViewModel2 = this.viewModel;
                OsaTrackingUiModel.BookAppointmentDateSelectionScreen trackingUiModel2 = new OsaTrackingUiModel.BookAppointmentDateSelectionScreen(((OsaLocationFormViewState) this.state.getValue()).isAppointmentModification());
                osaLocationFormViewModel2.trackEvent(trackingUiModel2);
                return Unit.INSTANCE;
            // Any kind other than 0 and 1, such as 2, sends the no-date event.
            default:
                OsaLocationFormViewModel osaLocationFormViewModel3 = this.viewModel;
                OsaTrackingUiModel.BookAppointmentDateSelectionNoDateEvent trackingUiModel3 = new OsaTrackingUiModel.BookAppointmentDateSelectionNoDateEvent(((OsaLocationFormViewState) this.state.getValue()).isAppointmentModification());
                osaLocationFormViewModel3.trackEvent(trackingUiModel3);
                return Unit.INSTANCE;
        }
    }
}
