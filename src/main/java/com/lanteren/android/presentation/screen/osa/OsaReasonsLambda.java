/*
 * Two callbacks for the reasons form, each reading from the location form's current view state
 * whether the appointment is a modification. Case 0 tracks a modify-reason click and enables
 * submit. Any other index submits the selection with that flag.
 */
package com.lanteren.android.presentation.screen.osa;

import com.lanteren.android.presentation.screen.osa.form.storeselection.OsaLocationFormViewModel;
import com.lanteren.android.presentation.screen.osa.reasons.OsaReasonsFormViewModel;
import com.lanteren.android.presentation.screen.osa.tracking.OsaTrackingUiModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class OsaReasonsLambda implements Function0 {
    public final int caseIndex;
    public final OsaReasonsFormViewModel reasonsViewModel;
    public final OsaLocationFormViewModel locationViewModel;

    public OsaReasonsLambda(OsaReasonsFormViewModel osaReasonsFormViewModel, OsaLocationFormViewModel osaLocationFormViewModel, int caseIndex) {
        this.caseIndex = caseIndex;
        this.reasonsViewModel = osaReasonsFormViewModel;
        this.locationViewModel = osaLocationFormViewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                OsaReasonsFormViewModel osaReasonsFormViewModel = this.reasonsViewModel;
                // Read when the callback runs, not at construction, so later changes to the
                // location state are picked up.
                boolean isAppointmentModification = this.locationViewModel.getViewState().getValue().isAppointmentModification();
                osaReasonsFormViewModel.track(new OsaTrackingUiModel.ModifyReasonClickedEvent(isAppointmentModification));
                osaReasonsFormViewModel.enableSubmit();
                return Unit.INSTANCE;
            default:
                // Unlike case 0, no tracking event is sent; the flag goes straight to
                // submitSelection.
                this.reasonsViewModel.submitSelection(this.locationViewModel.getViewState().getValue().isAppointmentModification());
                return Unit.INSTANCE;
        }
    }
}
