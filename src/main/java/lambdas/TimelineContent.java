/*
 * Keeps the fifteen values LVTimeline_KlO9mzU needs besides the Composer, then replays them in one
 * call when invoked with a Composer and an int. The second argument is unboxed and ignored,
 * throwing when null or not a Number. Nothing stored changes between runs, so every invoke repeats
 * the same call with the same values.
 */
package lambdas;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.lanteren.android.presentation.compose.components.LVTimelineKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function5;

public final class TimelineContent implements Function2 {

    /**
     * invoke sets the lowest bit and then applies updateChangedFlags, so a stored 4 reaches the
     * call as updateChangedFlags(5).
     */
    public final int changedFlags;
    /**
     * Passes through updateChangedFlags without the lowest bit; defaultsFlags is forwarded
     * untouched.
     */
    public final int changedFlagsExtra;
    public final int defaultsFlags;
    public final Modifier modifier;
    public final String title;
    public final float weight;
    public final int count;
    public final int style;
    public final float height;
    public final long colorA;
    public final long colorB;
    public final long colorC;
    public final Function1 onSelect;
    public final Function1 onLongPress;
    public final Function5 itemContent;

    /**
     * Three long colors, two floats and two ints share this list, so a transposed argument of the
     * same type compiles and reaches the timeline without any error.
     */
    public TimelineContent(Modifier modifier, String title, float weight, int count, int style, float height, long colorA, long colorB, long colorC, Function1 onSelect, Function1 onLongPress, Function5 itemContent, int changedFlags, int changedFlagsExtra, int defaultsFlags) {
        this.modifier = modifier;
        this.title = title;
        this.weight = weight;
        this.count = count;
        this.style = style;
        this.height = height;
        this.colorA = colorA;
        this.colorB = colorB;
        this.colorC = colorC;
        this.onSelect = onSelect;
        this.onLongPress = onLongPress;
        this.itemContent = itemContent;
        this.changedFlags = changedFlags;
        this.changedFlagsExtra = changedFlagsExtra;
        this.defaultsFlags = defaultsFlags;
    }

    public final Object invoke(Object composer, Object key1) {
        ((Number) key1).intValue();
        Composer composer2 = (Composer) composer;
        LVTimelineKt.LVTimeline_KlO9mzU(this.modifier, this.title, this.weight, this.count, this.style, this.height, this.colorA, this.colorB, this.colorC, this.onSelect, this.onLongPress, this.itemContent, (Composer) composer2, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlagsExtra), this.defaultsFlags);
        return Unit.INSTANCE;
    }
}
