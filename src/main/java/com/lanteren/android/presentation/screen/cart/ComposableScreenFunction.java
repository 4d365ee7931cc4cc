/*
 * Adapts a set of screen composables to Compose's two-argument function shape, so each can be
 * re-invoked with a Composer and an Integer. A constructor fixes the variant and stores nine
 * captured arguments in the fields first through ninth, plus the changed mask. Invoke later casts
 * those fields back and calls the composable that the variant selects. Each constructor takes its
 * parameters in the target composable's order, but stores them into fields by a per-variant
 * mapping, so one field can hold a different kind of argument in each variant. Invoke must see
 * fields filled by the constructor matching its variant.
 */
package com.lanteren.android.presentation.screen.cart;

import androidx.compose.material3.SnackbarHostState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.paging.compose.LazyPagingItems;

import com.lanteren.android.presentation.contact.compose.ContactUsModalBottomSheetKt;
import com.lanteren.android.presentation.contact.models.ContactUsUiModel;
import com.lanteren.android.presentation.link.navigation.ValmeFenNavigator;
import com.lanteren.android.presentation.screen.account.addressautocomplete.components.AddressAutocompleteComposableKt;
import com.lanteren.android.presentation.screen.account.addressautocomplete.model.AddressAutocompleteViewState;
import com.lanteren.android.presentation.screen.account.addresseditor.models.AddressEditorViewState;
import com.lanteren.android.presentation.screen.cart.models.CartPreviousScreen;
import com.lanteren.android.presentation.screen.certificates.components.list.CertificateScreenKt;
import com.lanteren.android.presentation.screen.certificates.model.CertificateViewState;
import com.lanteren.android.presentation.screen.cyletra.assessment.sections.AssessmentPreliminaryComponentKt;
import com.lanteren.android.presentation.screen.cyletra.form.DistantRepairFormBffViewModel;
import com.lanteren.android.presentation.screen.cyletra.form.DistantRepairFormViewModel;
import com.lanteren.android.presentation.screen.cyletra.form.components.DistantRepairFormBffComposableKt;
import com.lanteren.android.presentation.screen.cyletra.form.components.DistantRepairFormComposableKt;
import com.lanteren.android.presentation.screen.cyletra.form.datepicker.DatePickerViewModel;
import com.lanteren.android.presentation.screen.cyletra.form.models.StepState;
import com.lanteren.android.presentation.screen.feed.FeedViewModel;
import com.lanteren.android.presentation.screen.feed.components.FeedComposableKt;
import com.lanteren.android.presentation.screen.options.settings.components.EditSettingsComposableKt;
import com.lanteren.android.presentation.screen.options.settings.models.SettingsViewState;
import com.lanteren.android.presentation.screen.osa.list.components.OsaListScreenKt;
import com.lanteren.android.presentation.screen.osa.list.models.OsaListViewState;
import com.lanteren.android.presentation.screen.permissions.PermissionsViewModel;
import com.lanteren.android.presentation.screen.wellanix.detail.components.WellaNixDetailScreenKt;
import com.lanteren.android.presentation.screen.reinsurance.ReinsuranceViewModel;
import com.lanteren.android.presentation.screen.repairs.models.CareServiceDetailUiModel;
import com.lanteren.foundation.model.domain.model.dispatch.InAppDispatch;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.StateFlow;

public final class ComposableScreenFunction implements Function2 {
    // Selects which screen composable invoke() calls
    public final int variant;
    // Captured arguments, numbered in the order NativeCartNavHost takes them
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    /**
     * Always a function: Function1 in every variant except 6, which stores a Function0 here.
     */
    public final Function sixth;
    public final Object seventh;
    /**
     * The arity depends on the variant: Function0 for variants 2 and 6, Function2 for variant 5,
     * and Function1 for the rest.
     */
    public final Function eighth;
    public final Object ninth;
    /**
     * The caller's Compose changed-flags mask. Every branch except variant 2 sets its lowest bit
     * before forwarding it.
     */
    public final int changed;

