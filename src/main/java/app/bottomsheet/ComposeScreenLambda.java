/*
 * Packs one of thirty screen calls into a single Function2 object that Compose can invoke again
 * with a Composer. A constructor stores a kind number, up to five arguments in the slots first
 * through fifth, and the caller's changed flags. invoke later switches on kind, casts each slot to
 * the type that branch's composable expects, and calls it with the given Composer. The slots have
 * no fixed meaning: each kind decides which slot holds which argument, so the constructor used and
 * the branch taken must agree. Kinds 0 to 28 have their own branch, and every other value,
 * including 29, reaches the date picker in the default branch.
 */
package app.bottomsheet;

import androidx.compose.material3.SnackbarHostState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.paging.compose.LazyPagingItems;

import com.kizitonwose.calendar.core.CalendarDay;
import com.lanteren.android.daltetia.ui.theme.templates.LVModalBottomSheetState;
import com.lanteren.android.presentation.compose.components.CollapsingState;
import com.lanteren.android.presentation.compose.components.LVCalendarKt;
import com.lanteren.android.presentation.contact.compose.ContactUsBottomSheetKt;
import com.lanteren.android.presentation.contact.models.ContactUsUiModel;
import com.lanteren.android.presentation.screen.account.editavatar.EditAvatarScreenKt;
import com.lanteren.android.presentation.screen.account.editavatar.models.EditAvatarViewState;
import com.lanteren.android.presentation.screen.account.profile.AddressUiModel;
import com.lanteren.android.presentation.screen.authentication.register.components.NativeRegisterBottomSheetScreen;
import com.lanteren.android.presentation.screen.authentication.register.components.NativeRegisterBottomSheetScreenKt;
import com.lanteren.android.presentation.screen.certificates.components.CertificateFormState;
import com.lanteren.android.presentation.screen.certificates.components.add.AddCertificateComposableKt;
import com.lanteren.android.presentation.screen.certificates.components.nfc.CertificateNfcScanBottomSheetKt;
import com.lanteren.android.presentation.screen.certificates.nfc.model.NfcScanState;
import com.lanteren.android.presentation.screen.cyletra.assessment.DistantRepairAssessmentViewModel;
import com.lanteren.android.presentation.screen.cyletra.assessment.components.AssessmentConfirmationBffComponentKt;
import com.lanteren.android.presentation.screen.cyletra.assessment.sections.AssessmentPreliminaryBffComponentKt;
import com.lanteren.android.presentation.screen.cyletra.assessment.sections.AssessmentReceiveComponentKt;
import com.lanteren.android.presentation.screen.cyletra.form.datepicker.DistantRepairBottomSheetDatePickerKt;
import com.lanteren.android.presentation.screen.cyletra.models.AssessmentBffViewState;
import com.lanteren.android.presentation.screen.cyletra.models.AssessmentViewState;
import com.lanteren.android.presentation.screen.cyletra.models.DistantRepairCalendarViewState;
import com.lanteren.android.presentation.screen.filter.ProductFilterBottomSheetContentKt;
import com.lanteren.android.presentation.screen.filter.model.ProductFilterViewState;
import com.lanteren.android.presentation.screen.options.legaltext.components.LegalTextScreenKt;
import com.lanteren.android.presentation.screen.options.notifications.NotificationsPreferencesViewModel;
import com.lanteren.android.presentation.screen.options.notifications.components.ExpandableHeaderKt;
import com.lanteren.android.presentation.screen.options.notifications.components.NotificationsPreferencesComposableKt;
import com.lanteren.android.presentation.screen.orders.components.detail.OrderDetailComposableKt;
import com.lanteren.android.presentation.screen.orders.viewmodels.OrderViewModel;
import com.lanteren.android.presentation.screen.pdp.components.subcomponents.PdpCustomizationContainerKt;
import com.lanteren.android.presentation.screen.pdp.vto.beauty.BeautyVtoViewModel;
import com.lanteren.android.presentation.screen.pdp.vto.beauty.components.selratia.SelraTiaResultComposableKt;
import com.lanteren.android.presentation.screen.pdp.vto.beauty.components.selratia.SelraTiaScanComposableKt;
import com.lanteren.android.presentation.screen.permissions.PermissionsViewModel;
import com.lanteren.android.presentation.screen.wellanix.list.components.WellaNixComposableKt;
import com.lanteren.android.presentation.screen.plp.components.subcomponents.PLPStoreModeSnackBarKt;
import com.lanteren.android.presentation.screen.plp.models.StoreModeContentUIModel;
import com.lanteren.android.presentation.screen.repairs.components.RepairConfirmAddressBffBottomSheetScreen;
import com.lanteren.android.presentation.screen.repairs.components.RepairConfirmAddressBffComposableKt;
import com.lanteren.android.presentation.screen.repairs.components.RepairConfirmAddressBottomSheetScreen;
import com.lanteren.android.presentation.screen.repairs.components.RepairConfirmAddressComposableKt;
import com.lanteren.android.presentation.screen.repairs.components.RepairDetailAddressBookComposableKt;
import com.lanteren.android.presentation.screen.repairs.components.RepairPaymentFailedComposableKt;
import com.lanteren.android.presentation.screen.repairs.components.RepairShippingConfirmationComposableKt;
import com.lanteren.android.presentation.screen.repairs.detail.components.RepairDetailInformationKt;
import com.lanteren.android.presentation.screen.repairs.models.CareServiceDetailUiModel;
import com.lanteren.android.presentation.screen.spotlight.SpotlightViewModel;
import com.lanteren.android.presentation.screen.spotlight.components.SpotlightComposableKt;
import com.lanteren.android.presentation.screen.storemode.StoreModeViewModel;
import com.lanteren.android.presentation.screen.storemode.components.CatalogStoreModeKt;
import com.lanteren.android.presentation.screen.storemode.components.StoreModeWelcomeComposableKt;
import com.lanteren.android.presentation.screen.storemode.models.StoreModeViewState;
import com.lanteren.foundation.model.domain.model.dispatch.InAppDispatch;

