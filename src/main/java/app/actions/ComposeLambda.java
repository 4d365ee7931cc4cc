/*
 * Keeps the arguments of one composable call so the Compose runtime can run that call again.
 * invoke takes the Composer and a boxed Integer, branches on caseIndex, and passes arg0 to arg2,
 * cast to that target's parameter types, to one of many composables. Branches that call a
 * composable directly pass changedFlags0 with bit 0 set, run through updateChangedFlags, and
 * return Unit. Branches that call a restart helper pass changedFlags0 unchanged and return
 * whatever the helper returns. The fields are set once by a constructor, so the constructor used
 * and its argument order decide what each branch later casts; a wrong pairing only shows as a
 * ClassCastException when invoke runs.
 */
package app.actions;

import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.material3.SnackbarHostState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.saveable.SaveableStateHolder;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.compose.LifecycleEffectKt;
import androidx.lifecycle.compose.LifecycleResumePauseEffectScope;
import androidx.lifecycle.compose.LifecycleStartStopEffectScope;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.compose.NavBackStackEntryProviderKt;

import com.kizitonwose.calendar.compose.heatmapcalendar.HeatMapCalendarKt;
import com.lanteren.android.presentation.compose.NestedScroll;
import com.lanteren.android.presentation.screen.account.addressautocomplete.AddressAutocompleteViewModel;
import com.lanteren.android.presentation.screen.account.addressautocomplete.components.AddressAutocompleteComposableKt;
import com.lanteren.android.presentation.screen.account.addresseditor.AddressEditorViewModel;
import com.lanteren.android.presentation.screen.account.editavatar.EditAvatarComposableKt;
import com.lanteren.android.presentation.screen.account.editavatar.EditAvatarViewModel;
import com.lanteren.android.presentation.screen.certificates.components.CertificateFormField;
import com.lanteren.android.presentation.screen.certificates.components.list.CertificateEmptyScreenKt;
import com.lanteren.android.presentation.screen.certificates.components.transfer.CertificateTransferComposableKt;
import com.lanteren.android.presentation.screen.certificates.diamonds.transfer.CertificateTransferViewModel;
import com.lanteren.android.presentation.screen.cyletra.assessment.components.AssessmentConfirmationBffComponentKt;
import com.lanteren.android.presentation.screen.cyletra.assessment.sections.AssessmentSendComponentKt;
import com.lanteren.android.presentation.screen.cyletra.form.models.StepState;
import com.lanteren.android.presentation.screen.cyletra.models.AssessmentBffViewState;
import com.lanteren.android.presentation.screen.feed.components.bottomsheets.PermissionBottomSheetContentKt;
import com.lanteren.android.presentation.screen.forceupdate.ForceUpdateComposableKt;
import com.lanteren.android.presentation.screen.forceupdate.ForceUpdateType;
import com.lanteren.android.presentation.screen.forceupdate.ForceUpdateViewModel;
import com.lanteren.android.presentation.screen.maintenance.MaintenanceComposableKt;
import com.lanteren.android.presentation.screen.maintenance.MaintenanceViewModel;
import com.lanteren.android.presentation.screen.options.accessibility.AccessibilityPreferencesViewModel;
import com.lanteren.android.presentation.screen.options.accessibility.components.AccessibilityPreferencesComposableKt;
import com.lanteren.android.presentation.screen.options.appinfo.AppInfoViewModel;
import com.lanteren.android.presentation.screen.options.appinfo.components.AppInfoComposableKt;
import com.lanteren.android.presentation.screen.options.appinfo.components.AppInfoScreenKt;
import com.lanteren.android.presentation.screen.options.appinfo.models.AppInfoViewState;
import com.lanteren.android.presentation.screen.options.settings.SettingsViewModel;
import com.lanteren.android.presentation.screen.options.settings.components.EditSettingsComposableKt;
import com.lanteren.android.presentation.screen.pdp.vto.beauty.components.BeautyAddToCartBottomSheetContentKt;
import com.lanteren.android.presentation.screen.pdp.vto.beauty.components.selratia.SelraTiaScanScreenKt;
import com.lanteren.android.presentation.screen.pdp.vto.beauty.models.SelraTiaViewState;
import com.lanteren.android.presentation.screen.permissions.models.PermissionsUiModel;
import com.lanteren.android.presentation.screen.repairs.components.RepairPaymentFailedComposableKt;
import com.lanteren.android.presentation.screen.repairs.components.RepairShippingConfirmationComposableKt;
import com.lanteren.android.presentation.screen.repairs.detail.components.RepairDetailInformationKt;
import com.lanteren.android.presentation.screen.repairs.models.CareServiceDetailUiModel;
import com.lanteren.android.presentation.screen.search.components.SuggestionCarouselComposableKt;
import com.lanteren.android.presentation.screen.search.components.TrendingComposableKt;
import com.lanteren.android.presentation.screen.search.models.SearchListState;
import com.lanteren.android.presentation.screen.services.ServicesViewModel;
import com.lanteren.android.presentation.screen.services.components.ServicesComposableKt;
import com.lanteren.android.presentation.screen.wishlist.WishlistViewModel;
import com.lanteren.android.presentation.screen.wishlist.components.WishlistBottomSheetScreen;
import com.lanteren.android.presentation.screen.wishlist.components.WishlistBottomSheetScreenKt;
import com.lanteren.android.presentation.screen.wishlist.components.WishlistShareComposableKt;
import com.lanteren.foundation.model.domain.model.config.version.ConfigsVersion;
import com.lanteren.foundation.model.domain.model.dispatch.InAppDispatch;

