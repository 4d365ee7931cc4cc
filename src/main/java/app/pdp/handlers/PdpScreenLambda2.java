/*
 * Captures every argument of one PdpScreen call, together with eight change-flag words, so that
 * Compose can run that composable again later with the same inputs. The constructor only stores
 * values. invoke, called with a Composer and an integer, adjusts the flag words through
 * RecomposeScopeImplKt.updateChangedFlags and passes the captured fields back to PdpScreen in the
 * same positional order. Nothing changes after construction, so each invocation repeats the
 * identical call and returns Unit.
 */
package app.pdp.handlers;

import androidx.compose.material3.SnackbarHostState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.lanteren.android.daltetia.ui.theme.templates.LVModalBottomSheetState;
import com.lanteren.android.presentation.contact.models.ContactUsUiModel;
import com.lanteren.android.presentation.screen.pdp.components.PdpBottomSheetType;
import com.lanteren.android.presentation.screen.pdp.components.PdpScreenKt;
import com.lanteren.android.presentation.screen.pdp.models.PdpViewState;
import com.lanteren.android.presentation.screen.permissions.models.PermissionsUiModel;
import com.lanteren.android.presentation.screen.reinsurance.models.ReinsuranceUiModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import kotlinx.collections.immutable.ImmutableList;
import kotlinx.coroutines.flow.Flow;

/**
 * Instances act as a Function2 of (Composer, Integer) returning Unit. The fields are public and
 * final, so a holder can read the captured arguments but can never swap them between invocations.
 */
public final class PdpScreenLambda2 implements Function2 {
    /**
     * The first seventeen fields, viewState through text, are the screen's data inputs: state
     * objects, lists, flows, four booleans and a string. They go through unchanged as PdpScreen's
     * leading arguments.
     */
    public final PdpViewState viewState;
    public final ContactUsUiModel contactUsUiModel;
    public final PermissionsUiModel permissionsUiModel;
    public final PdpBottomSheetType bottomSheetType;
    public final LVModalBottomSheetState bottomSheetState;
    /**
     * Lists and flows are held as the references given and handed on untouched; this class never
     * iterates or collects them.
     */
    public final ImmutableList firstList;
    public final SnackbarHostState snackbarHostState;
    public final Flow firstFlow;
    public final Flow secondFlow;
    public final ImmutableList secondList;
    public final ImmutableList thirdList;
    public final ReinsuranceUiModel reinsuranceUiModel;
    public final boolean firstFlag;
    public final boolean secondFlag;
    public final boolean thirdFlag;
    public final boolean fourthFlag;
    public final String text;
    /**
     * Sixty-one event callbacks with arities from zero to three follow. Their positions, not their
     * names, tie each one to a PdpScreen parameter. Reordering the fields, the constructor
     * parameters or the invoke arguments separately would send events to the wrong handler
     * wherever two neighbours share a Function type.
     */
    public final Function0 callback1;
    public final Function0 callback2;
    public final Function0 callback3;
    public final Function0 callback4;
    public final Function1 callback5;
    public final Function1 callback6;
    public final Function0 callback7;
    public final Function1 callback8;
    public final Function1 callback9;
    public final Function0 callback10;
    public final Function0 callback11;
    public final Function1 callback12;
    public final Function1 callback13;
    public final Function1 callback14;
    public final Function1 callback15;
    public final Function0 callback16;
    public final Function0 callback17;
    public final Function0 callback18;
    public final Function0 callback19;
    public final Function0 callback20;
    public final Function0 callback21;
    public final Function1 callback22;
    public final Function0 callback23;
    public final Function1 callback24;
    public final Function0 callback25;
    public final Function0 callback26;
    public final Function1 callback27;
    public final Function0 callback28;
    public final Function2 callback29;
    public final Function2 callback30;
    public final Function1 callback31;
    public final Function0 callback32;
    public final Function2 callback33;
    public final Function0 callback34;
    public final Function0 callback35;
    public final Function1 callback36;
    public final Function0 callback37;
    public final Function1 callback38;
    public final Function0 callback39;
    public final Function3 callback40;
    public final Function0 callback41;
    public final Function2 callback42;
    public final Function0 callback43;
    public final Function1 callback44;
    public final Function1 callback45;
    public final Function1 callback46;
    public final Function0 callback47;
    public final Function1 callback48;
    public final Function1 callback49;
    public final Function1 callback50;
    public final Function1 callback51;
    public final Function1 callback52;
    public final Function0 callback53;
    public final Function1 callback54;
    public final Function0 callback55;
    public final Function1 callback56;
    public final Function0 callback57;
    public final Function0 callback58;
    public final Function1 callback59;
    public final Function1 callback60;
    public final Function1 callback61;
    /**
     * Eight change-flag words, changed through changed7, in the order PdpScreen takes them after
     * the Composer. Only the first gets its lowest bit forced on in invoke.
     */
    public final int changed;
    public final int changed1;
    public final int changed2;
    public final int changed3;
    public final int changed4;
    public final int changed5;
    public final int changed6;
    public final int changed7;

