/*
 * Captures every argument of one call to AsyncImageKt.a so Compose can run that call again as a
 * restartable group. Each invoke takes the Composer as the first argument and checks that the
 * second is an Integer but does not use it. It then replays the call with the stored values and
 * adjusted change flags.
 */
package app.image;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.ColorFilter;
import androidx.compose.ui.layout.ContentScale;

import coil3.compose.AsyncImageKt;
import coil3.compose.AsyncImagePainter;

import kotlin.jvm.functions.Function2;

public final class AsyncImageContentLambda implements Function2 {
    public final Modifier modifier;
    public final AsyncImagePainter painter;
    public final String contentDescription;
    public final Alignment alignment;
    public final ContentScale contentScale;
    public final float alpha;
    public final ColorFilter colorFilter;
    public final boolean clipToBounds;
    public final int changed;

    public AsyncImageContentLambda(Modifier modifier, AsyncImagePainter painter, String contentDescription, Alignment alignment, ContentScale contentScale, float alpha, ColorFilter colorFilter, boolean clipToBounds, int changed) {
        this.modifier = modifier;
        this.painter = painter;
        this.contentDescription = contentDescription;
        this.alignment = alignment;
        this.contentScale = contentScale;
        this.alpha = alpha;
        this.colorFilter = colorFilter;
        this.clipToBounds = clipToBounds;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        boolean clipToBounds = this.clipToBounds;
        int changed = this.changed;
        // OR-ing 1 sets the lowest change bit, which Compose treats as forcing the call to
        // recompose; updateChangedFlags then adapts the rest of the captured flags.
        return AsyncImageKt.a(modifier, this.painter, contentDescription, alignment, contentScale, alpha, colorFilter, clipToBounds, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
    }
}
