/*
 * Replays one of four composables chosen by kind, all sharing one shape: two Object slots plus an
 * index and masks. The six-argument constructor takes kind from its caller, while the Pair and
 * Function1 constructor fixes it at 2. invoke casts first and second to the types its branch
 * needs. For 0 these are Modifier and String, for 1 Modifier and Function0, for 2 Pair and
 * Function1, and otherwise List and Function1.
 */
package app.compose.wrappers;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.lanteren.android.presentation.compose.LvVideoPlayerKt;
import com.lanteren.android.presentation.screen.certificates.components.add.AddCertificateComposableKt;
import com.lanteren.android.presentation.screen.sylalix.components.SylaLixListKt;
import com.lanteren.android.presentation.screen.options.dispatch.components.DispatchComposableKt;

import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class VideoAndListComposable implements Function2 {
    // Selects which composable is invoked
    public final int kind;

    /**
     * Its type depends on kind. A wrong type throws ClassCastException only when invoke runs, not
     * at construction.
     */
    public final Object first;
    public final int index;
    /**
     * Second payload, cast in invoke just like first.
     */
    public final Object second;
    public final int changedFlags;
    public final int defaultFlags;
    /**
     * kind is not checked here. Any value other than 0, 1 or 2 reaches the SylaLixList branch, so
     * first must then be a List and second a Function1.
     */
    public VideoAndListComposable(int index, int changedFlags, int defaultFlags, Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.index = index;
        this.second = second;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Fixes kind at 2, so invoke routes to DispatchContinentItemViewWithFlags with first as a
     * Pair.
     */
    public VideoAndListComposable(final Pair first, final int index, final int changedFlags, final Function1 second, final int defaultFlags) {
        this.kind = 2;
        this.first = first;
        this.index = index;
        this.changedFlags = changedFlags;
        this.second = second;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (kind) {
            case 0: {
                Composer composerImpl = (Composer) composer;
                ((Integer) changed).intValue();
                // Branches 0 and default OR the lowest bit into changedFlags, pass it through
                // updateChangedFlags and return Unit.
                LvVideoPlayerKt.CrossfadeVideoPlayer((Modifier) first, index, (String) second, composerImpl, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), defaultFlags);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composerImpl2 = (Composer) composer;
                ((Integer) changed).intValue();
                // This branch and case 2 pass changedFlags raw and return the callee's result
                // rather than Unit.
                return AddCertificateComposableKt.RowFormInfo3((Modifier) first, index, (Function0) second, composerImpl2, changedFlags, defaultFlags);
            }
            case 2: {
                Composer composerImpl3 = (Composer) composer;
                ((Integer) changed).intValue();
                final Pair continent = (Pair) first;
                // Here changedFlags goes before the Function1 and the Composer, following that
                // callee's parameter order.
                return DispatchComposableKt.DispatchContinentItemViewWithFlags(continent, index, changedFlags, (Function1) second, composerImpl3, defaultFlags);
            }
            default: {
                Composer composer3 = (Composer) composer;
                ((Integer) changed).intValue();
                SylaLixListKt.SylaLixList((List) first, index, (Function1) second, composer3, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), defaultFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
