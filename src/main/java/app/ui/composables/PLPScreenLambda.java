/*
 * Holds every argument of one PLPScreen call together with its Compose change masks, and renders
 * PLPScreen again with exactly those captured values when invoked with a Composer. It has the
 * (Composer, Int) to Unit shape that the Compose runtime uses to restart a composable, so the
 * runtime can re-run the screen without the original caller. All fields are final and set once in
 * the constructor. The only work done at invoke time is re-encoding the four change masks.
 */
package app.ui.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.lanteren.android.presentation.contact.models.ContactUsUiModel;
import com.lanteren.android.presentation.screen.filter.model.ProductFilterViewState;
import com.lanteren.android.presentation.screen.filter.quickaccess.models.QuickAccessFiltersViewState;
import com.lanteren.android.presentation.screen.plp.components.screens.PLPScreenKt;
import com.lanteren.android.presentation.screen.plp.viewmodels.PLPViewState;
import com.lanteren.android.presentation.screen.plp.viewmodels.features.PLPFiltersViewState;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function5;

import kotlinx.coroutines.flow.Flow;

/**
 * Must stay in step with PLPScreen's signature: a parameter added there needs a field, a
 * constructor parameter and a slot in the call below, all in the same position.
 */
public final class PLPScreenLambda implements Function2 {

    // Lambda variant index; every variant renders the same screen
    public final int variant;
    /**
     * State objects are held by reference and passed on unchanged at each invocation; this class
     * never reads them.
     */
    public final PLPViewState state;
    public final ProductFilterViewState filterState;
    public final ContactUsUiModel contactUsModel;
    public final PLPFiltersViewState filtersState;
    public final QuickAccessFiltersViewState quickAccessState;
    public final Flow flow;
    public final List items;
    /**
     * Callbacks are wired purely by position. Many share a type, such as the Function0 fields, so
     * swapping two of them still compiles but routes a user action to the wrong handler.
     */
    public final Function2 onEventA;
    public final Function1 onEventB;
    public final Function2 onEventC;
    public final Function1 onEventD;
    public final Function0 onEventE;
    /**
     * Sits between onEventE and onEventF because that is its place in PLPScreen's parameter list.
     */
    public final String title;
    public final Function0 onEventF;
    public final Function2 onEventG;
    public final Function0 onEventH;
    public final Function0 onEventI;
    public final Function5 onEventJ;
    public final Function0 onEventK;
    public final Function0 onEventL;
    public final Function2 onEventM;
    public final Function0 onEventN;
    public final Function0 onEventO;
    public final Function1 onEventP;
    public final Function1 onEventQ;
    public final Function1 onEventR;
    public final Function2 onEventS;
    public final Function0 onEventT;
    public final Function0 onEventU;
    public final Function1 onEventV;
    public final Function0 onEventW;
    public final Function1 onEventX;
    public final Function0 onEventY;
    public final Function0 onEventZ;
    public final Function1 onEventAa;
    public final Function1 onEventAb;
    public final Function1 onEventAc;
    public final Function0 onEventAd;
    /**
     * Compose packs change bits for ten parameters into each int. PLPScreen has 38 parameters (7
     * state values, the title and 30 callbacks), so it needs these four masks.
     */
    public final int changedFlags0;
    public final int changedFlags1;
    public final int changedFlags2;
    public final int changedFlags3;
    /**
     * Forwarded to PLPScreen exactly as captured, without passing through updateChangedFlags.
     */
    public final int flagsA;
    public final int flagsB;

    /**
     * Takes variant last even though it is assigned first; the order of assignment does not matter
     * because the fields are independent.
     */
    public PLPScreenLambda(PLPViewState state, ProductFilterViewState filterState, ContactUsUiModel contactUsModel, PLPFiltersViewState filtersState, QuickAccessFiltersViewState quickAccessState, Flow flow, List items, Function2 onEventA, Function1 onEventB, Function2 onEventC, Function1 onEventD, Function0 onEventE, String title, Function0 onEventF, Function2 onEventG, Function0 onEventH, Function0 onEventI, Function5 onEventJ, Function0 onEventK, Function0 onEventL, Function2 onEventM, Function0 onEventN, Function0 onEventO, Function1 onEventP, Function1 onEventQ, Function1 onEventR, Function2 onEventS, Function0 onEventT, Function0 onEventU, Function1 onEventV, Function0 onEventW, Function1 onEventX, Function0 onEventY, Function0 onEventZ, Function1 onEventAa, Function1 onEventAb, Function1 onEventAc, Function0 onEventAd, int changedFlags0, int changedFlags1, int changedFlags2, int changedFlags3, int flagsA, int flagsB, int variant) {
        this.variant = variant;
        this.state = state;
        this.filterState = filterState;
        this.contactUsModel = contactUsModel;
        this.filtersState = filtersState;
        this.quickAccessState = quickAccessState;
        this.flow = flow;
        this.items = items;
        this.onEventA = onEventA;
        this.onEventB = onEventB;
        this.onEventC = onEventC;
        this.onEventD = onEventD;
        this.onEventE = onEventE;
        this.title = title;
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
        this.onEventY = onEventY;
        this.onEventZ = onEventZ;
        this.onEventAa = onEventAa;
        this.onEventAb = onEventAb;
        this.onEventAc = onEventAc;
        this.onEventAd = onEventAd;
        this.changedFlags0 = changedFlags0;
        this.changedFlags1 = changedFlags1;
        this.changedFlags2 = changedFlags2;
        this.changedFlags3 = changedFlags3;
        this.flagsA = flagsA;
        this.flagsB = flagsB;
    }

    /**
     * The runtime passes the Composer to draw into and a changed Integer. The Integer is only
     * unboxed, so a null throws NullPointerException, and its value never reaches PLPScreen.
     */
    @Override
    public final Object invoke(Object composerObject, Object changed) {
        Composer composer = (Composer) composerObject;
        ((Integer) changed).intValue();
        // Only the first mask gets the value 1 ORed in before re-encoding, because that low bit is
        // kept once, in the first mask. For example, a captured changedFlags0 of 0 enters
        // updateChangedFlags as 1, while the other three masks enter as captured.
        int updatedFlags0 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags0 | 1);
        int updatedFlags1 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags1);
        int updatedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags2);
        int updatedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags3);
        // Argument order mirrors the constructor, with the composer placed after the last callback
        // and before the masks.
        PLPScreenKt.PLPScreen(this.state, this.filterState, this.contactUsModel, this.filtersState, this.quickAccessState,
                this.flow, this.items, this.onEventA, this.onEventB, this.onEventC, this.onEventD, this.onEventE,
                this.title, this.onEventF, this.onEventG, this.onEventH, this.onEventI, this.onEventJ, this.onEventK,
                this.onEventL, this.onEventM, this.onEventN, this.onEventO, this.onEventP, this.onEventQ, this.onEventR,
                this.onEventS, this.onEventT, this.onEventU, this.onEventV, this.onEventW, this.onEventX, this.onEventY,
                this.onEventZ, this.onEventAa, this.onEventAb, this.onEventAc, this.onEventAd, composer, updatedFlags0, updatedFlags1, updatedFlags2,
                updatedFlags3, this.flagsA, this.flagsB);
        // Returns Unit to satisfy Function2; the drawing happens as a side effect of PLPScreen.
        return Unit.INSTANCE;
    }
}