import java.time.DayOfWeek;
import java.util.List;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

// Recompose lambda shared by several composables; caseIndex selects which composable is invoked
// with the captured arguments and changed flags.
public final class ComposeLambda implements Function2 {
    /**
     * Picks the branch in invoke; 0 to 28 have their own branches and any other value, negatives
     * included, falls to the default AssessmentSendCard branch.
     */
    public final int caseIndex;
    /**
     * First captured value, such as a view model, view state, BoxScope, List or LifecycleOwner;
     * every branch passes it as the target's first argument except branch 1, where it goes second.
     */
    public final Object arg0;
    /**
     * Usually a Function0 or Function1 callback, but a SaveableStateHolder in branch 3, a Modifier
     * in 11, lifecycle effect scopes in 18 and 19, a SearchListState.Result in 22, a NestedScroll
     * in 23 and a DayOfWeek in 24.
     */
    public final Object arg1;
    /**
     * Declared Object because its type varies: mostly a function type, but a String in branches 1
     * and 17, a ForceUpdateType in 5 and 6, a CareServiceDetailUiModel in 13, a SnackbarHostState
     * in 20 and an AddressAutocompleteViewModel in 28.
     */
    public final Object arg2;
    /**
     * The changed mask captured from the first call; it is only read, so each invoke derives its
     * flags from the same starting value.
     */
    public final int changedFlags0;

    /**
     * Stores each parameter in the field of the same name; arg2 is typed Function, so this form
     * suits only branches whose third captured value is a function type.
     */
    public ComposeLambda(int changedFlags, int caseIndex, Object arg0, Object arg1, Function arg2) {
        this.caseIndex = caseIndex;
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.changedFlags0 = changedFlags;
    }

    /**
     * The second parameter goes into arg2 and the third, a Function0, into arg1, which fits
     * branches such as 5, 6, 13, 17, 20 and 28 that read a callback from arg1 and a plain value
     * from arg2.
     */
    public ComposeLambda(Object arg0, Object arg2, Function0 arg1, int changedFlags, int caseIndex) {
        this.caseIndex = caseIndex;
        this.arg0 = arg0;
        this.arg2 = arg2;
        this.arg1 = arg1;
        this.changedFlags0 = changedFlags;
    }

    /**
     * caseIndex is fixed at 1, whose branch reads arg1 as Function0 and arg0 and arg2 as String,
     * the same types this signature takes.
     */
    public ComposeLambda(Function0 arg1, String arg0, String arg2, int changedFlags) {
        this.caseIndex = 1;
        this.arg1 = arg1;
        this.arg0 = arg0;
        this.arg2 = arg2;
        this.changedFlags0 = changedFlags;
    }

