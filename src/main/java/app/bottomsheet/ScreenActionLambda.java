/*
 * Binds a single no-argument callback to one of many composables and renders that target whenever
 * invoked with a Composer and a flags value. The constructor fixes the callback, a changed mask
 * and a branch index; invoke reads all three into locals, casts its two arguments and dispatches
 * on the index. Branches come in two shapes: sixteen cases plus the default call a composable
 * directly with an adjusted mask and return Unit, while twelve cases hand the raw mask to a helper
 * and return whatever it returns.
 */
package app.bottomsheet;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.lanteren.android.presentation.lifecycle.observer.ScreenshotListenerKt;
import com.lanteren.android.presentation.screen.account.addressbook.components.AddressBookComposableKt;
import com.lanteren.android.presentation.screen.account.myinformation.components.MyInformationBottomSheetScreenKt;
import com.lanteren.android.presentation.screen.cyletra.assessment.components.AssessmentBffScreenKt;
import com.lanteren.android.presentation.screen.cyletra.assessment.components.AssessmentScreenKt;
import com.lanteren.android.presentation.screen.cyletra.assessment.components.TermsAndConditionsComposableKt;
import com.lanteren.android.presentation.screen.cyletra.form.components.DistantRepairFormBottomSheetScreenKt;
import com.lanteren.android.presentation.screen.cyletra.form.components.DistantRepairFormScreenKt;
import com.lanteren.android.presentation.screen.onboarding.components.ConfirmPreferenceIconsBottomKt;
import com.lanteren.android.presentation.screen.onboarding.components.OnboardingTransitionComposableKt;
import com.lanteren.android.presentation.screen.options.settings.components.ProfileConsentCardKt;
import com.lanteren.android.presentation.screen.options.settings.components.SettingsComposableKt;
import com.lanteren.android.presentation.screen.orders.components.exchange.OrderReturnOrExchangeReasonScreenKt;
import com.lanteren.android.presentation.screen.orders.components.list.OrderListComposableKt;
import com.lanteren.android.presentation.screen.osa.list.components.OsaListComposableKt;
import com.lanteren.android.presentation.screen.pdp.bottomsheet.VirtualStudioConsentsBottomSheetKt;
import com.lanteren.android.presentation.screen.pdp.components.PdpLoadingScreenKt;
import com.lanteren.android.presentation.screen.pdp.vto.beauty.components.BeautyDualColorComparatorKt;
import com.lanteren.android.presentation.screen.pdp.vto.beauty.components.selratia.SelraTiaEmptyComposableKt;
import com.lanteren.android.presentation.screen.privacy.components.PrivacyConfirmationBottomSheetKt;
import com.lanteren.android.presentation.screen.repairs.components.RepairConfirmAddressBffComposableKt;
import com.lanteren.android.presentation.screen.repairs.detail.components.RepairDetailBottomSheetLayoutKt;
import com.lanteren.android.presentation.screen.repairs.list.components.RepairListComposableKt;
import com.lanteren.android.presentation.screen.splash.SecurityBreachNoticeScreenKt;
import com.lanteren.android.presentation.screen.storemode.components.StoreModeExpiredComposableKt;
import com.lanteren.android.presentation.screen.wardrobing.detail.components.WardrobingExpiredScreenKt;
import com.lanteren.android.presentation.screen.wardrobing.detail.components.WardrobingLoadingScreenKt;
import com.lanteren.android.presentation.screen.wardrobing.list.components.WardrobingListComposableKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ScreenActionLambda implements Function2 {
    /**
     * Selects one of 29 branches; values outside 0 to 27 fall to the default and show
     * PdpLoadingScreen.
     */
    public final int $caseIndex;
    /**
     * Captured once; the branch shape decides whether it is forwarded raw or with bit 0 set
     * through changed | 1 and then updateChangedFlags, for example 2 becomes 3 before that call.
     */
    public final int $$changed;
    /**
     * The one callback every branch passes as its target's first argument; this class forwards it
     * and never calls it itself.
     */
    public final Function0 onAction;

    /**
     * Parameter order is mask, index, callback, unlike the field order; swapping the two ints at a
     * call site still compiles but picks the wrong branch and mask.
     */
    public ScreenActionLambda(int changed, int caseIndex, Function0 onAction) {
        this.$caseIndex = caseIndex;
        this.onAction = onAction;
        this.$$changed = changed;
    }


    /**
     * Composer and flags are cast once before the switch, so a wrong argument type throws
     * ClassCastException whatever the index.
     */
    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        Function0 action = this.onAction;
        int changed = this.$$changed;
        int $caseIndex = this.$caseIndex;
        Composer composer = (Composer) composerArg;
        // A null flags value passes this cast but makes the unboxing in every branch throw
        // NullPointerException.
        Integer nbr = (Integer) flagsArg;

        // Each case returns, so no branch falls through into the next.
        switch ($caseIndex) {
            case 0: {
                nbr.intValue();
                // Helper shape: it takes the raw mask, and its return value becomes invoke's
                // result; cases 4, 10, 11, 13, 15 to 17, 19, 23, 25 and 26 follow the same shape.
                return RepairConfirmAddressBffComposableKt.updateBottomContent(action, composer, changed);
            }
            case 1: {
                nbr.intValue();
                // Direct shape: the mask gets bit 0 through changed | 1 and goes through
                // updateChangedFlags on each call, leaving the stored field untouched; whatever
                // the composable returns is discarded and Unit is returned.
                ConfirmPreferenceIconsBottomKt.ConfirmPreferenceIconsBottom(action, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            }
            case 2: {
                nbr.intValue();
                OnboardingTransitionComposableKt.OnboardingTransition(action, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            }
            case 3: {
                nbr.intValue();
                SecurityBreachNoticeScreenKt.SecurityBreachNoticeScreen(action, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            }
            case 4: {
                nbr.intValue();
                // Raw mask again; unlike the neighbouring direct branches there is no changed | 1
                // here, so a mask of 0 reaches the helper as 0.
                return RepairDetailBottomSheetLayoutKt.RepairBottomSheetInfoRestart(action, composer, changed);
            }
            case 5: {
                nbr.intValue();
                float dimension = BeautyDualColorComparatorKt.itemDimension;
                BeautyDualColorComparatorKt.BeautyPlusItem(action, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            }
            case 6: {
                nbr.intValue();
                RepairListComposableKt.RepairListTopBar(action, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            }
            case 7: {
                nbr.intValue();
                ScreenshotListenerKt.ScreenshotListener(action, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            }
            // Indices 7 and 8 behave identically: both pass the callback to ScreenshotListener
            // with the same adjusted mask.
            case 8: {
                nbr.intValue();
                ScreenshotListenerKt.ScreenshotListener(action, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            }
            case 9: {
                nbr.intValue();
                SelraTiaEmptyComposableKt.SelraTiaEmptyComposable(action, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            }
            case 10: {
                nbr.intValue();
                // Cases 10 and 11 reach two different assessment helpers with the same raw mask
                // and return their results unchanged.
                return AssessmentBffScreenKt.confirmAssessmentLayoutChanged(action, composer, changed);
            }
            case 11: {
                nbr.intValue();
                return AssessmentScreenKt.ConfirmAssessmentLayoutWithFlags(action, composer, changed);
            }
            case 12: {
                nbr.intValue();
                TermsAndConditionsComposableKt.TermsAndConditionsComposable(action, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            }
            case 13: {
                nbr.intValue();
                return ProfileConsentCardKt.renderCcpaProfileConsentHeader(action, composer, changed);
            }
            case 14: {
                nbr.intValue();
                SettingsComposableKt.PartnersBottomSheet(action, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            }
            case 15: {
                nbr.intValue();
                return AddressBookComposableKt.recomposeAddressTopAppBar(action, composer, changed);
            }
            case 16: {
                nbr.intValue();
                return OrderReturnOrExchangeReasonScreenKt.footerSectionRestart(action, composer, changed);
            }
            case 17: {
                nbr.intValue();
                return DistantRepairFormBottomSheetScreenKt.restartPrepare(action, composer, changed);
            }
            case 18: {
                nbr.intValue();
                DistantRepairFormScreenKt.ConfirmLayout(action, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            }
            case 19: {
                nbr.intValue();
                return OrderListComposableKt.OrderListTopBarUpdate(action, composer, changed);
            }
            case 20: {
                nbr.intValue();
                StoreModeExpiredComposableKt.StoreModeExpiredComposable(action, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            }
            case 21: {
                nbr.intValue();
                WardrobingExpiredScreenKt.WardrobingExpiredScreen(action, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            }
            case 22: {
                nbr.intValue();
                WardrobingLoadingScreenKt.WardrobingLoadingScreen(action, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            }
            case 23: {
                nbr.intValue();
                return MyInformationBottomSheetScreenKt.updateBottomSheetDeletedAccountConfirmation(action, composer, changed);
            }
            case 24: {
                nbr.intValue();
                PrivacyConfirmationBottomSheetKt.PrivacyConfirmationBottomSheet(action, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            }
            case 25: {
                nbr.intValue();
                // Last helper branch; like 25 above, it returns the helper's result and sends the
                // mask unadjusted.
                return WardrobingListComposableKt.WardrobingListTopBarRestart(action, composer, changed);
            }
            case 26: {
                nbr.intValue();
                return OsaListComposableKt.OsaListTopAppBarScope(action, composer, changed);
            }
            case 27: {
                nbr.intValue();
                // Last explicit index; anything from 28 upward, or negative, drops to the default
                // below.
                VirtualStudioConsentsBottomSheetKt.VirtualStudioConsentsBottomSheet(action, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            }
            // Unlisted indices end here rather than throwing; for example 28 and -1 both render
            // PdpLoadingScreen with the adjusted mask.
            default: {
                nbr.intValue();
                PdpLoadingScreenKt.PdpLoadingScreen(action, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            }
        }
    }
}
