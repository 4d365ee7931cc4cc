/*
 * Holds every argument of one call to either SydaViaScreen or TelneTixScreen, plus three
 * changed-flag words, so the call can be repeated later as a Function2 that receives a Composer
 * and an Integer. Each constructor fixes variant and stores its arguments in a shared set of
 * fields. Several fields typed Object or Function therefore hold different types depending on
 * which constructor ran. When invoked, the matching branch casts those fields back, converts the
 * flag words through RecomposeScopeImplKt.updateChangedFlags and re-issues the screen call with
 * the supplied Composer. No field changes after construction.
 */
package app.sydavia;

import androidx.compose.material3.SnackbarHostState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.lanteren.android.presentation.screen.audioplayer.model.AudioPlayerControllerUiState;
import com.lanteren.android.presentation.screen.sydavia.components.SydaViaScreenKt;
import com.lanteren.android.presentation.screen.sydavia.models.SydaViaScreenViewState;
import com.lanteren.android.presentation.screen.telnetix.components.TelneTixScreenKt;
import com.lanteren.android.presentation.screen.telnetix.models.TelneTixType;
import com.lanteren.android.presentation.screen.telnetix.models.TelneTixViewState;
import com.lanteren.android.presentation.screen.permissions.models.PermissionsUiModel;

import java.util.List;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

public final class ScreenRenderer implements Function2 {
    // 0 recomposes the legacy feed screen, any other value the immersive article screen
    public final int variant;
    /**
     * Holds a SydaViaScreenViewState when variant is 0 and an TelneTixViewState
     * otherwise, and invoke casts it to match.
     */
    public final Object viewState;
    /**
     * Passed as the second argument to SydaViaScreen but as the eighth to TelneTixScreen;
     * secondFlag likewise goes third and ninth.
     */
    public final boolean firstFlag;
    public final boolean secondFlag;
    /**
     * Both screens take this as their fourth argument.
     */
    public final SnackbarHostState snackbarHostState;
    /**
     * The Function1 fields firstCallback through ninthCallback, and the Function0 fields
     * firstAction through fourthAction, keep their types under both constructors, but each lands
     * at a different argument position in the two screen calls.
     */
    public final Function1 firstCallback;
    /**
     * A Function4 from the feed constructor and a PermissionsUiModel from the article constructor.
     * invoke casts it to whichever type its branch expects.
     */
    public final Object firstValue;
    public final Function1 secondCallback;
    public final Function1 thirdCallback;
    public final Function0 firstAction;
    public final Function1 fourthCallback;
    public final Function1 fifthCallback;
    public final Function1 sixthCallback;
    public final Function0 secondAction;
    public final Function1 seventhCallback;
    public final Function0 thirdAction;
    /**
     * Holds a Function3 for the feed screen and an TelneTixType for the article screen.
     */
    public final Object fifthValue;
    /**
     * A Function2 from the feed constructor and a Function0 from the article constructor;
     * secondLambda through seventhLambda follow the same split and are cast back per branch.
     */
    public final Function firstLambda;
    /**
     * A Function4 for the feed screen, an AudioPlayerControllerUiState for the article screen.
     */
    public final Object secondValue;
    public final Function secondLambda;
    public final Function thirdLambda;
    public final Function fourthLambda;
    public final Function fifthLambda;
    /**
     * A Function4 for the feed screen, a List for the article screen.
     */
    public final Object thirdValue;
    public final Function sixthLambda;
    /**
     * A Function4 for the feed screen, a String for the article screen.
     */
    public final Object fourthValue;
    public final Function seventhLambda;
    public final Function1 eighthCallback;
    public final Function1 ninthCallback;
    public final Function0 fourthAction;
    /**
     * First of three changed-flag words captured with the original call. invoke converts each one
     * through updateChangedFlags before passing it on, and only this first word is altered
     * beforehand.
     */
    public final int changed;
    public final int changed1;
    public final int changed2;

