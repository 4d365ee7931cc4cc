/*
 * Replays one SubcomposeAsyncImageKt.a call with all of its captured arguments, including the
 * Function3 content slot, so Compose can restart it. invoke casts the first argument to Composer,
 * checks that the second is an Integer and ignores it, and returns whatever the call returns. The
 * call takes two change-flag words because its parameter list needs more flag bits than one int
 * holds.
 */
package app.image;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.ColorFilter;
import androidx.compose.ui.layout.ContentScale;

import coil3.compose.SubcomposeAsyncImageKt;
import coil3.compose.internal.AsyncImageState;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class SubcomposeAsyncImageLambda implements Function2 {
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
    public final Function3 content;
    /**
     * First change-flag word; invoke sets its lowest bit to force recomposition before updating
     * it.
     */
    public final int changed;
    /**
     * Second change-flag word, passed through updateChangedFlags; only the first word gets the
     * force bit.
     */
    public final int changed1;
    public final int defaults;

    public SubcomposeAsyncImageLambda(AsyncImageState state, String contentDescription, Modifier modifier, Function1 transform, Function1 onState, Alignment alignment, ContentScale contentScale, float alpha, ColorFilter colorFilter, int filterQuality, boolean clipToBounds, Function3 content, int changed, int changed1, int defaults) {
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
        this.content = content;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        int changed1 = this.changed1;
        int defaults = this.defaults;
        // defaults goes through unchanged, so parameters left at their defaults on the first call
        // stay defaulted on the replay.
        return SubcomposeAsyncImageKt.a(state, this.contentDescription, modifier, transform, onState, alignment, contentScale, alpha, colorFilter, filterQuality, clipToBounds, content, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), RecomposeScopeImplKt.updateChangedFlags(changed1), defaults);
    }
}