    /**
     * Variant 1, CertificateScreen. Each parameter is named after the field it fills, so the
     * Modifier lands in first and the trailing Function2 in seventh. Invoke reads them back in
     * this same parameter order.
     */
    public ComposableScreenFunction(Modifier first, Function2 fifth, SnackbarHostState second, CertificateViewState.Success third, Function0 fourth, Function1 sixth, Function1 eighth, Function1 ninth, Function2 seventh, int changed) {
        this.variant = 1;
        this.first = first;
        this.fifth = fifth;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.sixth = sixth;
        this.eighth = eighth;
        this.ninth = ninth;
        this.seventh = seventh;
        this.changed = changed;
    }

    /**
     * Variant 6, ContactUsModalBottomSheet. All eight callbacks are Function0, so a callback's
     * field follows its parameter name, not its position. For example, the second parameter is
     * stored in fourth and the third in seventh.
     */
    public ComposableScreenFunction(ContactUsUiModel first, Function0 fourth, Function0 seventh, Function0 second, Function0 third, Function0 fifth, Function0 sixth, Function0 eighth, Function0 ninth, int changed) {
        this.variant = 6;
        this.first = first;
        this.fourth = fourth;
        this.seventh = seventh;
        this.second = second;
        this.third = third;
        this.fifth = fifth;
        this.sixth = sixth;
        this.eighth = eighth;
        this.ninth = ninth;
        this.changed = changed;
    }

    /**
     * Variant 3, AddressAutocompleteScreen. The String is stored in ninth and the
     * SnackbarHostState in third.
     */
    public ComposableScreenFunction(AddressEditorViewState first, AddressAutocompleteViewState second, SnackbarHostState third, String ninth, Function1 sixth, Function2 fifth, Function0 fourth, Function1 eighth, Function0 seventh, int changed) {
        this.variant = 3;
        this.first = first;
        this.second = second;
        this.third = third;
        this.ninth = ninth;
        this.sixth = sixth;
        this.fifth = fifth;
        this.fourth = fourth;
        this.eighth = eighth;
        this.seventh = seventh;
        this.changed = changed;
    }

    /**
     * Variant 0, NativeCartNavHost. This is the only constructor whose parameters fill the fields
     * in plain numeric order.
     */
    public ComposableScreenFunction(NativeCartViewModel first, ReinsuranceViewModel second, CartPreviousScreen third, Function0 fourth, Function2 fifth, Function1 sixth, Function0 seventh, Function1 eighth, Function1 ninth, int changed) {
        this.variant = 0;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.seventh = seventh;
        this.eighth = eighth;
        this.ninth = ninth;
        this.changed = changed;
    }

    /**
     * Variant 10, FeedComposable. The StateFlow is stored in fifth and the navigator in third.
     */
    public ComposableScreenFunction(FeedViewModel first, PermissionsViewModel second, ValmeFenNavigator third, StateFlow fifth, Function1 sixth, Function1 eighth, Function0 fourth, Function1 ninth, Function0 seventh, int changed) {
        this.variant = 10;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fifth = fifth;
        this.sixth = sixth;
        this.eighth = eighth;
        this.fourth = fourth;
        this.ninth = ninth;
        this.seventh = seventh;
        this.changed = changed;
    }

    /**
     * Variant 9, OsaListScreen. Here third holds a Function2 rather than a state or view model.
     */
    public ComposableScreenFunction(OsaListViewState first, Function2 fifth, SnackbarHostState second, Function0 fourth, Function2 third, Function1 sixth, Function0 seventh, Function1 eighth, Function0 ninth, int changed) {
        this.variant = 9;
        this.first = first;
        this.fifth = fifth;
        this.second = second;
        this.fourth = fourth;
        this.third = third;
        this.sixth = sixth;
        this.seventh = seventh;
        this.eighth = eighth;
        this.ninth = ninth;
        this.changed = changed;
    }

    /**
     * Variant 4, AssessmentPreliminaryCard. The String is stored in fifth and the
     * CareServiceDetailUiModel in third.
     */
    public ComposableScreenFunction(InAppDispatch first, StepState second, CareServiceDetailUiModel third, String fifth, Function1 sixth, Function0 fourth, Function0 seventh, Function0 ninth, Function1 eighth, int changed) {
        this.variant = 4;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fifth = fifth;
        this.sixth = sixth;
        this.fourth = fourth;
        this.seventh = seventh;
        this.ninth = ninth;
        this.eighth = eighth;
        this.changed = changed;
    }

