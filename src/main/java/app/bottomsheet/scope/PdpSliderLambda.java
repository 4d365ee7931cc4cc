/*
 * Captures every argument of a PdpSlider call so the call can be replayed later with a fresh
 * Composer. invoke forwards the stored modifier, the four flags, the item list, the two Function0
 * callbacks and the two Function1 listeners in the same positions. It adds only the composer and
 * the recomputed changed flags.
 */
package app.bottomsheet.scope;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.lanteren.android.presentation.screen.pdp.components.subcomponents.PdpSliderKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.collections.immutable.ImmutableList;

public final class PdpSliderLambda implements Function2 {
    public final Function0 firstCallback;
    public final Function0 secondCallback;
    public final Function1 firstListener;
    public final Function1 secondListener;
    public final Modifier modifier;
    public final ImmutableList items;
    public final boolean firstFlag;
    public final boolean secondFlag;
    public final boolean thirdFlag;
    public final boolean fourthFlag;
    public final int changed;
    public final int defaultFlags;

    /**
     * Parameter order matches the PdpSlider argument order used in invoke. If PdpSlider's
     * signature changes, keep both lists in step, because neighbours share types (four booleans,
     * two Function0, two Function1) and would still compile if swapped.
     */
    public PdpSliderLambda(Modifier modifier, boolean firstFlag, boolean secondFlag, boolean thirdFlag,
            boolean fourthFlag, ImmutableList items, Function0 firstCallback, Function0 secondCallback, Function1 firstListener,
            Function1 secondListener, int changed, int defaultFlags) {
        this.modifier = modifier;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.thirdFlag = thirdFlag;
        this.fourthFlag = fourthFlag;
        this.items = items;
        this.firstCallback = firstCallback;
        this.secondCallback = secondCallback;
        this.firstListener = firstListener;
        this.secondListener = secondListener;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Only `changed` gets bit 0 set and is passed through updateChangedFlags, so 8 becomes
        // updateChangedFlags(9); defaultFlags goes through untouched.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        PdpSliderKt.PdpSlider(this.modifier, this.firstFlag, this.secondFlag, this.thirdFlag, this.fourthFlag, this.items, this.firstCallback, this.secondCallback, this.firstListener, this.secondListener, composer, updateChangedFlags, this.defaultFlags);
        return Unit.INSTANCE;
    }
}
