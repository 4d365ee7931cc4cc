/*
 * Keeps the arguments of one ImageLoader call so that Compose can run it again when its restart
 * scope fires. It captures the image model, how the image is scaled and described, its
 * placeholder, size and caching switches, and three load callbacks. It also captures two change
 * words and a default mask. invoke forces recomposition on the first change word, rewrites both
 * words with the runtime, and forwards everything to ImageLoaderKt.ImageLoader_jOlONis.
 */
package app.layout;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.ContentScale;

import com.lanteren.android.presentation.imageloading.compose.ImageLoaderKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** Lambda class wrapping Compose ImageLoader with $changed. */
public final class ImageLoaderComposable implements Function2 {
    public final Modifier modifier;
    /**
     * Untyped image source; the callee decides which kinds it accepts.
     */
    public final Object model;
    public final ContentScale contentScale;
    public final String contentDescription;
    /**
     * Boxed so it can be null, unlike the int placeholder in ImageLoaderSubComposable.
     */
    public final Integer placeholderRes;
    public final int size;
    public final boolean crossfade;
    public final boolean cached;
    public final Function1 onStart;
    public final Function1 onSuccess;
    public final Function1 onError;
    /**
     * Change bits for the leading parameters; bit 0 is set on each replay so the callee does not
     * skip.
     */
    public final int $$changed;
    /**
     * Change bits for the parameters that overflow the first word; there are eleven parameters in
     * total.
     */
    public final int $$changed1;
    /**
     * One bit per parameter that used its default value; sent on without adjustment.
     */
    public final int $$default;

    public ImageLoaderComposable(Modifier modifier, Object model, ContentScale contentScale,
            String contentDescription, Integer placeholderRes, int size, boolean crossfade,
            boolean cached, Function1 onStart, Function1 onSuccess, Function1 onError, int $$changed,
            int $$changed1, int $$default) {
        this.modifier = modifier;
        this.model = model;
        this.contentScale = contentScale;
        this.contentDescription = contentDescription;
        this.placeholderRes = placeholderRes;
        this.size = size;
        this.crossfade = crossfade;
        this.cached = cached;
        this.onStart = onStart;
        this.onSuccess = onSuccess;
        this.onError = onError;
        this.$$changed = $$changed;
        this.$$changed1 = $$changed1;
        this.$$default = $$default;
    }

    @Override
    public final Object invoke(Object rawComposer, Object rawChanged) {
        // For example, a stored 0b100 becomes 0b101, which forces recomposition while keeping the
        // other recorded states.
        int changedWithForce = this.$$changed | 1;
        Composer $composer = (Composer) rawComposer;
        ((Integer) rawChanged).intValue();
        int changed = changedWithForce;
        int changed1 = this.$$changed1;
        int defaultMask = this.$$default;
        Modifier modifier = this.modifier;
        Object model = this.model;
        ContentScale contentScale = this.contentScale;
        String contentDescription = this.contentDescription;
        Integer placeholderRes = this.placeholderRes;
        int size = this.size;
        boolean crossfade = this.crossfade;
        boolean cached = this.cached;
        Function1 onStart = this.onStart;
        Function1 onSuccess = this.onSuccess;
        Function1 onError = this.onError;
        Composer composer = $composer;
        int $changed2 = RecomposeScopeImplKt.updateChangedFlags(changed);
        // The second change word, stored in a local named like a default mask, is adjusted by the
        // runtime exactly as the first one is.
        int $default2 = RecomposeScopeImplKt.updateChangedFlags(changed1);
        // The order of the trailing ints matters: the two adjusted change words come first, then
        // the raw default mask.
        ImageLoaderKt.ImageLoader_jOlONis(modifier, model, contentScale, contentDescription,
            placeholderRes, size, crossfade, cached, onStart, onSuccess, onError,
            composer, $changed2, $default2, defaultMask);
        return Unit.INSTANCE;
    }
}
