/*
 * Replays one of two composables with arguments captured at construction: each constructor fixes
 * the variant and stores its arguments in shared, loosely typed slots, and invoke casts those
 * slots back before calling the matching composable with the given Composer. Variant 0 feeds the
 * search nav host a flag, three view models, a navigator, a Function1 and four Function0
 * callbacks; variant 1 feeds the distant repair contact card step state, a UI model, two strings,
 * a flag and five handlers. Because variant is final and set only by the constructors, each
 * instance's casts match what was stored.
 */
package app.actions3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.lanteren.android.presentation.link.navigation.ValmeFenNavigator;
import com.lanteren.android.presentation.screen.cyletra.form.formsections.DistantRepairContactComponentKt;
import com.lanteren.android.presentation.screen.cyletra.form.models.StepState;
import com.lanteren.android.presentation.screen.cyletra.models.Step2StateUIModel;
import com.lanteren.android.presentation.screen.filter.quickaccess.QuickAccessFiltersViewModel;
import com.lanteren.android.presentation.screen.plp.viewmodels.PSPViewModel;
import com.lanteren.android.presentation.screen.search.SearchViewModel;
import com.lanteren.android.presentation.screen.search.components.SearchNavHostKt;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ScreenComposableWrapper implements Function2 {
    // 0 renders the search nav host, 1 the distant repair contact card.
    public final int variant;
    /**
     * These slots are typed as Object or Function so both variants can share them; their meaning
     * depends on variant, so thirdValue is a String in variant 1 but the filters view model in
     * variant 0.
     */
    public final Object firstValue;
    public final Object secondValue;
    public final int changed;
    public final Object thirdValue;
    public final boolean flag;
    public final Object fourthValue;
    public final Function firstHandler;
    public final Function1 callback;
    public final Function secondHandler;
    public final Function0 action;
    public final Function thirdHandler;

    /**
     * Always builds variant 1; the Function3 goes to firstHandler and the three Function1
     * arguments go to callback, secondHandler and thirdHandler in that order, which is the layout
     * the default branch casts back.
     */
    public ScreenComposableWrapper(StepState stepState, Step2StateUIModel step2StateUIModel, String str, boolean z, String str2, Function3 function3, Function1 function1, Function1 function12, Function0 function0, Function1 function13, int i) {
        this.variant = 1;
        this.firstValue = stepState;
        this.secondValue = step2StateUIModel;
        this.thirdValue = str;
        this.flag = z;
        this.fourthValue = str2;
        this.firstHandler = function3;
        this.callback = function1;
        this.secondHandler = function12;
        this.action = function0;
        this.thirdHandler = function13;
        this.changed = i;
    }

    /**
     * Always builds variant 0; the first Function0 goes to action and the next three to
     * firstHandler, secondHandler and thirdHandler, matching the order the case 0 branch passes
     * them to SearchNavHost.
     */
    public ScreenComposableWrapper(boolean z, SearchViewModel searchViewModel, PSPViewModel pSPViewModel, QuickAccessFiltersViewModel quickAccessFiltersViewModel, ValmeFenNavigator valmeFenNavigator, Function1 function1, Function0 function0, Function0 function02, Function0 function03, Function0 function04, int i) {
        this.variant = 0;
        this.flag = z;
        this.firstValue = searchViewModel;
        this.secondValue = pSPViewModel;
        this.thirdValue = quickAccessFiltersViewModel;
        this.fourthValue = valmeFenNavigator;
        this.callback = function1;
        this.action = function0;
        this.firstHandler = function02;
        this.secondHandler = function03;
        this.thirdHandler = function04;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Only the two constructors set variant, so only 0 and 1 reach this switch, and 1 takes
        // the default branch.
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                boolean z = this.flag;
                SearchViewModel searchViewModel = (SearchViewModel) this.firstValue;
                PSPViewModel pSPViewModel = (PSPViewModel) this.secondValue;
                QuickAccessFiltersViewModel quickAccessFiltersViewModel = (QuickAccessFiltersViewModel) this.thirdValue;
                ValmeFenNavigator valmeFenNavigator = (ValmeFenNavigator) this.fourthValue;
                Function1 function1 = this.callback;
                Function0 function0 = this.action;
                Function0 function02 = (Function0) this.firstHandler;
                Function0 function03 = (Function0) this.secondHandler;
                Function0 function04 = (Function0) this.thirdHandler;
                // The lowest bit is set before updateChangedFlags runs, so a stored changed of 2
                // becomes 3.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                SearchNavHostKt.SearchNavHost(z, searchViewModel, pSPViewModel, quickAccessFiltersViewModel, valmeFenNavigator, function1, function0, function02, function03, function04, composer, updateChangedFlags);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                StepState stepState = (StepState) this.firstValue;
                Step2StateUIModel step2StateUIModel = (Step2StateUIModel) this.secondValue;
                String str = (String) this.thirdValue;
                boolean z2 = this.flag;
                String str2 = (String) this.fourthValue;
                // These casts succeed only because the variant 1 constructor stored a Function3
                // and three Function1 values in these slots; storing another type there would fail
                // with ClassCastException here, not at construction.
                Function3 function3 = (Function3) this.firstHandler;
                Function1 function12 = this.callback;
                Function1 function13 = (Function1) this.secondHandler;
                Function0 function05 = this.action;
                Function1 function14 = (Function1) this.thirdHandler;
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                DistantRepairContactComponentKt.DistantRepairContactCard_OQ2mz5w(stepState, step2StateUIModel, str, z2, str2, function3, function12, function13, function05, function14, composer2, updateChangedFlags2);
                return Unit.INSTANCE;
        }
    }
}
