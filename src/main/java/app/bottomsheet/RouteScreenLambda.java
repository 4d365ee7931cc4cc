/*
 * Captures the full argument list of one of five large screen calls and replays that call each
 * time it is invoked with a Composer and a flags value. Each constructor packs its screen's
 * arguments into a shared set of loosely typed final fields and fixes the branch index, and invoke
 * casts those fields back, in the same positions, before calling. The first constructor takes its
 * index from the caller and serves the two repair-address composables at 0 and 1; the other
 * constructors fix the index at 2, 3 and 4. Branches 0, 1, 3 and the default adjust both changed
 * masks and return Unit, while branch 2 forwards the masks raw and returns its helper's result.
 */
package app.bottomsheet;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.text.input.TextFieldValue;
import androidx.navigation.NavHostController;

import com.lanteren.android.presentation.contact.ContactUsDelegate;
import com.lanteren.android.presentation.link.navigation.ValmeFenNavigator;
import com.lanteren.android.presentation.screen.catalog.CatalogViewModel;
import com.lanteren.android.presentation.screen.catalog.components.CatalogComposableKt;
import com.lanteren.android.presentation.screen.sylalix.components.SylaLixScreenKt;
import com.lanteren.android.presentation.screen.sylalix.model.SylaLixViewState;
import com.lanteren.android.presentation.screen.cyletra.assessment.DistantRepairAssessmentViewModel;
import com.lanteren.android.presentation.screen.cyletra.assessment.bff.DistantRepairAssessmentBffViewModel;
import com.lanteren.android.presentation.screen.filter.quickaccess.QuickAccessFiltersViewModel;
import com.lanteren.android.presentation.screen.main.MainNavigationState;
import com.lanteren.android.presentation.screen.main.navigation.CatalogRoute;
import com.lanteren.android.presentation.screen.repairs.RepairBffViewModel;
import com.lanteren.android.presentation.screen.repairs.RepairViewModel;
import com.lanteren.android.presentation.screen.repairs.components.RepairConfirmAddressBffComposableKt;
import com.lanteren.android.presentation.screen.repairs.components.RepairConfirmAddressComposableKt;
import com.lanteren.android.presentation.screen.wardrobing.detail.WardrobingDetailViewModel;
import com.lanteren.android.presentation.screen.wardrobing.detail.components.WardrobingDetailComposableKt;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * Every field is final and set once, so an instance serves one branch with one argument set for
 * its whole life.
 */
public final class RouteScreenLambda implements Function2 {
    /**
     * The fixed-index constructors set 2, 3 and 4, and 4 has no case of its own, so it reaches the
     * catalog call through default.
     */
    public final int $caseIndex;
    /**
     * First trailing int for the screen call; the adjusting branches OR in 1 before
     * updateChangedFlags, so 6 (binary 110) becomes 7 (111) while 7 stays 7.
     */
    public final int $$changed;
    /**
     * Second trailing int; it goes through updateChangedFlags without the OR in the adjusting
     * branches.
     */
    public final int $$changed1;
    /**
     * Holds each screen's first argument (a view model, view state or route depending on branch)
     * and is cast back to that type in invoke, so a wrong type only shows up as ClassCastException
     * when invoke runs.
     */
    public final Object model;
    public final Object extra;
    /**
     * These fields are typed as Object or Function because branches store different kinds in them,
     * for example onActionC holds a NavHostController for the catalog but a Function0 elsewhere; a
     * field's name does not tell what a given branch keeps in it.
     */
    public final Function onActionA;
    public final Object onActionC;
    public final Object onActionD;
    public final Object onChangeE;
    public final Function onChangeF;
    public final Function0 onClickA;
    public final Function onActionB;
    public final Function1 onValueChangeA;
    public final Object onValueChangeB;

