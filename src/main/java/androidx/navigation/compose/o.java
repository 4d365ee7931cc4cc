/*
 * Holds a controller, a graph, a Modifier, an Alignment, five Function1 callbacks and two int
 * masks, and replays one of three NavHostKt calls when invoked with a Composer and an Integer.
 * invoke picks the target by caseIndex: 0 calls i, 1 calls f, and any other value calls e. Each of
 * the three branches passes the same fields in the same order, appends the composer and the
 * unboxed Integer, and returns the callee's result.
 */
package androidx.navigation.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.navigation.NavGraph;
import androidx.navigation.NavHostController;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class o implements Function2 {
    /**
     * The values 0 and 1 pick their own targets. Any other value, negatives included, takes the
     * default branch.
     */
    public final int caseIndex;
    public final NavHostController controller;
    public final NavGraph graph;
    public final Modifier modifier;
    public final Alignment alignment;
    /**
     * The five callbacks are kept in positional order and handed on in that order. Case 1 gives
     * them different local names, but the values and their order are the same.
     */
    public final Function1 onFirstCallback;
    public final Function1 onSecondCallback;
    public final Function1 onThirdCallback;
    public final Function1 onFourthCallback;
    public final Function1 onFifthCallback;
    /**
     * Passed unmodified to the callee. Unlike most branches of n, no bit is set here before the
     * call.
     */
    public final int changedFlags;
    public final int forceFlags;

    public o(NavHostController controller, NavGraph graph, Modifier modifier, Alignment alignment, Function1 onFirst, Function1 onSecond, Function1 onThird, Function1 onFourth, Function1 onFifth, int changedFlags, int forceFlags, int caseIndex) {
        this.caseIndex = caseIndex;
        this.controller = controller;
        this.graph = graph;
        this.modifier = modifier;
        this.alignment = alignment;
        this.onFirstCallback = onFirst;
        this.onSecondCallback = onSecond;
        this.onThirdCallback = onThird;
        this.onFourthCallback = onFourth;
        this.onFifthCallback = onFifth;
        this.changedFlags = changedFlags;
        this.forceFlags = forceFlags;
    }

    @Override
    public final Object invoke(Object composer, Object updatedFlags) {
        switch (this.caseIndex) {
            case 0:
                Composer composer2 = (Composer) composer;
                int intValue = ((Integer) updatedFlags).intValue();
                NavHostController controller = this.controller;
                NavGraph graph = this.graph;
                Modifier modifier = this.modifier;
                Alignment alignment = this.alignment;
                Function1 onFirstCallback = this.onFirstCallback;
                Function1 onSecondCallback = this.onSecondCallback;
                Function1 onThirdCallback = this.onThirdCallback;
                Function1 onFourthCallback = this.onFourthCallback;
                Function1 onFifthCallback = this.onFifthCallback;
                int changedFlags = this.changedFlags;
                int forceFlags = this.forceFlags;
                return NavHostKt.i(controller, graph, modifier, alignment, onFirstCallback, onSecondCallback, onThirdCallback, onFourthCallback,
                        onFifthCallback, changedFlags, forceFlags, composer2, intValue);
            // Reads controller and graph directly from the fields rather than through locals.
            // Otherwise the argument list is identical to case 0.
            case 1:
                Composer composer3 = (Composer) composer;
                int intValue2 = ((Integer) updatedFlags).intValue();
                Modifier modifier2 = this.modifier;
                Alignment alignment2 = this.alignment;
                Function1 callback = this.onFirstCallback;
                Function1 onFifthCallback2 = this.onSecondCallback;
                Function1 onSixthCallback = this.onThirdCallback;
                Function1 onSeventhCallback = this.onFourthCallback;
                Function1 onEighthCallback = this.onFifthCallback;
                int changedFlags2 = this.changedFlags;
                int forceFlags2 = this.forceFlags;
                return NavHostKt.f(this.controller, this.graph, modifier2, alignment2, callback, onFifthCallback2, onSixthCallback, onSeventhCallback,
                        onEighthCallback, changedFlags2, forceFlags2, composer3, intValue2);
            default:
                Composer composer4 = (Composer) composer;
                int intValue3 = ((Integer) updatedFlags).intValue();
                NavHostController controller2 = this.controller;
                NavGraph graph2 = this.graph;
                Modifier modifier3 = this.modifier;
                Alignment alignment3 = this.alignment;
                Function1 onFirstCallback2 = this.onFirstCallback;
                Function1 onSecondCallback2 = this.onSecondCallback;
                Function1 onThirdCallback2 = this.onThirdCallback;
                Function1 onFourthCallback2 = this.onFourthCallback;
                Function1 onFifthCallback3 = this.onFifthCallback;
                int changedFlags3 = this.changedFlags;
                int forceFlags3 = this.forceFlags;
                return NavHostKt.e(controller2, graph2, modifier3, alignment3, onFirstCallback2, onSecondCallback2, onThirdCallback2, onFourthCallback2,
                        onFifthCallback3, changedFlags3, forceFlags3, composer4, intValue3);
        }
    }
}
