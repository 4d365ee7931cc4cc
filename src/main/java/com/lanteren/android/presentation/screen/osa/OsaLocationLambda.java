/*
 * Holds three tracking callbacks for the location form view model in one Function0, chosen by the
 * caseIndex given at construction. Case 0 tracks the authentication screen. Case 1 tracks a cancel
 * click on contact info, tagged with whether the appointment is a modification. Any other index
 * tracks the consent screen. Every branch returns Unit.
 */
package com.lanteren.android.presentation.screen.osa;

import com.lanteren.android.presentation.screen.authentication.models.AuthenticationTrackingUiModel;
import com.lanteren.android.presentation.screen.osa.form.storeselection.OsaLocationFormViewModel;
import com.lanteren.android.presentation.screen.osa.tracking.OsaTrackingUiModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class OsaLocationLambda implements Function0 {
    /**
     * Picks the invoke() branch: 0, 1, or any other value for the default branch.
     */
    public final int caseIndex;
    public final OsaLocationFormViewModel viewModel;

    public OsaLocationLambda(OsaLocationFormViewModel osaLocationFormViewModel, int caseIndex) {
        this.caseIndex = caseIndex;
        this.viewModel = osaLocationFormViewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                this.viewModel.trackAuthentication(AuthenticationTrackingUiModel.OsaAuthenticationScreen.INSTANCE);
                return Unit.INSTANCE;
            case 1:
                OsaLocationFormViewModel osaLocationFormViewModel = this.viewModel;
                // The view state is read when the callback runs, not when it is built, so the flag
                // reflects the form at click time.
                osaLocationFormViewModel.trackEvent(new OsaTrackingUiModel.BookAppointmentContactInfoCancelClickedEvent(osaLocationFormViewModel.getViewState().getValue().isAppointmentModification()));
                return Unit.INSTANCE;
            default:
                this.viewModel.trackEvent(OsaTrackingUiModel.KisaConsentScreen.INSTANCE);
                return Unit.INSTANCE;
        }
    }
}
