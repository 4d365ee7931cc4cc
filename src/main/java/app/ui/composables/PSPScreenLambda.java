/*
 * Captures the arguments of one PSPScreen call and re-renders PSPScreen with them when invoked
 * with a Composer. PSPScreen shares the PLP view state, filter states and flow with PLPScreen but
 * adds a PSP view state and a PSPStyle. The class follows the (Composer, Int) to Unit shape that
 * Compose uses to restart a composable. Its fields are final and set only in the constructor, and
 * invoke re-encodes the four change masks before passing them on. Unlike PLPScreenLambda, it
 * carries no variant and no extra ints after the change masks.
 */
package app.ui.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.lanteren.android.presentation.screen.filter.model.ProductFilterViewState;
import com.lanteren.android.presentation.screen.filter.quickaccess.models.QuickAccessFiltersViewState;
import com.lanteren.android.presentation.screen.plp.components.screens.PSPScreenKt;
import com.lanteren.android.presentation.screen.plp.components.screens.PSPStyle;
import com.lanteren.android.presentation.screen.plp.viewmodels.PLPViewState;
import com.lanteren.android.presentation.screen.plp.viewmodels.PSPViewState;
import com.lanteren.android.presentation.screen.plp.viewmodels.features.PLPFiltersViewState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function5;

import kotlinx.coroutines.flow.Flow;

/**
 * Field, constructor and call order must match PSPScreen's parameter order one to one.
 */
public final class PSPScreenLambda implements Function2 {
    /**
     * The two view states are separate objects: state is the shared PLP view state and pspState
     * the PSP-specific one, and both are forwarded by reference.
     */
    public final PLPViewState state;
    public final PSPViewState pspState;
    public final ProductFilterViewState filterState;
    public final PLPFiltersViewState filtersState;
    public final QuickAccessFiltersViewState quickAccessState;
    public final Flow flow;
    /**
     * Chosen by the caller and passed through; this class does not branch on it.
     */
    public final PSPStyle style;
    /**
     * Callbacks A to X are matched to PSPScreen only by position, and many share Function0 or
     * Function1, so a reordering compiles and silently swaps handlers.
     */
    public final Function1 onEventA;
    public final Function2 onEventB;
    public final Function1 onEventC;
    public final Function0 onEventD;
    public final Function1 onEventE;
    public final Function0 onEventF;
    public final Function0 onEventG;
    public final Function5 onEventH;
    public final Function0 onEventI;
    public final Function0 onEventJ;
    public final Function2 onEventK;
    public final Function0 onEventL;
    public final Function0 onEventM;
    public final Function1 onEventN;
    public final Function1 onEventO;
    public final Function1 onEventP;
    public final Function2 onEventQ;
    public final Function0 onEventR;
    public final Function0 onEventS;
    public final Function0 onEventT;
    public final Function0 onEventU;
    public final Function1 onEventV;
    public final Function0 onEventW;
    public final Function0 onEventX;
    /**
     * Four masks cover 31 parameters (7 values and 24 callbacks) at ten parameters per mask.
     */
    public final int changedFlags0;
    public final int changedFlags1;
    public final int changedFlags2;
    public final int changedFlags3;

    /**
     * Stores each argument without checks; a null is kept and only surfaces when PSPScreen uses
     * it.
     */
    public PSPScreenLambda(PLPViewState state, PSPViewState pspState, ProductFilterViewState filterState, PLPFiltersViewState filtersState, QuickAccessFiltersViewState quickAccessState, Flow flow, PSPStyle style, Function1 onEventA, Function2 onEventB, Function1 onEventC, Function0 onEventD, Function1 onEventE, Function0 onEventF, Function0 onEventG, Function5 onEventH, Function0 onEventI, Function0 onEventJ, Function2 onEventK, Function0 onEventL, Function0 onEventM, Function1 onEventN, Function1 onEventO, Function1 onEventP, Function2 onEventQ, Function0 onEventR, Function0 onEventS, Function0 onEventT, Function0 onEventU, Function1 onEventV, Function0 onEventW, Function0 onEventX, int changedFlags0, int changedFlags1, int changedFlags2, int changedFlags3) {
        this.state = state;
        this.pspState = pspState;
        this.filterState = filterState;
        this.filtersState = filtersState;
        this.quickAccessState = quickAccessState;
        this.flow = flow;
        this.style = style;
        this.onEventA = onEventA;
        this.onEventB = onEventB;
        this.onEventC = onEventC;
        this.onEventD = onEventD;
        this.onEventE = onEventE;
        this.onEventF = onEventF;
        this.onEventG = onEventG;
        this.onEventH = onEventH;
        this.onEventI = onEventI;
        this.onEventJ = onEventJ;
        this.onEventK = onEventK;
        this.onEventL = onEventL;
        this.onEventM = onEventM;
        this.onEventN = onEventN;
        this.onEventO = onEventO;
        this.onEventP = onEventP;
        this.onEventQ = onEventQ;
        this.onEventR = onEventR;
        this.onEventS = onEventS;
        this.onEventT = onEventT;
        this.onEventU = onEventU;
        this.onEventV = onEventV;
        this.onEventW = onEventW;
        this.onEventX = onEventX;
        this.changedFlags0 = changedFlags0;
        this.changedFlags1 = changedFlags1;
        this.changedFlags2 = changedFlags2;
        this.changedFlags3 = changedFlags3;
    }

    /**
     * The changed Integer is unboxed, so a null throws NullPointerException, but its value is not
     * used.
     */
    @Override
    public final Object invoke(Object composerObject, Object changed) {
        Composer composer = (Composer) composerObject;
        ((Integer) changed).intValue();
        // Adds the value 1 to the first mask only, before updateChangedFlags re-encodes all four,
        // as PLPScreenLambda does; a captured 4 enters as 5 here.
        int updatedFlags0 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags0 | 1);
        int updatedFlags1 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags1);
        int updatedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags2);
        int updatedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags3);
        // The composer goes after onEventX and before the four masks; PSPScreen takes no further
        // ints.
        PSPScreenKt.PSPScreen(this.state, this.pspState, this.filterState, this.filtersState, this.quickAccessState, this.flow, this.style, this.onEventA, this.onEventB, this.onEventC, this.onEventD, this.onEventE, this.onEventF, this.onEventG, this.onEventH, this.onEventI, this.onEventJ, this.onEventK, this.onEventL, this.onEventM, this.onEventN, this.onEventO, this.onEventP, this.onEventQ, this.onEventR, this.onEventS, this.onEventT, this.onEventU, this.onEventV, this.onEventW, this.onEventX, composer, updatedFlags0, updatedFlags1, updatedFlags2, updatedFlags3);
        return Unit.INSTANCE;
    }
}
