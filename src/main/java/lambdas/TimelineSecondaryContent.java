/*
 * Defers a TrackLineFull call until a Composer is supplied, replaying three modifiers, a tint, a
 * count, a fraction, a click callback and a four-argument item slot exactly as stored. invoke
 * casts its first argument to Composer and unboxes the second only as a check, so a null or
 * non-Number second argument throws before anything composes.
 */
package lambdas;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.lanteren.android.presentation.compose.components.LVTimelineKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

public final class TimelineSecondaryContent implements Function2 {

    public final int changedFlagsExtra;
    public final int changedFlags;

    /**
     * The three Modifier fields reach TrackLineFull in declaration order, modifier then
     * trailingModifier then contentModifier; they share a type, so a mix-up is not caught at
     * compile time.
     */
    public final Modifier modifier;
    public final Modifier trailingModifier;
    public final Modifier contentModifier;
    public final long tint;
    public final int count;
    public final float fraction;
    public final Function1 onItemClick;
    public final Function4 itemContent;

    /**
     * The constructor's parameter order matches the call in invoke, with the two flag words last;
     * tint is the only long and fraction the only float, so those two cannot be swapped with a
     * same-typed neighbour.
     */
    public TimelineSecondaryContent(Modifier modifier, Modifier trailingModifier, Modifier contentModifier, long tint, int count, float fraction, Function1 onItemClick, Function4 itemContent, int changedFlags, int changedFlagsExtra) {
        this.modifier = modifier;
        this.trailingModifier = trailingModifier;
        this.contentModifier = contentModifier;
        this.tint = tint;
        this.count = count;
        this.fraction = fraction;
        this.onItemClick = onItemClick;
        this.itemContent = itemContent;
        this.changedFlags = changedFlags;
        this.changedFlagsExtra = changedFlagsExtra;
    }

    public final Object invoke(Object composer, Object key1) {
        Composer composer2 = (Composer) composer;
        ((Number) key1).intValue();

        // The first flag word gets the forced bit and goes through updateChangedFlags, like the
        // sibling lambdas; the extra word passes through unchanged.
        int flags1 = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        int flags2 = changedFlagsExtra;

        // TrackLineFull returns nothing, so Unit.INSTANCE is returned after the call.
        LVTimelineKt.TrackLineFull(
                modifier, trailingModifier, contentModifier, tint, count,
                fraction, onItemClick, itemContent, composer2, flags1, flags2
        );
        return Unit.INSTANCE;
    }
}
