/*
 * Holds the arguments of one AsyncImageKt.b call so Compose can restart that call later. These
 * include the AsyncImageState, the transform and onState callbacks and the filter quality. invoke
 * casts the first argument to Composer, checks that the second is an Integer without using it, and
 * repeats the call with the saved arguments.
 */
package app.image;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.ColorFilter;
import androidx.compose.ui.layout.ContentScale;

import coil3.compose.AsyncImageKt;
import coil3.compose.internal.AsyncImageState;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class AsyncImageLambda implements Function2 {
    public final AsyncImageState state;
    public final String contentDescription;
    public final Modifier modifier;
    public final Function1 transform;
    public final Function1 onState;
    public final Alignment alignment;
    public final ContentScale contentScale;
    public final float alpha;
    public final ColorFilter colorFilter;
    public final int filterQuality;
    public final boolean clipToBounds;
    /**
     * Change flags from the original call; invoke sets bit 0 and passes them through
     * updateChangedFlags.
     */
    public final int changed;
    /**
     * Bit mask of parameters left at their defaults. It is passed back untouched so the replayed
     * call resolves the same defaults.
     */
    public final int defaults;

    public AsyncImageLambda(AsyncImageState state, String contentDescription, Modifier modifier, Function1 transform, Function1 onState, Alignment alignment, ContentScale contentScale, float alpha, ColorFilter colorFilter, int filterQuality, boolean clipToBounds, int changed, int defaults) {
        this.state = state;
        this.contentDescription = contentDescription;
        this.modifier = modifier;
        this.transform = transform;
        this.onState = onState;
        this.alignment = alignment;
        this.contentScale = contentScale;
        this.alpha = alpha;
        this.colorFilter = colorFilter;
        this.filterQuality = filterQuality;
        this.clipToBounds = clipToBounds;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        int changed = this.changed;
        int defaults = this.defaults;
        // The Integer from Compose is ignored here; only the captured flags decide what the replay
        // may skip.
        return AsyncImageKt.b(state, this.contentDescription, modifier, transform, onState, alignment, contentScale, alpha, colorFilter, filterQuality, clipToBounds, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
    }
}
