/*
 * A Compose Function2 taking a Composer and an int, which re-invokes one of five composables with
 * exactly the arguments it captured, so that composable can be recomposed on its own. Each
 * constructor fixes kind and fills the shared loosely typed slots in its own order, and invoke
 * casts them back in the order the chosen composable expects. A constructor and its switch branch
 * must therefore be changed together, because a mismatched slot surfaces only as a
 * ClassCastException at recomposition. Every branch forces bit 0 of the first changed word before
 * passing both words through updateChangedFlags.
 */
package com.lanteren.android.presentation.screen.options;

import android.os.Parcelable;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.navigation.NavHostController;

import com.lanteren.android.presentation.PreprodRouter;
import com.lanteren.android.presentation.contact.ContactUsDelegate;
import com.lanteren.android.presentation.screen.cyletra.assessment.DistantRepairAssessmentViewModel;
import com.lanteren.android.presentation.screen.cyletra.assessment.bff.DistantRepairAssessmentBffViewModel;
import com.lanteren.android.presentation.screen.cyletra.form.components.DistantRepairFormComponentKt;
import com.lanteren.android.presentation.screen.cyletra.models.DistantRepairFormViewState;
import com.lanteren.android.presentation.screen.options.appinfo.AppInfoViewModel;
import com.lanteren.android.presentation.screen.options.dispatch.DispatchCountryViewModel;
import com.lanteren.android.presentation.screen.options.notifications.NotificationsPreferencesViewModel;
import com.lanteren.android.presentation.screen.repairs.RepairBffViewModel;
import com.lanteren.android.presentation.screen.repairs.RepairViewModel;
import com.lanteren.android.presentation.screen.repairs.detail.components.RepairDetailBffComposableKt;
import com.lanteren.android.presentation.screen.repairs.detail.components.RepairDetailComposableKt;
import com.lanteren.android.presentation.screen.repairs.models.CareServiceUiModel;
import com.lanteren.android.presentation.screen.repairs.models.bff.CareServiceShortUiModel;
import com.lanteren.android.presentation.screen.services.components.ServicesScreenKt;
import com.lanteren.android.presentation.screen.services.models.ServicesViewState;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import kotlinx.coroutines.CoroutineScope;

public final class ScreenContentLambda implements Function2 {
    // Selects which composable is recomposed: 0 options nav host, 1 bff repair detail,
    // 2 repair detail, 3 services screen, otherwise the distant repair form
    public final int kind;
    /**
     * Six untyped slots whose meaning depends on kind. Depending on the branch they hold view
     * models, a view state, a coroutine scope, a router, a string, a parcelable or further
     * callbacks.
     */
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;
    public final Object fourthArg;
    public final Object fifthArg;
    public final Object sixthArg;
    /**
     * Callback slots. Those typed only as Function hold lambdas of different arities in different
     * kinds and are cast back to Function0, Function1 or Function3 in invoke.
     */
    public final Function0 firstAction;
    public final Function0 secondAction;
    public final Function1 thirdAction;
    public final Function fourthAction;
    public final Function0 fifthAction;
    public final Function0 sixthAction;
    public final Function seventhAction;
    public final Function eighthAction;
    /**
     * Changed-flag words captured from the original composable call; they are read only in invoke,
     * never modified.
     */
    public final int changed;
    public final int changed1;

    /**
     * Kind 0 stores its arguments in OptionsNavHost's parameter order. Here the seventh and eighth
     * actions are no-argument lambdas and fourthAction is a one-argument lambda, matching the
     * casts in case 0.
     */
    public ScreenContentLambda(NavHostController navHostController, OptionsViewModel optionsViewModel, DispatchCountryViewModel dispatchCountryViewModel, AppInfoViewModel appInfoViewModel, NotificationsPreferencesViewModel notificationsPreferencesViewModel, PreprodRouter preprodRouter, Function0 firstAction, Function0 secondAction, Function1 thirdAction, Function1 fourthAction, Function0 fifthAction, Function0 sixthAction, Function0 seventhAction, Function0 eighthAction, int changed, int changed1) {
        this.kind = 0;
        this.firstArg = navHostController;
        this.secondArg = optionsViewModel;
        this.thirdArg = dispatchCountryViewModel;
        this.fourthArg = appInfoViewModel;
        this.fifthArg = notificationsPreferencesViewModel;
        this.sixthArg = preprodRouter;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
        this.thirdAction = thirdAction;
        this.fourthAction = fourthAction;
        this.fifthAction = fifthAction;
        this.sixthAction = sixthAction;
        this.seventhAction = seventhAction;
        this.eighthAction = eighthAction;
        this.changed = changed;
        this.changed1 = changed1;
    }