import java.time.LocalDate;
import java.util.List;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.functions.Function5;

import kotlinx.coroutines.flow.Flow;

// Recomposition lambda shared by several screens; kind selects which composable is re-invoked.
public final class ComposeScreenLambda implements Function2 {
    /**
     * Chooses the branch in invoke. Values 0 through 28 each have a case; anything else, including
     * the 29 set by the date picker constructor, falls to the default branch.
     */
    public final int kind;
    /**
     * The five argument slots are untyped and their declaration order means nothing; each kind's
     * branch casts them, so a slot holding the wrong type for its kind fails with a
     * ClassCastException only when invoke runs.
     */
    public final Object first;
    public final Object third;
    public final Object second;
    public final Object fourth;
    public final Object fifth;
    /**
     * Captured once at construction. invoke never reads its own changed argument and always works
     * from this stored value instead.
     */
    public final int changedFlags;

    // Assessment receive component
    public ComposeScreenLambda(AddressUiModel selectedAddressViewState, AddressUiModel messageState, String loyaltyDecorationBadge, Function1 navigationRoutes, Function1 navigationCallbacks, int changedFlags) {
        this.kind = 23;
        this.first = selectedAddressViewState;
        this.third = messageState;
        this.second = loyaltyDecorationBadge;
        this.fourth = navigationRoutes;
        this.fifth = navigationCallbacks;
        this.changedFlags = changedFlags;
    }

    /**
     * Stores arguments in slot order with no reordering. Because the fifth parameter is typed
     * Function, Java picks this overload over the next one only when the fifth argument is not
     * statically a Function1.
     */
    public ComposeScreenLambda(Object first, Object second, Object third, Object fourth, Function fifth, int changedFlags, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.changedFlags = changedFlags;
    }