    /**
     * Feed constructor. It fixes variant at 0 and stores each argument in its same-named field, in
     * the same order that invoke later passes them to SydaViaScreen, with the Composer and the
     * three converted flag words appended.
     */
    public ScreenRenderer(SydaViaScreenViewState viewState, boolean firstFlag, boolean secondFlag, SnackbarHostState snackbarHostState, Function1 firstCallback, Function4 firstValue, Function1 secondCallback, Function1 thirdCallback, Function0 firstAction, Function1 fourthCallback, Function1 fifthCallback, Function1 sixthCallback, Function0 secondAction, Function1 seventhCallback, Function0 thirdAction, Function3 fifthValue, Function2 firstLambda, Function4 secondValue, Function2 secondLambda, Function2 thirdLambda, Function2 fourthLambda, Function2 fifthLambda, Function4 thirdValue, Function2 sixthLambda, Function4 fourthValue, Function2 seventhLambda, Function1 eighthCallback, Function1 ninthCallback, Function0 fourthAction, int changed, int changed1, int changed2) {
        this.variant = 0;
        this.viewState = viewState;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.snackbarHostState = snackbarHostState;
        this.firstCallback = firstCallback;
        this.firstValue = firstValue;
        this.secondCallback = secondCallback;
        this.thirdCallback = thirdCallback;
        this.firstAction = firstAction;
        this.fourthCallback = fourthCallback;
        this.fifthCallback = fifthCallback;
        this.sixthCallback = sixthCallback;
        this.secondAction = secondAction;
        this.seventhCallback = seventhCallback;
        this.thirdAction = thirdAction;
        this.fifthValue = fifthValue;
        this.firstLambda = firstLambda;
        this.secondValue = secondValue;
        this.secondLambda = secondLambda;
        this.thirdLambda = thirdLambda;
        this.fourthLambda = fourthLambda;
        this.fifthLambda = fifthLambda;
        this.thirdValue = thirdValue;
        this.sixthLambda = sixthLambda;
        this.fourthValue = fourthValue;
        this.seventhLambda = seventhLambda;
        this.eighthCallback = eighthCallback;
        this.ninthCallback = ninthCallback;
        this.fourthAction = fourthAction;
        this.changed = changed;
        this.changed1 = changed1;
        this.changed2 = changed2;
    }

