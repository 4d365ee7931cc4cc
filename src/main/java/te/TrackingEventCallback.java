/*
 * Reports one of five bottom-sheet click events to a tracking callback, then runs a follow-up
 * action. The index chooses the event type. Each event carries the state's
 * isAppointmentModification value, read when invoke runs.
 */
package te;

import com.lanteren.android.presentation.screen.osa.form.contactinformation.models.OsaContactFormViewState;
import com.lanteren.android.presentation.screen.osa.tracking.OsaTrackingUiModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class TrackingEventCallback implements Function0 {
    public final int index;
    public final Function1 onTrackingEvent;
    public final OsaContactFormViewState state;
    public final Function0 action;

    public TrackingEventCallback(Function1 onTrackingEvent, OsaContactFormViewState osaContactFormViewState, Function0 action, int index) {
        this.index = index;
        this.onTrackingEvent = onTrackingEvent;
        this.state = osaContactFormViewState;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        // Indices 0 to 3 pick the manage, create-account, cancel-keep-previous and replace events,
        // and any other value gives the go-to-appointment event. Tracking always runs before the
        // action, so if the tracker throws, the action never runs.
        switch (this.index) {
            case 0:
                // Example: index 0 with isAppointmentModification() true sends
                // BottomSheetManageAppointmentClickedEvent(true), then calls action.
                this.onTrackingEvent.invoke(new OsaTrackingUiModel.BottomSheetManageAppointmentClickedEvent(this.state.isAppointmentModification()));
                this.action.invoke();
                return Unit.INSTANCE;
            case 1:
                this.onTrackingEvent.invoke(new OsaTrackingUiModel.BottomSheetCreateAccountClickedEvent(this.state.isAppointmentModification()));
                this.action.invoke();
                return Unit.INSTANCE;
            case 2:
                this.onTrackingEvent.invoke(new OsaTrackingUiModel.BottomSheetCancelKeepPreviousAppointmentClickedEvent(this.state.isAppointmentModification()));
                this.action.invoke();
                return Unit.INSTANCE;
            case 3:
                this.onTrackingEvent.invoke(new OsaTrackingUiModel.BottomSheetReplaceAppointmentClickedEvent(this.state.isAppointmentModification()));
                this.action.invoke();
                return Unit.INSTANCE;
            default:
                this.onTrackingEvent.invoke(new OsaTrackingUiModel.BottomSheetGoToAppointmentClickedEvent(this.state.isAppointmentModification()));
                this.action.invoke();
                return Unit.INSTANCE;
        }
    }
}
