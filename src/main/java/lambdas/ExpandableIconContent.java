/*
 * Replays one LVExpandableListAnimatedIcon__jt2gSs call for Compose recomposition, with fields
 * holding a modifier, an int, a boolean, a float and the two flag masks.
 */
package lambdas;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.lanteren.android.presentation.compose.components.LVExpandableListAnimatedIconKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ExpandableIconContent implements Function2 {
    public final int extraFlags;
    public final int notice;
    /**
     * Holds the Modifier, not a callback; it is passed first to the icon function.
     */
    public final Modifier onClick;
    public final float onDismiss;
    public final boolean onFirstAction;
    public final int changedFlags;

    public ExpandableIconContent(Modifier modifier, int i, boolean z, float f, int i2, int i3) {
        this.onClick = modifier;
        this.notice = i;
        this.onFirstAction = z;
        this.onDismiss = f;
        this.changedFlags = i2;
        this.extraFlags = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Bit 0 is set on the saved mask to force the restart; the incoming changed value is
        // unboxed and dropped.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        LVExpandableListAnimatedIconKt.LVExpandableListAnimatedIcon__jt2gSs(onClick, notice, onFirstAction, onDismiss, composer, updateChangedFlags, extraFlags);
        return Unit.INSTANCE;
    }
}