    /**
     * Swaps the last two slots: a call such as (a, b, c, d, f, flags, 12) with f typed Function1
     * stores d in fifth and f in fourth. This layout fits kinds 12 and 18, whose branches read a
     * non-function value from fifth and a Function1 from fourth.
     */
    public ComposeScreenLambda(Object first, Object second, Object third, Object fifth, Function1 fourth, int changedFlags, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fifth = fifth;
        this.fourth = fourth;
        this.changedFlags = changedFlags;
    }

    /**
     * Rotates the last three arguments: the third goes to fourth, the fourth to fifth and the
     * Function0 fifth to third. Kinds 2 and 10 read exactly this layout, a Function0 in third and
     * Function1 values in fourth and fifth.
     */
    public ComposeScreenLambda(Object first, Object second, Function1 fourth, Function1 fifth, Function0 third, int changedFlags, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.fourth = fourth;
        this.fifth = fifth;
        this.third = third;
        this.changedFlags = changedFlags;
    }

    /**
     * Puts the third argument in fourth and the fourth in third, leaving the fifth in place. This
     * shape, a Function0 in second and a Function1 in fourth, matches the casts in branches such
     * as 4, 21, 22 and 24.
     */
    public ComposeScreenLambda(Object first, Function0 second, Function1 fourth, Function third, Function fifth, int changedFlags, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.fourth = fourth;
        this.third = third;
        this.fifth = fifth;
        this.changedFlags = changedFlags;
    }

    // Personal selections
    public ComposeScreenLambda(String animationText1, ContactUsUiModel animationText2, Function0 isDarkThemeEnabled, Function1 state, Function0 internal, int changedFlags) {
        this.kind = 26;
        this.second = animationText1;
        this.first = animationText2;
        this.third = isDarkThemeEnabled;
        this.fourth = state;
        this.fifth = internal;
        this.changedFlags = changedFlags;
    }

    // Date picker bottom sheet
    public ComposeScreenLambda(String title, DistantRepairCalendarViewState message, SnackbarHostState cta, Function2 trackEvent, Function1 onProceedToPaymentClicked, int changedFlags) {
        this.kind = 29;
        this.second = title;
        this.first = message;
        this.third = cta;
        this.fifth = trackEvent;
        this.fourth = onProceedToPaymentClicked;
        this.changedFlags = changedFlags;
    }

    // Customization container
    public ComposeScreenLambda(String address, String addressType, String addressName, String street, Function0 value, int changedFlags) {
        this.kind = 5;
        this.second = address;
        this.third = addressType;
        this.first = addressName;
        this.fourth = street;
        this.fifth = value;
        this.changedFlags = changedFlags;
    }