    /**
     * p1 must be a Composer and p2 an Integer; every branch unboxes p2 or calls getClass() on it,
     * so a null p2 throws NullPointerException before any target runs.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        // The switch is an expression: each branch yields Unit.INSTANCE after a direct call, or
        // the restart helper's return value.
        return switch (this.caseIndex) {
            case 0 -> {
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                // The mask is ORed with 1 before updateChangedFlags, following the Compose rule
                // that bit 0 of $changed forces the call; for example, a changedFlags0 of 0
                // reaches updateChangedFlags as 1.
                PermissionBottomSheetContentKt.PermissionBottomSheetContent((PermissionsUiModel) this.arg0, (Function0) this.arg1, (Function0) this.arg2, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags0 | 1));
                yield Unit.INSTANCE;
            }
            // The only branch that the third constructor creates.
            case 1 -> {
                Composer composer2 = (Composer) p1;
                ((Integer) p2).getClass();
                // Restart-helper branches pass changedFlags0 without setting bit 0. Here arg1 goes
                // first and arg0 second, the only branch that does not put arg0 first.
                yield RepairPaymentFailedComposableKt.restartRepairPaymentFailed((Function0) this.arg1, (String) this.arg0, (String) this.arg2, composer2, this.changedFlags0);
            }
            case 2 -> {
                Composer composer3 = (Composer) p1;
                ((Integer) p2).getClass();
                // arg2, a Function1, is passed before arg1, a Function0, so the field order
                // differs from the parameter order.
                yield RepairShippingConfirmationComposableKt.restartRepairShippingConfirmation((String) this.arg0, (Function1) this.arg2, (Function0) this.arg1, composer3, this.changedFlags0);
            }
            case 3 -> {
                Composer composer4 = (Composer) p1;
                int intValue = (Integer) p2;
                // The only branch that uses p2's value: it is passed last, after changedFlags0 and
                // the Composer, instead of being discarded.
                yield NavBackStackEntryProviderKt.c((NavBackStackEntry) this.arg0, (SaveableStateHolder) this.arg1, (Function2) this.arg2, this.changedFlags0, composer4, intValue);
            }
            case 4 -> {
                Composer composer5 = (Composer) p1;
                ((Integer) p2).intValue();
                // A direct call like branch 0, with the view model, a Function0 and a Function1 in
                // field order.
                EditAvatarComposableKt.EditAvatarComposable((EditAvatarViewModel) this.arg0, (Function0) this.arg1, (Function1) this.arg2, composer5, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags0 | 1));
                yield Unit.INSTANCE;
            }
            case 5 -> {
                Composer composer6 = (Composer) p1;
                ((Integer) p2).intValue();
                // The call order is arg0, arg2, arg1, which is the layout the second constructor
                // produces.
                ForceUpdateComposableKt.ForceUpdateComposable((ForceUpdateViewModel) this.arg0, (ForceUpdateType) this.arg2, (Function0) this.arg1, composer6, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags0 | 1));
                yield Unit.INSTANCE;
            }
            case 6 -> {
                Composer composer7 = (Composer) p1;
                ((Integer) p2).getClass();
                // Same argument order as branch 5, but arg0 holds a ConfigsVersion and the call
                // goes to a restart helper.
                yield ForceUpdateComposableKt.restartForceUpdateContent((ConfigsVersion) this.arg0, (ForceUpdateType) this.arg2, (Function0) this.arg1, composer7, this.changedFlags0);
            }
            case 7 -> {
                Composer composer8 = (Composer) p1;
                ((Integer) p2).getClass();
                // The maintenance view state comes from arg0 and both callbacks are Function0, in
                // field order.
                yield MaintenanceComposableKt.restartMaintenanceContent((MaintenanceViewModel.MaintenanceViewState) this.arg0, (Function0) this.arg1, (Function0) this.arg2, composer8, this.changedFlags0);
            }
            case 8 -> {
                Composer composer9 = (Composer) p1;
                ((Integer) p2).getClass();
                // arg0 is a BoxScope receiver here, so the cast fails if a view state was captured
                // instead.
                yield MaintenanceComposableKt.restartMaintenanceBoxContent((BoxScope) this.arg0, (Function0) this.arg1, (Function0) this.arg2, composer9, this.changedFlags0);
            }
            case 9 -> {
                Composer composer10 = (Composer) p1;
                ((Integer) p2).intValue();
                // A direct call whose arg0 must be a WishlistBottomSheetScreen.
                WishlistBottomSheetScreenKt.WishlistBottomSheetLayout((WishlistBottomSheetScreen) this.arg0, (Function0) this.arg1, (Function0) this.arg2, composer10, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags0 | 1));
                yield Unit.INSTANCE;
            }
            case 10 -> {
                Composer composer11 = (Composer) p1;
                ((Integer) p2).intValue();
                // arg2 must be a Function2 in this branch, not the Function1 many other branches
                // expect.
                WishlistShareComposableKt.WishlistShareComposable((WishlistViewModel) this.arg0, (Function0) this.arg1, (Function2) this.arg2, composer11, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags0 | 1));
                yield Unit.INSTANCE;
            }
            case 11 -> {
                Composer composer12 = (Composer) p1;
                ((Integer) p2).getClass();
                // changedFlags0 is passed before the Composer here, unlike most restart branches,
                // which take the Composer first.
                yield CertificateFormField.restartFormField((CertificateFormField) this.arg0, (Modifier) this.arg1, (Function1) this.arg2, this.changedFlags0, composer12);
            }
            case 12 -> {
                Composer composer13 = (Composer) p1;
                ((Integer) p2).intValue();
                // Both callbacks are Function0 and are passed in field order.
                AccessibilityPreferencesComposableKt.AccessibilityPreferencesComposable((AccessibilityPreferencesViewModel) this.arg0, (Function0) this.arg1, (Function0) this.arg2, composer13, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags0 | 1));
                yield Unit.INSTANCE;
            }
            case 13 -> {
                Composer composer14 = (Composer) p1;
                ((Integer) p2).getClass();
                // arg2, the CareServiceDetailUiModel, comes before the Function0 from arg1.
                yield RepairDetailInformationKt.restartDispatchInformation((InAppDispatch) this.arg0, (CareServiceDetailUiModel) this.arg2, (Function0) this.arg1, composer14, this.changedFlags0);
            }
            case 14 -> {
                Composer composer15 = (Composer) p1;
                ((Integer) p2).intValue();
                // Uses the same field types as branch 15, but arg0 is a view model instead of a
                // view state.
                AppInfoComposableKt.AppInfoComposable((AppInfoViewModel) this.arg0, (Function0) this.arg1, (Function1) this.arg2, composer15, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags0 | 1));
                yield Unit.INSTANCE;
            }
            case 15 -> {
                Composer composer16 = (Composer) p1;
                ((Integer) p2).intValue();
                // arg0 holds an AppInfoViewState and arg2 a Function1.
                AppInfoScreenKt.AppInfoScreen((AppInfoViewState) this.arg0, (Function0) this.arg1, (Function1) this.arg2, composer16, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags0 | 1));
                yield Unit.INSTANCE;
            }
            case 16 -> {
                Composer composer17 = (Composer) p1;
                ((Integer) p2).intValue();
                // arg0 is a List and the callbacks are a Function1 in arg1 and a Function2 in
                // arg2.
                BeautyAddToCartBottomSheetContentKt.BeautyMultipleAddToCartBottomSheetContent((List) this.arg0, (Function1) this.arg1, (Function2) this.arg2, composer17, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags0 | 1));
                yield Unit.INSTANCE;
            }
            case 17 -> {
                Composer composer18 = (Composer) p1;
                ((Integer) p2).getClass();
                // A BoxScope receiver in arg0 and a String in arg2 are passed before the Function0
                // from arg1.
                yield CertificateEmptyScreenKt.restartCertificateEmptyScreen((BoxScope) this.arg0, (String) this.arg2, (Function0) this.arg1, composer18, this.changedFlags0);
            }
            case 18 -> {
                Composer composer19 = (Composer) p1;
                ((Integer) p2).getClass();
                // Branches 18 and 19 differ only in the scope type cast from arg1 and in calling b
                // or a; both pass changedFlags0 unchanged.
                yield LifecycleEffectKt.b((LifecycleOwner) this.arg0, (LifecycleStartStopEffectScope) this.arg1, (Function1) this.arg2, composer19, this.changedFlags0);
            }
            case 19 -> {
                Composer composer20 = (Composer) p1;
                ((Integer) p2).getClass();
                yield LifecycleEffectKt.a((LifecycleOwner) this.arg0, (LifecycleResumePauseEffectScope) this.arg1, (Function1) this.arg2, composer20, this.changedFlags0);
            }
            case 20 -> {
                Composer composer21 = (Composer) p1;
                ((Integer) p2).intValue();
                // The SnackbarHostState in arg2 is passed before the callback in arg1.
                SelraTiaScanScreenKt.SelraTiaScanScreen((SelraTiaViewState) this.arg0, (SnackbarHostState) this.arg2, (Function0) this.arg1, composer21, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags0 | 1));
                yield Unit.INSTANCE;
            }
            case 21 -> {
                Composer composer22 = (Composer) p1;
                ((Integer) p2).intValue();
                // arg2 is a Function2, as in branch 10.
                CertificateTransferComposableKt.CertificateTransferComposable((CertificateTransferViewModel) this.arg0, (Function0) this.arg1, (Function2) this.arg2, composer22, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags0 | 1));
                yield Unit.INSTANCE;
            }
            case 22 -> {
                Composer composer23 = (Composer) p1;
                ((Integer) p2).getClass();
                // A restart helper that takes a LazyListState and a search result in field order.
                yield SuggestionCarouselComposableKt.restartSuggestionCarousel((LazyListState) this.arg0, (SearchListState.Result) this.arg1, (Function1) this.arg2, composer23, this.changedFlags0);
            }
            case 23 -> {
                Composer composer24 = (Composer) p1;
                ((Integer) p2).intValue();
                // arg1 is a NestedScroll here, not a callback.
                TrendingComposableKt.TrendingComposable((SearchListState) this.arg0, (NestedScroll) this.arg1, (Function1) this.arg2, composer24, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags0 | 1));
                yield Unit.INSTANCE;
            }
            case 24 -> {
                Composer composer25 = (Composer) p1;
                ((Integer) p2).getClass();
                // arg2 must be a Function4 and is passed last with unchanged flags.
                yield HeatMapCalendarKt.a((Alignment.Horizontal) this.arg0, (DayOfWeek) this.arg1, (Function4) this.arg2, composer25, this.changedFlags0);
            }
            case 25 -> {
                Composer composer26 = (Composer) p1;
                ((Integer) p2).getClass();
                // Both callbacks are Function0 and are passed in field order.
                yield AssessmentConfirmationBffComponentKt.restartAssessmentConfirmation((AssessmentBffViewState) this.arg0, (Function0) this.arg1, (Function0) this.arg2, composer26, this.changedFlags0);
            }
            case 26 -> {
                Composer composer27 = (Composer) p1;
                ((Integer) p2).intValue();
                // Direct call with two Function0 callbacks in field order.
                EditSettingsComposableKt.EditSettingsComposable((SettingsViewModel) this.arg0, (Function0) this.arg1, (Function0) this.arg2, composer27, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags0 | 1));
                yield Unit.INSTANCE;
            }
            case 27 -> {
                Composer composer28 = (Composer) p1;
                ((Integer) p2).intValue();
                // The Function1 in arg2 is passed before the Function0 in arg1.
                ServicesComposableKt.ServicesComposable((ServicesViewModel) this.arg0, (Function1) this.arg2, (Function0) this.arg1, composer28, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags0 | 1));
                yield Unit.INSTANCE;
            }
            case 28 -> {
                Composer composer29 = (Composer) p1;
                ((Integer) p2).intValue();
                // Two view models, from arg0 and arg2, are passed before the Function0 from arg1.
                AddressAutocompleteComposableKt.AddressAutocompleteComposable((AddressEditorViewModel) this.arg0, (AddressAutocompleteViewModel) this.arg2, (Function0) this.arg1, composer29, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags0 | 1));
                yield Unit.INSTANCE;
            }
            // Also handles 29 and any index not matched above, so an unknown caseIndex does not
            // fail by itself: it calls AssessmentSendCard, and a ClassCastException follows only
            // if the fields do not hold a StepState and two Function1 values.
            default -> {
                Composer composer30 = (Composer) p1;
                ((Integer) p2).intValue();
                AssessmentSendComponentKt.AssessmentSendCard((StepState) this.arg0, (Function1) this.arg1, (Function1) this.arg2, composer30, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags0 | 1));
                yield Unit.INSTANCE;
            }
        };
    }
}