    /**
     * The only constructor that takes the index from its caller, and the only way to reach
     * branches 0 and 1; each argument lands in the field that those branches pass at the same
     * position, so argument order here equals call order there.
     */
    public RouteScreenLambda(ContactUsDelegate onDialogBottom, Object onDetailChanged, Function0 onActionH, Function1 onContactMenuItemSelected, Function1 onStartPhoneCall, Function0 onStartPhoneCallNotSupported, Function0 onStartWebContact, Function0 onStartMailContact, Function0 onUploadProgress1, Function1 onRenderTextFields, Function1 onSendButtonHover, int $$changed, int $$changed1, int caseIndex) {
        this.$caseIndex = caseIndex;
        this.model = onDialogBottom;
        this.extra = onDetailChanged;
        this.onClickA = onActionH;
        this.onValueChangeA = onContactMenuItemSelected;
        this.onValueChangeB = onStartPhoneCall;
        this.onActionA = onStartPhoneCallNotSupported;
        this.onActionB = onStartWebContact;
        this.onActionC = onStartMailContact;
        this.onActionD = onUploadProgress1;
        this.onChangeE = onRenderTextFields;
        this.onChangeF = onSendButtonHover;
        this.$$changed = $$changed;
        this.$$changed1 = $$changed1;
    }

    /**
     * Fixes index 2; branch 2 passes these arguments to renderEngravingBottomView in this same
     * order.
     */
    public RouteScreenLambda(SylaLixViewState model, TextFieldValue onEditorTextChange, Function1 onInvisibleTextChange, Function1 onEditQuantityIncrement, Function0 onCreateAction, Function1 onCancelClicked, Function2 onActionA, Function2 onActionB, Function1 onChangeF, Function1 onActionC, Function1 onActionD, int changed, int changed1) {
        int caseIndex = 2;
        this.$caseIndex = caseIndex;
        this.model = model;
        this.extra = onEditorTextChange;
        this.onValueChangeA = onInvisibleTextChange;
        this.onValueChangeB = onEditQuantityIncrement;
        this.onClickA = onCreateAction;
        this.onChangeE = onCancelClicked;
        this.onActionA = onActionA;
        this.onActionB = onActionB;
        this.onChangeF = onChangeF;
        this.onActionC = onActionC;
        this.onActionD = onActionD;
        this.$$changed = changed;
        this.$$changed1 = changed1;
    }

    /**
     * Fixes index 4, which reaches the default branch; the NavHostController, both view models and
     * the navigator are kept in fields named like callbacks and cast back there.
     */
    public RouteScreenLambda(CatalogRoute route, MainNavigationState mainNavigationState, NavHostController navHostController, CatalogViewModel viewModel, ValmeFenNavigator valmeFenNavigator, QuickAccessFiltersViewModel quickAccessFiltersViewModel, Function3 onChangeF, Function1 onValueChangeA, Function0 onClickA, Function0 onActionA, Function0 onActionB, int changed, int changed1) {
        int caseIndex = 4;
        this.$caseIndex = caseIndex;
        this.model = route;
        this.extra = mainNavigationState;
        this.onActionC = navHostController;
        this.onActionD = viewModel;
        this.onValueChangeB = valmeFenNavigator;
        this.onChangeE = quickAccessFiltersViewModel;
        this.onChangeF = onChangeF;
        this.onValueChangeA = onValueChangeA;
        this.onClickA = onClickA;
        this.onActionA = onActionA;
        this.onActionB = onActionB;
        this.$$changed = changed;
        this.$$changed1 = changed1;
    }

    /**
     * Fixes index 3; the sixth Function0 is kept in extra, which is why branch 3 passes extra
     * seventh, between onActionD and onValueChangeA.
     */
    public RouteScreenLambda(WardrobingDetailViewModel viewModel, Function0 onContentDidPresented, Function0 onPartnerAddressSectionDidShown, Function0 onPartnerMapLinkDidOpen, Function0 onPartnerPhoneLinkDidOpen, Function0 onMessagePlaceholderTap, Function0 extra, Function1 onBottomSheetPartnerMapTap, Function1 onBottomSheetPartnerPhoneTap, Function2 onBottomSheetOetCheckout, Function1 onShowOetChoiceDialog, int changed, int changed1) {
        int caseIndex = 3;
        this.$caseIndex = caseIndex;
        this.model = viewModel;
        this.onClickA = onContentDidPresented;
        this.onActionA = onPartnerAddressSectionDidShown;
        this.onActionB = onPartnerMapLinkDidOpen;
        this.onActionC = onPartnerPhoneLinkDidOpen;
        this.onActionD = onMessagePlaceholderTap;
        this.extra = extra;
        this.onValueChangeA = onBottomSheetPartnerMapTap;
        this.onValueChangeB = onBottomSheetPartnerPhoneTap;
        this.onChangeF = onBottomSheetOetCheckout;
        this.onChangeE = onShowOetChoiceDialog;
        this.$$changed = changed;
        this.$$changed1 = changed1;
    }