    /**
     * Stores each argument in the field of the same name, with no checks and no copies. Null
     * values, empty lists and zero flag words are kept exactly as given and reach PdpScreen only
     * when invoke runs.
     */
    public PdpScreenLambda2(PdpViewState viewState, ContactUsUiModel contactUsUiModel, PermissionsUiModel permissionsUiModel, PdpBottomSheetType bottomSheetType, LVModalBottomSheetState bottomSheetState, ImmutableList firstList, SnackbarHostState snackbarHostState, Flow firstFlow, Flow secondFlow, ImmutableList secondList, ImmutableList thirdList, ReinsuranceUiModel reinsuranceUiModel, boolean firstFlag, boolean secondFlag, boolean thirdFlag, boolean fourthFlag, String text, Function0 callback1, Function0 callback2, Function0 callback3, Function0 callback4, Function1 callback5, Function1 callback6, Function0 callback7, Function1 callback8, Function1 callback9, Function0 callback10, Function0 callback11, Function1 callback12, Function1 callback13, Function1 callback14, Function1 callback15, Function0 callback16, Function0 callback17, Function0 callback18, Function0 callback19, Function0 callback20, Function0 callback21, Function1 callback22, Function0 callback23, Function1 callback24, Function0 callback25, Function0 callback26, Function1 callback27, Function0 callback28, Function2 callback29, Function2 callback30, Function1 callback31, Function0 callback32, Function2 callback33, Function0 callback34, Function0 callback35, Function1 callback36, Function0 callback37, Function1 callback38, Function0 callback39, Function3 callback40, Function0 callback41, Function2 callback42, Function0 callback43, Function1 callback44, Function1 callback45, Function1 callback46, Function0 callback47, Function1 callback48, Function1 callback49, Function1 callback50, Function1 callback51, Function1 callback52, Function0 callback53, Function1 callback54, Function0 callback55, Function1 callback56, Function0 callback57, Function0 callback58, Function1 callback59, Function1 callback60, Function1 callback61, int changed, int changed1, int changed2, int changed3, int changed4, int changed5, int changed6, int changed7) {
        this.viewState = viewState;
        this.contactUsUiModel = contactUsUiModel;
        this.permissionsUiModel = permissionsUiModel;
        this.bottomSheetType = bottomSheetType;
        this.bottomSheetState = bottomSheetState;
        this.firstList = firstList;
        this.snackbarHostState = snackbarHostState;
        this.firstFlow = firstFlow;
        this.secondFlow = secondFlow;
        this.secondList = secondList;
        this.thirdList = thirdList;
        this.reinsuranceUiModel = reinsuranceUiModel;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.thirdFlag = thirdFlag;
        this.fourthFlag = fourthFlag;
        this.text = text;
        this.callback1 = callback1;
        this.callback2 = callback2;
        this.callback3 = callback3;
        this.callback4 = callback4;
        this.callback5 = callback5;
        this.callback6 = callback6;
        this.callback7 = callback7;
        this.callback8 = callback8;
        this.callback9 = callback9;
        this.callback10 = callback10;
        this.callback11 = callback11;
        this.callback12 = callback12;
        this.callback13 = callback13;
        this.callback14 = callback14;
        this.callback15 = callback15;
        this.callback16 = callback16;
        this.callback17 = callback17;
        this.callback18 = callback18;
        this.callback19 = callback19;
        this.callback20 = callback20;
        this.callback21 = callback21;
        this.callback22 = callback22;
        this.callback23 = callback23;
        this.callback24 = callback24;
        this.callback25 = callback25;
        this.callback26 = callback26;
        this.callback27 = callback27;
        this.callback28 = callback28;
        this.callback29 = callback29;
        this.callback30 = callback30;
        this.callback31 = callback31;
        this.callback32 = callback32;
        this.callback33 = callback33;
        this.callback34 = callback34;
        this.callback35 = callback35;
        this.callback36 = callback36;
        this.callback37 = callback37;
        this.callback38 = callback38;
        this.callback39 = callback39;
        this.callback40 = callback40;
        this.callback41 = callback41;
        this.callback42 = callback42;
        this.callback43 = callback43;
        this.callback44 = callback44;
        this.callback45 = callback45;
        this.callback46 = callback46;
        this.callback47 = callback47;
        this.callback48 = callback48;
        this.callback49 = callback49;
        this.callback50 = callback50;
        this.callback51 = callback51;
        this.callback52 = callback52;
        this.callback53 = callback53;
        this.callback54 = callback54;
        this.callback55 = callback55;
        this.callback56 = callback56;
        this.callback57 = callback57;
        this.callback58 = callback58;
        this.callback59 = callback59;
        this.callback60 = callback60;
        this.callback61 = callback61;
        this.changed = changed;
        this.changed1 = changed1;
        this.changed2 = changed2;
        this.changed3 = changed3;
        this.changed4 = changed4;
        this.changed5 = changed5;
        this.changed6 = changed6;
        this.changed7 = changed7;
    }