    /**
     * Kind 4, handled by the default branch. thirdArg through sixthArg carry the form's callbacks,
     * with a Function3 in fourthArg, and the action slots are filled out of declaration order so
     * that this parameter list matches DistantRepairFormComponent's argument order one to one.
     */
    public ScreenContentLambda(DistantRepairFormViewState distantRepairFormViewState, CoroutineScope coroutineScope, Function0 firstAction, Function1 thirdAction, Function1 fourthAction, Function1 thirdArg, Function3 fourthArg, Function1 fifthArg, Function1 sixthArg, Function1 seventhAction, Function0 secondAction, Function0 fifthAction, Function0 sixthAction, Function1 eighthAction, int changed, int changed1) {
        this.kind = 4;
        this.firstArg = distantRepairFormViewState;
        this.secondArg = coroutineScope;
        this.firstAction = firstAction;
        this.thirdAction = thirdAction;
        this.fourthAction = fourthAction;
        this.thirdArg = thirdArg;
        this.fourthArg = fourthArg;
        this.fifthArg = fifthArg;
        this.sixthArg = sixthArg;
        this.seventhAction = seventhAction;
        this.secondAction = secondAction;
        this.fifthAction = fifthAction;
        this.sixthAction = sixthAction;
        this.eighthAction = eighthAction;
        this.changed = changed;
        this.changed1 = changed1;
    }

    /**
     * Kind 3 puts a no-argument callback in every slot except firstArg and thirdAction, so twelve
     * Function0 values travel through both the Arg and the Action slots in ServicesScreen's order.
     */
    public ScreenContentLambda(ServicesViewState servicesViewState, Function0 firstAction, Function0 secondAction, Function0 fifthAction, Function0 sixthAction, Function0 seventhAction, Function0 eighthAction, Function0 secondArg, Function0 thirdArg, Function0 fourthArg, Function0 fifthArg, Function0 sixthArg, Function1 thirdAction, Function0 fourthAction, int changed, int changed1) {
        this.kind = 3;
        this.firstArg = servicesViewState;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
        this.fifthAction = fifthAction;
        this.sixthAction = sixthAction;
        this.seventhAction = seventhAction;
        this.eighthAction = eighthAction;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
        this.fourthArg = fourthArg;
        this.fifthArg = fifthArg;
        this.sixthArg = sixthArg;
        this.thirdAction = thirdAction;
        this.fourthAction = fourthAction;
        this.changed = changed;
        this.changed1 = changed1;
    }

    /**
     * Kind is chosen by the caller here, and branches 1 and 2 both read this layout. secondArg and
     * the parcelable slot are cast to the view model and model types of the chosen branch, and the
     * five Function1 parameters land in slots cast back to Function1 there.
     */
    public ScreenContentLambda(ContactUsDelegate contactUsDelegate, Object secondArg, Parcelable parcelable, String fourthArg, Function0 firstAction, Function0 secondAction, Function1 thirdAction, Function1 fourthAction, Function1 fifthArg, Function0 fifthAction, Function1 sixthArg, Function1 seventhAction, Function0 sixthAction, Function1 eighthAction, int changed, int changed1, int kind) {
        this.kind = kind;
        this.firstArg = contactUsDelegate;
        this.secondArg = secondArg;
        this.thirdArg = parcelable;
        this.fourthArg = fourthArg;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
        this.thirdAction = thirdAction;
        this.fourthAction = fourthAction;
        this.fifthArg = fifthArg;
        this.fifthAction = fifthAction;
        this.sixthArg = sixthArg;
        this.seventhAction = seventhAction;
        this.sixthAction = sixthAction;
        this.eighthAction = eighthAction;
        this.changed = changed;
        this.changed1 = changed1;
    }