    /**
     * Renders through the composer given as the first argument; the second must be a non-null
     * Integer, since every branch casts and unboxes it and would throw otherwise.
     */
    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        switch (this.$caseIndex) {
            case 0:
                Composer composer = (Composer) composerArg;
                ((Integer) flagsArg).intValue();
                // Masks are adjusted into locals, so the captured fields stay as constructed for
                // any later invocation.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed1);
                // These casts must mirror the first constructor's field assignments; changing
                // either side alone fails at this call.
                RepairConfirmAddressBffComposableKt.RepairConfirmAddressBffComposable((RepairBffViewModel) this.model, (DistantRepairAssessmentBffViewModel) this.extra, (Function0) this.onClickA, (Function1) this.onValueChangeA, (Function1) this.onValueChangeB, (Function0) this.onActionA, (Function0) this.onActionB, (Function0) this.onActionC, (Function0) this.onActionD, (Function1) this.onChangeE, (Function1) this.onChangeF, composer, updateChangedFlags, updateChangedFlags2);
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) composerArg;
                ((Integer) flagsArg).intValue();
                int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                int updateChangedFlags4 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed1);
                // Same field layout as branch 0, but the casts expect the non-Bff repair and
                // assessment view models.
                RepairConfirmAddressComposableKt.RepairConfirmAddressComposable((RepairViewModel) this.model, (DistantRepairAssessmentViewModel) this.extra, (Function0) this.onClickA, (Function1) this.onValueChangeA, (Function1) this.onValueChangeB, (Function0) this.onActionA, (Function0) this.onActionB, (Function0) this.onActionC, (Function0) this.onActionD, (Function1) this.onChangeE, (Function1) this.onChangeF, composer2, updateChangedFlags3, updateChangedFlags4);
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) composerArg;
                ((Integer) flagsArg).intValue();
                // Unlike the other branches, passes both masks without adjustment and returns the
                // helper's own result instead of Unit, so the caller gets whatever
                // renderEngravingBottomView returns.
                return SylaLixScreenKt.renderEngravingBottomView((SylaLixViewState) this.model, (TextFieldValue) this.extra, (Function1) this.onValueChangeA, (Function1) this.onValueChangeB, (Function0) this.onClickA, (Function1) this.onChangeE, (Function2) this.onActionA, (Function2) this.onActionB, (Function1) this.onChangeF, (Function1) this.onActionC, (Function1) this.onActionD, composer3, this.$$changed, this.$$changed1);
            case 3:
                Composer composer4 = (Composer) composerArg;
                ((Integer) flagsArg).intValue();
                int updateChangedFlags5 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                int updateChangedFlags6 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed1);
                // Here extra is cast to Function0, though in branches 0, 1 and 2 it carries a
                // second model or a TextFieldValue.
                WardrobingDetailComposableKt.WardrobingDetailComposable((WardrobingDetailViewModel) this.model, (Function0) this.onClickA, (Function0) this.onActionA, (Function0) this.onActionB, (Function0) this.onActionC, (Function0) this.onActionD, (Function0) this.extra, (Function1) this.onValueChangeA, (Function1) this.onValueChangeB, (Function2) this.onChangeF, (Function1) this.onChangeE, composer4, updateChangedFlags5, updateChangedFlags6);
                return Unit.INSTANCE;
            // Catches index 4 from the catalog constructor and any other unlisted value, such as 5
            // or -1 given to the first constructor.
            default:
                Composer composer5 = (Composer) composerArg;
                ((Integer) flagsArg).intValue();
                int updateChangedFlags7 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                int updateChangedFlags8 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed1);
                // The non-callback objects come back out of onActionC, onActionD, onValueChangeB
                // and onChangeE in the order the catalog constructor stored them.
                CatalogComposableKt.CatalogComposable((CatalogRoute) this.model, (MainNavigationState) this.extra, (NavHostController) this.onActionC, (CatalogViewModel) this.onActionD, (ValmeFenNavigator) this.onValueChangeB, (QuickAccessFiltersViewModel) this.onChangeE, (Function3) this.onChangeF, (Function1) this.onValueChangeA, (Function0) this.onClickA, (Function0) this.onActionA, (Function0) this.onActionB, composer5, updateChangedFlags7, updateChangedFlags8);
                return Unit.INSTANCE;
        }
    }
}