    /**
     * The first argument must be the Composer in which the screen is re-run. The second is the
     * integer passed to the restart callback; its value plays no part in the call, because the
     * stored flag words are used instead.
     */
    @Override
    public final Object invoke(Object p1, Object p2) {
        // A first argument that is not a Composer throws ClassCastException here, before any flag
        // is computed or PdpScreen runs.
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        // ORing 1 sets bit 0 of the first word, which Compose treats as forcing the scope to
        // recompose instead of skipping it. For example, a stored 0b0110 becomes 0b0111 before the
        // update.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        // Words two to eight go through updateChangedFlags without the force bit. They must stay
        // in the same order as the changed fields so that each word lines up with its own slice of
        // PdpScreen's parameters.
        int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed1);
        int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.changed2);
        int updateChangedFlags4 = RecomposeScopeImplKt.updateChangedFlags(this.changed3);
        int updateChangedFlags5 = RecomposeScopeImplKt.updateChangedFlags(this.changed4);
        int updateChangedFlags6 = RecomposeScopeImplKt.updateChangedFlags(this.changed5);
        int updateChangedFlags7 = RecomposeScopeImplKt.updateChangedFlags(this.changed6);
        int updateChangedFlags8 = RecomposeScopeImplKt.updateChangedFlags(this.changed7);
        // Arguments go out in exact field order, then the Composer, then the eight updated flag
        // words in order. PdpScreen reads its parameters by position, so any mismatch between this
        // list and its signature changes which value or callback lands where.
        PdpScreenKt.PdpScreen(this.viewState, this.contactUsUiModel, this.permissionsUiModel, this.bottomSheetType, this.bottomSheetState, this.firstList, this.snackbarHostState, this.firstFlow, this.secondFlow, this.secondList, this.thirdList, this.reinsuranceUiModel, this.firstFlag, this.secondFlag, this.thirdFlag, this.fourthFlag, this.text, this.callback1, this.callback2, this.callback3, this.callback4, this.callback5, this.callback6, this.callback7, this.callback8, this.callback9, this.callback10, this.callback11, this.callback12, this.callback13, this.callback14, this.callback15, this.callback16, this.callback17, this.callback18, this.callback19, this.callback20, this.callback21, this.callback22, this.callback23, this.callback24, this.callback25, this.callback26, this.callback27, this.callback28, this.callback29, this.callback30, this.callback31, this.callback32, this.callback33, this.callback34, this.callback35, this.callback36, this.callback37, this.callback38, this.callback39, this.callback40, this.callback41, this.callback42, this.callback43, this.callback44, this.callback45, this.callback46, this.callback47, this.callback48, this.callback49, this.callback50, this.callback51, this.callback52, this.callback53, this.callback54, this.callback55, this.callback56, this.callback57, this.callback58, this.callback59, this.callback60, this.callback61, composer, updateChangedFlags, updateChangedFlags2, updateChangedFlags3, updateChangedFlags4, updateChangedFlags5, updateChangedFlags6, updateChangedFlags7, updateChangedFlags8);
        // Unit.INSTANCE is returned because the Function2 contract needs an Object result, while
        // the composable call itself produces nothing.
        return Unit.INSTANCE;
    }
}