    /**
     * Compose supplies the Composer and an int. The int is unboxed but not otherwise used, so a
     * null second argument still throws before any composable runs.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // The same step runs in every branch: bit 0 is forced on in the first word, so a
                // captured 6 becomes 7 before updateChangedFlags, while the second word is
                // normalised unchanged. Changing this rule means editing all five branches.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                int updateChangedFlags1 = RecomposeScopeImplKt.updateChangedFlags(this.changed1);
                // Arguments are cast back in the order the kind-0 constructor stored them;
                // fourthAction is declared as Function and cast to Function1 here.
                OptionsNavHostKt.OptionsNavHost((NavHostController) this.firstArg, (OptionsViewModel) this.secondArg, (DispatchCountryViewModel) this.thirdArg, (AppInfoViewModel) this.fourthArg, (NotificationsPreferencesViewModel) this.fifthArg, (PreprodRouter) this.sixthArg, this.firstAction, this.secondAction, this.thirdAction, (Function1) this.fourthAction, this.fifthAction, this.sixthAction, (Function0) this.seventhAction, (Function0) this.eighthAction, composer, updateChangedFlags, updateChangedFlags1);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                int updateChangedFlags1 = RecomposeScopeImplKt.updateChangedFlags(this.changed1);
                // Bff repair detail. fifthArg, sixthArg, seventhAction and eighthAction are cast
                // to Function1, so the caller building kind 1 has to place one-argument lambdas in
                // those slots.
                RepairDetailBffComposableKt.RepairDetailBffComposable_G3wITF8((RepairBffViewModel) this.firstArg, (DistantRepairAssessmentBffViewModel) this.secondArg, (CareServiceShortUiModel) this.thirdArg, (String) this.fourthArg, this.firstAction, this.secondAction, this.thirdAction, (Function1) this.fourthAction, (Function1) this.fifthArg, this.fifthAction, (Function1) this.sixthArg, (Function1) this.seventhAction, this.sixthAction, (Function1) this.eighthAction, composer, updateChangedFlags, updateChangedFlags1);
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                int updateChangedFlags1 = RecomposeScopeImplKt.updateChangedFlags(this.changed1);
                // Same slot layout as kind 1, but with the non-bff view models and
                // CareServiceUiModel in the third slot.
                RepairDetailComposableKt.RepairDetailComposable_G3wITF8((RepairViewModel) this.firstArg, (DistantRepairAssessmentViewModel) this.secondArg, (CareServiceUiModel) this.thirdArg, (String) this.fourthArg, this.firstAction, this.secondAction, this.thirdAction, (Function1) this.fourthAction, (Function1) this.fifthArg, this.fifthAction, (Function1) this.sixthArg, (Function1) this.seventhAction, this.sixthAction, (Function1) this.eighthAction, composer, updateChangedFlags, updateChangedFlags1);
                return Unit.INSTANCE;
            }
            case 3: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                int updateChangedFlags1 = RecomposeScopeImplKt.updateChangedFlags(this.changed1);
                // Slots are read in the kind-3 constructor's parameter order, not field order, so
                // reordering either side alone silently shuffles callbacks among same-typed slots.
                ServicesScreenKt.ServicesScreen((ServicesViewState) this.firstArg, this.firstAction, this.secondAction, this.fifthAction, this.sixthAction, (Function0) this.seventhAction, (Function0) this.eighthAction, (Function0) this.secondArg, (Function0) this.thirdArg, (Function0) this.fourthArg, (Function0) this.fifthArg, (Function0) this.sixthArg, this.thirdAction, (Function0) this.fourthAction, composer, updateChangedFlags, updateChangedFlags1);
                return Unit.INSTANCE;
            }
            // Reached for kind 4 and for any kind value not handled above.
            default: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                int updateChangedFlags1 = RecomposeScopeImplKt.updateChangedFlags(this.changed1);
                // fourthArg is cast to Function3, the only three-argument callback passed by any
                // branch.
                DistantRepairFormComponentKt.DistantRepairFormComponent((DistantRepairFormViewState) this.firstArg, (CoroutineScope) this.secondArg, this.firstAction, this.thirdAction, (Function1) this.fourthAction, (Function1) this.thirdArg, (Function3) this.fourthArg, (Function1) this.fifthArg, (Function1) this.sixthArg, (Function1) this.seventhAction, this.secondAction, this.fifthAction, this.sixthAction, (Function1) this.eighthAction, composer, updateChangedFlags, updateChangedFlags1);
                return Unit.INSTANCE;
            }
        }
    }
}