    /**
     * Article constructor. It fixes variant at 1, and its parameter order follows the
     * TelneTixScreen call rather than the feed constructor, so the same field sits at a different
     * position here; for example, firstFlag is the eighth parameter instead of the second.
     */
    public ScreenRenderer(TelneTixViewState viewState, PermissionsUiModel firstValue, AudioPlayerControllerUiState secondValue, SnackbarHostState snackbarHostState, List thirdValue, String fourthValue, TelneTixType fifthValue, boolean firstFlag, boolean secondFlag, Function1 firstCallback, Function0 firstAction, Function0 secondAction, Function1 secondCallback, Function0 thirdAction, Function0 fourthAction, Function1 thirdCallback, Function1 fourthCallback, Function0 firstLambda, Function1 fifthCallback, Function1 sixthCallback, Function1 seventhCallback, Function0 secondLambda, Function1 eighthCallback, Function0 thirdLambda, Function0 fourthLambda, Function0 fifthLambda, Function0 sixthLambda, Function0 seventhLambda, Function1 ninthCallback, int changed, int changed1, int changed2) {
        this.variant = 1;
        this.viewState = viewState;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.snackbarHostState = snackbarHostState;
        this.thirdValue = thirdValue;
        this.fourthValue = fourthValue;
        this.fifthValue = fifthValue;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.firstCallback = firstCallback;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
        this.secondCallback = secondCallback;
        this.thirdAction = thirdAction;
        this.fourthAction = fourthAction;
        this.thirdCallback = thirdCallback;
        this.fourthCallback = fourthCallback;
        this.firstLambda = firstLambda;
        this.fifthCallback = fifthCallback;
        this.sixthCallback = sixthCallback;
        this.seventhCallback = seventhCallback;
        this.secondLambda = secondLambda;
        this.eighthCallback = eighthCallback;
        this.thirdLambda = thirdLambda;
        this.fourthLambda = fourthLambda;
        this.fifthLambda = fifthLambda;
        this.sixthLambda = sixthLambda;
        this.seventhLambda = seventhLambda;
        this.ninthCallback = ninthCallback;
        this.changed = changed;
        this.changed1 = changed1;
        this.changed2 = changed2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        // Since each constructor writes a fixed variant, the branch taken always matches the types
        // stored in the shared fields, and every cast in that branch succeeds.
        switch (this.variant) {
            case 0:
                // composerArg must be a Composer and changedArg an Integer. The Integer is unboxed
                // but its value goes unused; the flag words stored at construction are used
                // instead.
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // The low bit of the first word is set before conversion, so a stored value of 6
                // is passed as updateChangedFlags(7) and a stored 7 stays 7. The other two words
                // are converted without that change.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed1);
                int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.changed2);
                // The argument order must match the signature of SydaViaScreen exactly. Many
                // parameters share a function type, so a swap still compiles but wires a handler
                // to the wrong event.
                SydaViaScreenKt.SydaViaScreen((SydaViaScreenViewState) this.viewState, this.firstFlag, this.secondFlag, this.snackbarHostState, this.firstCallback, (Function4) this.firstValue, this.secondCallback, this.thirdCallback, this.firstAction, this.fourthCallback, this.fifthCallback, this.sixthCallback, this.secondAction, this.seventhCallback, this.thirdAction, (Function3) this.fifthValue, (Function2) this.firstLambda, (Function4) this.secondValue, (Function2) this.secondLambda, (Function2) this.thirdLambda, (Function2) this.fourthLambda, (Function2) this.fifthLambda, (Function4) this.thirdValue, (Function2) this.sixthLambda, (Function4) this.fourthValue, (Function2) this.seventhLambda, this.eighthCallback, this.ninthCallback, this.fourthAction, composer, updateChangedFlags, updateChangedFlags2, updateChangedFlags3);
                return Unit.INSTANCE;
            default:
                // Any variant other than 0 lands here, which in practice is the 1 written by the
                // article constructor.
                Composer composer2 = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // Same flag handling as the feed branch: only the first word has its low bit
                // forced on before conversion.
                int updateChangedFlags4 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                int updateChangedFlags5 = RecomposeScopeImplKt.updateChangedFlags(this.changed1);
                int updateChangedFlags6 = RecomposeScopeImplKt.updateChangedFlags(this.changed2);
                // Each field is cast back to the type its article constructor stored, in the order
                // of the TelneTixScreen parameters.
                TelneTixScreenKt.TelneTixScreen((TelneTixViewState) this.viewState, (PermissionsUiModel) this.firstValue, (AudioPlayerControllerUiState) this.secondValue, this.snackbarHostState, (List) this.thirdValue, (String) this.fourthValue, (TelneTixType) this.fifthValue, this.firstFlag, this.secondFlag, this.firstCallback, this.firstAction, this.secondAction, this.secondCallback, this.thirdAction, this.fourthAction, this.thirdCallback, this.fourthCallback, (Function0) this.firstLambda, this.fifthCallback, this.sixthCallback, this.seventhCallback, (Function0) this.secondLambda, this.eighthCallback, (Function0) this.thirdLambda, (Function0) this.fourthLambda, (Function0) this.fifthLambda, (Function0) this.sixthLambda, (Function0) this.seventhLambda, this.ninthCallback, composer2, updateChangedFlags4, updateChangedFlags5, updateChangedFlags6);
                return Unit.INSTANCE;
        }
    }
}