    /**
     * Takes the variant from the caller. Invoke reads fields filled this way under variant 2
     * (editSettingsScreenContent), 7 (DistantRepairFormBffComposable) and 8
     * (DistantRepairFormComposable). eighth and ninth are typed as Function because variant 2
     * casts them to Function0 while 7 and 8 cast them to Function1. Nothing here checks that the
     * variant matches the argument types, so a mismatch only shows up as a ClassCastException in
     * invoke.
     */
    public ComposableScreenFunction(Object first, Object second, Function0 fourth, Function0 seventh, Function0 third, Function0 fifth, Function1 sixth, Function eighth, Function ninth, int changed, int variant) {
        this.variant = variant;
        this.first = first;
        this.second = second;
        this.fourth = fourth;
        this.seventh = seventh;
        this.third = third;
        this.fifth = fifth;
        this.sixth = sixth;
        this.eighth = eighth;
        this.ninth = ninth;
        this.changed = changed;
    }

    /**
     * Variant 5, WellaNixDetailScreen. The three Strings take first to third and the
     * paging items take fourth.
     */
    public ComposableScreenFunction(Function2 fifth, String first, String second, String third, LazyPagingItems fourth, SnackbarHostState seventh, Function1 sixth, Function2 eighth, Function2 ninth, int changed) {
        this.variant = 5;
        this.fifth = fifth;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.seventh = seventh;
        this.sixth = sixth;
        this.eighth = eighth;
        this.ninth = ninth;
        this.changed = changed;
    }

