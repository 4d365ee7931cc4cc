/*
 * Holds three unrelated callbacks in one Function0. caseIndex picks the branch and also decides
 * how the three untyped fields are cast, so a caller must pass objects of the types that branch
 * expects or invoke() throws ClassCastException. Case 0 passes the location view model and nav
 * controller to a block run with the coroutine scope. Case 1 opens a registration page through one
 * of two result launchers. Any other index records a modify-reason click and enables submit.
 */
package com.lanteren.android.presentation.screen.osa;

import androidx.activity.compose.ManagedActivityResultLauncher;
import androidx.navigation.NavHostController;

import com.lanteren.android.core.extensions.IntentExtensionKt;
import com.lanteren.android.presentation.screen.account.profile.AccountStatusUiModel;
import com.lanteren.android.presentation.screen.osa.form.contactinformation.models.OsaContactFormViewState;
import com.lanteren.android.presentation.screen.osa.form.storeselection.OsaLocationFormViewModel;
import com.lanteren.android.presentation.screen.osa.form.storeselection.models.OsaLocationFormViewState;
import com.lanteren.android.presentation.screen.osa.reasons.OsaReasonsFormViewModel;
import com.lanteren.android.presentation.screen.osa.tracking.OsaTrackingUiModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

public final class OsaMultiActionLambda implements Function0 {
    public final int caseIndex;
    /**
     * The expected type depends on caseIndex: a CoroutineScope for 0, an OsaActivity for 1, and an
     * OsaReasonsFormViewModel otherwise.
     */
    public final Object owner;
    /**
     * Holds the OsaLocationFormViewModel in cases 0 and default, and the launcher for the
     * prefilled register page in case 1.
     */
    public final Object primary;
    /**
     * Holds the NavHostController in cases 0 and default, and the launcher for the plain register
     * page in case 1.
     */
    public final Object secondary;

    public OsaMultiActionLambda(Object obj, Object obj2, Object obj3, int i) {
        this.caseIndex = i;
        this.owner = obj;
        this.primary = obj2;
        this.secondary = obj3;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                CoroutineScope coroutineScope = (CoroutineScope) this.owner;
                BuildersKt.c(coroutineScope, null, null, new OsaNavHostKt$OsaNavHost$6$1$5$2$1$1((OsaLocationFormViewModel) this.primary, (NavHostController) this.secondary, null), 3);
                return Unit.INSTANCE;
            case 1:
                OsaActivity osaActivity = (OsaActivity) this.owner;
                // With the CID flag on, the register page gets the account status's CID; a null
                // status sends a null CID instead of failing.
                if (((OsaContactFormViewState) OsaActivity.osaContactFormViewModelOf(osaActivity).getViewState().getValue()).isOsaCidEnabled) {
                    AccountStatusUiModel accountStatus = ((OsaContactFormViewState) OsaActivity.osaContactFormViewModelOf(osaActivity).getViewState().getValue()).getAccountStatus();
                    ManagedActivityResultLauncher managedActivityResultLauncher = (ManagedActivityResultLauncher) this.primary;
                    IntentExtensionKt.launchIntent(OsaDestinationsKt.toIntent(new OsaDestinations.ToRegisterWithPrefilledEmailPage(accountStatus != null ? accountStatus.getCid() : null), osaActivity), managedActivityResultLauncher);
                } else {
                    // With the flag off, the plain register page opens through the secondary
                    // launcher rather than the primary one.
                    IntentExtensionKt.launchIntent(OsaDestinationsKt.toIntent(OsaDestinations.ToRegisterPage.INSTANCE, osaActivity), (ManagedActivityResultLauncher) this.secondary);
                }
                return Unit.INSTANCE;
            default:
                OsaLocationFormViewModel osaLocationFormViewModel = (OsaLocationFormViewModel) this.primary;
                // The modification flag comes from the location form's current state and is
                // carried on the tracking event.
                boolean z = ((OsaLocationFormViewState) osaLocationFormViewModel.getViewState().getValue()).isAppointmentModification;
                OsaReasonsFormViewModel osaReasonsFormViewModel = (OsaReasonsFormViewModel) this.owner;
                osaReasonsFormViewModel.track(new OsaTrackingUiModel.ModifyReasonFromContactInfoClickedEvent(z));
                osaReasonsFormViewModel.enableSubmit();
                ((NavHostController) this.secondary).g();
                return Unit.INSTANCE;
        }
    }
}