    // Legal text
    public ComposeScreenLambda(String title, String content, String screenName, Function0 onBack, Function1 analytics, int changedFlags) {
        this.kind = 17;
        this.second = title;
        this.third = content;
        this.first = screenName;
        this.fifth = onBack;
        this.fourth = analytics;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (this.kind) {
            case 0:
                // Kinds 0 and 1 share the same slot layout, and their callees receive the stored
                // flags unchanged and their return value is passed straight back, the same pattern
                // as kinds 4, 5, 9, 12, 18, 22, 23, 26 and 27.
                return RepairConfirmAddressBffComposableKt.RepairConfirmAddressBffBottomSheetRestart((RepairConfirmAddressBffBottomSheetScreen) this.first, (String) this.second, (String) this.third, (Function1) this.fourth, (Function1) this.fifth, (Composer) composer, this.changedFlags);
            case 1:
                return RepairConfirmAddressComposableKt.RepairConfirmAddressBottomSheetRestart((RepairConfirmAddressBottomSheetScreen) this.first, (String) this.second, (String) this.third, (Function1) this.fourth, (Function1) this.fifth, (Composer) composer, this.changedFlags);
            case 2:
                // Slots are read as first, second, fourth, fifth, third, matching the rotation of
                // the constructor taking a Function0 last. The flags get bit 0 set and are passed
                // through updateChangedFlags, so a stored 6 becomes 7 first.
                RepairDetailAddressBookComposableKt.RepairDetailAddressBookComposable_6BvEc1I(
                        (DistantRepairAssessmentViewModel) this.first,
                        (String) this.second,
                        (Function1) this.fourth,
                        (Function1) this.fifth,
                        (Function0) this.third,
                        (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1)
                );
                return Unit.INSTANCE;
            case 3:
                // Reads third, fifth, fourth, so the two Function0 slots come before the Function1
                // in fourth; the same flag update as other Unit-returning branches applies.
                RepairPaymentFailedComposableKt.RepairsPaymentFailedComposable(
                        (DistantRepairAssessmentViewModel) this.first,
                        (String) this.second,
                        (Function0) this.third,
                        (Function0) this.fifth,
                        (Function1) this.fourth,
                        (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1)
                );
                Unit paymentFailedComposable = Unit.INSTANCE;
                return paymentFailedComposable;
            case 4:
                // Reads second, fourth, third, fifth: a Function0, then the Function1, then two
                // more Function0 values. The stored flags go through untouched.
                return RepairShippingConfirmationComposableKt.updateRepairsShippingConfirmationScreen((AssessmentViewState) this.first, (Function0) this.second, (Function1) this.fourth, (Function0) this.third, (Function0) this.fifth, (Composer) composer, this.changedFlags);
            case 5:
                // Reads second, third, first, fourth, all as String, which undoes the slot order
                // of the customization constructor.
                return PdpCustomizationContainerKt.restartCustomizationCreationCard((String) this.second, (String) this.third, (String) this.first, (String) this.fourth, (Function0) this.fifth, (Composer) composer, this.changedFlags);
            case 6:
                // Every slot after the view state is a callback, with only fourth cast to
                // Function1; a Function0 there would fail the cast.
                EditAvatarScreenKt.EditAvatarScreen((EditAvatarViewState) this.first, (Function0) this.second, (Function0) this.third, (Function1) this.fourth, (Function0) this.fifth, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                Unit unit = Unit.INSTANCE;
                return unit;
            case 7:
                // Unlike most branches, the callbacks here are cast to Function4, Function3 and
                // Function4, so the object placed in each of those slots must have that exact
                // arity.
                OrderDetailComposableKt.OrderDetailComposable(
                        (OrderViewModel) this.first,
                        (Function0) this.second,
                        (Function4) this.third,
                        (Function3) this.fourth,
                        (Function4) this.fifth,
                        (Composer) composer,
                        RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1)
                );
                Unit orderDetailComposable = Unit.INSTANCE;
                return orderDetailComposable;
            case 8:
                // Slot second must hold LazyPagingItems and fourth a Flow; only fifth is a
                // callback.
                PLPStoreModeSnackBarKt.PLPStoreModeSnackBar((SnackbarHostState) this.first, (LazyPagingItems) this.second, (StoreModeContentUIModel) this.third, (Flow) this.fourth, (Function0) this.fifth, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                Unit unit2 = Unit.INSTANCE;
                return unit2;
            case 9:
                // Kind 9 uses three typed models and two Function1 callbacks in slot order, with
                // flags forwarded unchanged.
                return RepairDetailInformationKt.repairInformationAssessmentContent((InAppDispatch) this.first, (AssessmentViewState) this.second, (CareServiceDetailUiModel) this.third, (Function1) this.fourth, (Function1) this.fifth, (Composer) composer, this.changedFlags);
            case 10:
                // Same rotated layout as kind 2: Function1 values in fourth and fifth are passed
                // before the Function0 in third.
                RepairDetailInformationKt.RepairDetailInformation(
                        (AssessmentViewState) this.first,
                        (CareServiceDetailUiModel) this.second,
                        (Function1) this.fourth,
                        (Function1) this.fifth,
                        (Function0) this.third,
                        (Composer) composer,
                        RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1)
                );
                Unit repairDetail = Unit.INSTANCE;
                return repairDetail;
            case 11:
                // The Modifier comes from first, and both trailing slots are Function0 callbacks.
                AddCertificateComposableKt.FormComponent(
                        (Modifier) this.first,
                        (InAppDispatch) this.second,
                        (CertificateFormState) this.third,
                        (Function0) this.fourth,
                        (Function0) this.fifth,
                        (Composer) composer,
                        RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1)
                );
                Unit formComponent = Unit.INSTANCE;
                return formComponent;
            case 12:
                // fifth holds a List and is passed before fourth, the Function1, matching the
                // swapped storage of the constructor that takes a Function1 fifth.
                return LVCalendarKt.dayWithChangedFlags((CalendarDay) this.first, (LocalDate) this.second, (LocalDate) this.third, (List) this.fifth, (Function1) this.fourth, (Composer) composer, this.changedFlags);
            case 13:
                // second must be an LVModalBottomSheetState and the last three slots are all
                // Function0 callbacks.
                CertificateNfcScanBottomSheetKt.CertificateNfcScanBottomSheet((NfcScanState) this.first, (LVModalBottomSheetState) this.second, (Function0) this.third, (Function0) this.fourth, (Function0) this.fifth, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                Unit bottomSheet = Unit.INSTANCE;
                return bottomSheet;
            case 14:
                // Two view models come from first and second, and fifth, a Function0, is passed
                // ahead of the Function1 in fourth.
                SelraTiaResultComposableKt.SelraTiaResultComposable((BeautyVtoViewModel) this.first, (PermissionsViewModel) this.second, (Function0) this.third, (Function0) this.fifth, (Function1) this.fourth, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                Unit unit4 = Unit.INSTANCE;
                return unit4;
            case 15:
                // All four slots after the view model are cast to Function0.
                SelraTiaScanComposableKt.SelraTiaScanComposable((BeautyVtoViewModel) this.first, (Function0) this.second, (Function0) this.third, (Function0) this.fourth, (Function0) this.fifth, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                Unit unit5 = Unit.INSTANCE;
                return unit5;
            case 16:
                // first is the sheet screen and second a String, followed by three Function0
                // callbacks.
                NativeRegisterBottomSheetScreenKt.NativeRegisterBottomSheetLayout((NativeRegisterBottomSheetScreen) this.first, (String) this.second, (Function0) this.third, (Function0) this.fourth, (Function0) this.fifth, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                Unit unit6 = Unit.INSTANCE;
                return unit6;
            case 17:
                // The three String slots are reordered as second, third, first, and fifth is
                // passed before fourth.
                LegalTextScreenKt.LegalTextScreen((String) this.second, (String) this.third, (String) this.first, (Function0) this.fifth, (Function1) this.fourth, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                Unit legalText = Unit.INSTANCE;
                return legalText;
            case 18:
                // fifth holds a CollapsingState and is passed before the Function1 in fourth;
                // flags go through unchanged.
                return ExpandableHeaderKt.rerunAnimatedLVLink((Modifier) this.first, (String) this.second, (String) this.third, (CollapsingState) this.fifth, (Function1) this.fourth, (Composer) composer, this.changedFlags);
            case 19:
                // All four callback slots are Function0 values in slot order.
                NotificationsPreferencesComposableKt.NotificationsPreferencesComposable((NotificationsPreferencesViewModel) this.first, (Function0) this.second, (Function0) this.third, (Function0) this.fourth, (Function0) this.fifth, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                Unit unit7 = Unit.INSTANCE;
                return unit7;
            case 20:
                // second must be a Function5 and third a Function2, so these slots carry callbacks
                // of differing arities.
                ProductFilterBottomSheetContentKt.ProductFilterBottomSheetContent((ProductFilterViewState) this.first, (Function5) this.second, (Function2) this.third, (Function0) this.fourth, (Function0) this.fifth, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                Unit unit8 = Unit.INSTANCE;
                return unit8;
            case 21:
                // Reads second, fourth, third, fifth, placing the Function1 from fourth in the
                // middle of the Function0 callbacks.
                AssessmentConfirmationBffComponentKt.AssessmentConfirmationBffComponent((AssessmentBffViewState) this.first, (Function0) this.second, (Function1) this.fourth, (Function0) this.third, (Function0) this.fifth, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                Unit unit9 = Unit.INSTANCE;
                return unit9;
            case 22:
                // first is cast to the Assessment type nested in the bff CareServiceDetailUiModel,
                // not the CareServiceDetailUiModel imported for kinds 9 and 10.
                return AssessmentPreliminaryBffComponentKt.showEditCard((com.lanteren.android.presentation.screen.repairs.models.bff.CareServiceDetailUiModel.Assessment) this.first, (Function0) this.second, (Function0) this.third, (Function0) this.fifth, (Function1) this.fourth, (Composer) composer, this.changedFlags
                );
            case 23:
                // Reads first, third, second to undo the slot order chosen by the kind 23
                // constructor.
                return AssessmentReceiveComponentKt.AddressItemWithFlags((AddressUiModel) this.first, (AddressUiModel) this.third, (String) this.second, (Function1) this.fourth, (Function1) this.fifth, (Composer) composer, this.changedFlags);
            case 24:
                // Reads second, fourth, third, fifth; third must be a Function2.
                SpotlightComposableKt.SpotlightComposable(
                        (SpotlightViewModel) this.first,
                        (Function0) this.second,
                        (Function1) this.fourth,
                        (Function2) this.third,
                        (Function1) this.fifth,
                        (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                Unit unit11 = Unit.INSTANCE;
                return unit11;
            case 25:
                // Both second and third hold LVModalBottomSheetState values; fourth is the only
                // Function1.
                ContactUsBottomSheetKt.ContactUsBottomSheet((ContactUsUiModel) this.first,
                        (LVModalBottomSheetState) this.second,
                        (LVModalBottomSheetState) this.third,
                        (Function1) this.fourth,
                        (Function0) this.fifth,
                        (Composer) composer,
                        RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                Unit unit12 = Unit.INSTANCE;
                return unit12;
            case 26:
                // Reads second before first so the String precedes the ContactUsUiModel, mirroring
                // the kind 26 constructor.
                return WellaNixComposableKt.WellaNixListTopBarUpdated((String) this.second, (ContactUsUiModel) this.first, (Function0) this.third, (Function1) this.fourth, (Function0) this.fifth, (Composer) composer, this.changedFlags);
            case 27:
                // Returns the callee's result directly, passing the view model and view state
                // followed by a Function0, a Function1 and a Function0.
                return CatalogStoreModeKt.renderLevel1Screen((StoreModeViewModel) this.first,
                        (StoreModeViewState) this.second,
                        (Function0) this.third,
                        (Function1) this.fourth,
                        (Function0) this.fifth,
                        (Composer) composer,
                        this.changedFlags);
            case 28:
                float welcomeSpacing = StoreModeWelcomeComposableKt.welcomeSpacing;
                // All four callback slots are Function0 values; flags get bit 0 set before
                // updateChangedFlags.
                StoreModeWelcomeComposableKt.StoreModeWelcomeScreen((StoreModeViewState) this.first, (Function0) this.second, (Function0) this.third, (Function0) this.fourth, (Function0) this.fifth, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                Unit unit15 = Unit.INSTANCE;
                return unit15;
            // Catches kind 29 and any value without a case. second is passed before first and
            // fifth before fourth, undoing the date picker constructor's slot choice.
            default:
                DistantRepairBottomSheetDatePickerKt.DistantRepairBottomSheetDatePicker(
                        (String) this.second,
                        (DistantRepairCalendarViewState) this.first,
                        (SnackbarHostState) this.third,
                        (Function2) this.fifth,
                        (Function1) this.fourth,
                        (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1)
                );
                return Unit.INSTANCE;
        }
    }
}