    /**
     * Compose passes the Composer and a boxed Integer. The Integer is unboxed and its value
     * discarded, which throws NullPointerException if it is null. Each branch casts the captured
     * fields back to its target's parameter types and returns Unit, except variant 2.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        int variant = this.variant;
        if (variant == 0) {
            Composer composer = (Composer) obj;
            ((Integer) obj2).intValue();
            // ORing with 1 sets the lowest bit of the changed mask, and updateChangedFlags then
            // adjusts the mask before the composable receives it. The same step recurs in every
            // branch except variant 2.
            NativeCartNavHostKt.NativeCartNavHost((NativeCartViewModel) this.first, (ReinsuranceViewModel) this.second, (CartPreviousScreen) this.third, (Function0) this.fourth, (Function2) this.fifth, (Function1) this.sixth, (Function0) this.seventh, (Function1) this.eighth, (Function1) this.ninth, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
            return Unit.INSTANCE;
        } else if (variant == 1) {
            Composer composer2 = (Composer) obj;
            ((Integer) obj2).intValue();
            // The fields are passed in CertificateScreen's order: first, fifth, second, third,
            // fourth, sixth, eighth, ninth, seventh, matching the variant 1 constructor.
            CertificateScreenKt.CertificateScreen((Modifier) this.first, (Function2) this.fifth, (SnackbarHostState) this.second, (CertificateViewState.Success) this.third, (Function0) this.fourth, (Function1) this.sixth, (Function1) this.eighth, (Function1) this.ninth, (Function2) this.seventh, composer2, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
            return Unit.INSTANCE;
        } else if (variant == 2) {
            Composer composer3 = (Composer) obj;
            ((Integer) obj2).intValue();
            // Variant 2 forwards changed without setting the lowest bit or calling
            // updateChangedFlags. It returns the function's own result instead of Unit.
            return EditSettingsComposableKt.editSettingsScreenContent((SettingsViewState) this.first, (SnackbarHostState) this.second, (Function0) this.fourth, (Function0) this.seventh, (Function0) this.third, (Function0) this.fifth, (Function1) this.sixth, (Function0) this.eighth, (Function0) this.ninth, composer3, this.changed);
        } else if (variant == 3) {
            Composer composer4 = (Composer) obj;
            ((Integer) obj2).intValue();
            AddressAutocompleteComposableKt.AddressAutocompleteScreen((AddressEditorViewState) this.first, (AddressAutocompleteViewState) this.second, (SnackbarHostState) this.third, (String) this.ninth, (Function1) this.sixth, (Function2) this.fifth, (Function0) this.fourth, (Function1) this.eighth, (Function0) this.seventh, composer4, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
            return Unit.INSTANCE;
        } else if (variant == 4) {
            Composer composer5 = (Composer) obj;
            ((Integer) obj2).intValue();
            AssessmentPreliminaryComponentKt.AssessmentPreliminaryCard((InAppDispatch) this.first, (StepState) this.second, (CareServiceDetailUiModel) this.third, (String) this.fifth, (Function1) this.sixth, (Function0) this.fourth, (Function0) this.seventh, (Function0) this.ninth, (Function1) this.eighth, composer5, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
            return Unit.INSTANCE;
        } else if (variant == 5) {
            Composer composer6 = (Composer) obj;
            ((Integer) obj2).intValue();
            // The Function2 stored in fifth goes first, ahead of the three Strings held in first
            // to third.
            WellaNixDetailScreenKt.WellaNixDetailScreen((Function2) this.fifth, (String) this.first, (String) this.second, (String) this.third, (LazyPagingItems) this.fourth, (SnackbarHostState) this.seventh, (Function1) this.sixth, (Function2) this.eighth, (Function2) this.ninth, composer6, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
            return Unit.INSTANCE;
        } else if (variant == 6) {
            Composer composer7 = (Composer) obj;
            ((Integer) obj2).intValue();
            // Reading first, fourth, seventh, second, third, fifth, sixth, eighth, ninth undoes
            // the name-based storage of the variant 6 constructor, restoring the callbacks'
            // original order.
            ContactUsModalBottomSheetKt.ContactUsModalBottomSheet((ContactUsUiModel) this.first, (Function0) this.fourth, (Function0) this.seventh, (Function0) this.second, (Function0) this.third, (Function0) this.fifth, (Function0) this.sixth, (Function0) this.eighth, (Function0) this.ninth, composer7, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
            return Unit.INSTANCE;
        } else if (variant == 7) {
            Composer composer8 = (Composer) obj;
            ((Integer) obj2).intValue();
            // Variants 7 and 8 read the fields in the same order. They differ only in the view
            // model type that first must hold.
            DistantRepairFormBffComposableKt.DistantRepairFormBffComposable((DistantRepairFormBffViewModel) this.first, (DatePickerViewModel) this.second, (Function0) this.fourth, (Function0) this.seventh, (Function0) this.third, (Function0) this.fifth, (Function1) this.sixth, (Function1) this.eighth, (Function1) this.ninth, composer8, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
            return Unit.INSTANCE;
        } else if (variant == 8) {
            Composer composer9 = (Composer) obj;
            ((Integer) obj2).intValue();
            DistantRepairFormComposableKt.DistantRepairFormComposable((DistantRepairFormViewModel) this.first, (DatePickerViewModel) this.second, (Function0) this.fourth, (Function0) this.seventh, (Function0) this.third, (Function0) this.fifth, (Function1) this.sixth, (Function1) this.eighth, (Function1) this.ninth, composer9, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
            return Unit.INSTANCE;
        } else if (variant != 9) {
            Composer composer10 = (Composer) obj;
            ((Integer) obj2).intValue();
            FeedComposableKt.FeedComposable((FeedViewModel) this.first, (PermissionsViewModel) this.second, (ValmeFenNavigator) this.third, (StateFlow) this.fifth, (Function1) this.sixth, (Function1) this.eighth, (Function0) this.fourth, (Function1) this.ninth, (Function0) this.seventh, composer10, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
            return Unit.INSTANCE;
        } else {
            Composer composer11 = (Composer) obj;
            ((Integer) obj2).intValue();
            // Reached only when variant is exactly 9.
            OsaListScreenKt.OsaListScreen((OsaListViewState) this.first, (Function2) this.fifth, (SnackbarHostState) this.second, (Function0) this.fourth, (Function2) this.third, (Function1) this.sixth, (Function0) this.seventh, (Function1) this.eighth, (Function0) this.ninth, composer11, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
            return Unit.INSTANCE;
        }
    }
}
