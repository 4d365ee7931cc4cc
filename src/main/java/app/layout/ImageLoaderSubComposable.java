/*
 * Saves the arguments of one ImageLoaderSubCompose call so that the Compose runtime can replay it.
 * This variant takes three content slots, one each for the loading, error and success states, in
 * place of a fixed placeholder image. It also carries two change words and a default mask. invoke
 * sets the force bit on the first change word and runs both words through updateChangedFlags. It
 * then calls ImageLoaderKt.ImageLoaderSubCompose_5r2kJcU with the Composer it received.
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
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

/** Lambda class wrapping Compose ImageLoaderSubCompose with $changed. */
public final class ImageLoaderSubComposable implements Function2 {
    public final Modifier modifier;
    public final Object model;
    public final ContentScale contentScale;
    public final String contentDescription;
    /**
     * Plain int, so a placeholder resource value is always supplied; null is not possible here.
     */
    public final int placeholderRes;
    /**
     * Slot lambdas, like error and success, are only stored and forwarded; this class never calls
     * them.
     */
    public final Function3 loading;
    public final Function3 error;
    /**
     * Takes one more argument than the loading and error slots.
     */
    public final Function4 success;
    public final boolean crossfade;
    public final boolean cached;
    public final Function1 onStart;
    public final Function1 onSuccess;
    public final Function1 onError;
    /**
     * First change word; the only one that gets bit 0 forced on when the call is replayed.
     */
    public final int $$changed;
    /**
     * Second change word for the later parameters; thirteen parameters do not fit in one int.
     */
    public final int $$changed1;
    /**
     * Marks parameters whose defaults were used; passed through as stored.
     */
    public final int $$default;

    public ImageLoaderSubComposable(Modifier modifier, Object model, ContentScale contentScale,
            String contentDescription, int placeholderRes, Function3 loading, Function3 error,
            Function4 success, boolean crossfade, boolean cached, Function1 onStart,
            Function1 onSuccess, Function1 onError, int $$changed, int $$changed1, int $$default) {
        this.modifier = modifier;
        this.model = model;
        this.contentScale = contentScale;
        this.contentDescription = contentDescription;
        this.placeholderRes = placeholderRes;
        this.loading = loading;
        this.error = error;
        this.success = success;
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
        // For example, a stored 0b1000 becomes 0b1001, so the callee recomposes even though its
        // flags record the same inputs.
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
        int placeholderRes = this.placeholderRes;
        Function3 loading = this.loading;
        Function3 error = this.error;
        Function4 success = this.success;
        boolean crossfade = this.crossfade;
        boolean cached = this.cached;
        Function1 onStart = this.onStart;
        Function1 onSuccess = this.onSuccess;
        Function1 onError = this.onError;
        Composer composer = $composer;
        int $changed2 = RecomposeScopeImplKt.updateChangedFlags(changed);
        // Both change words are rewritten by the runtime so they describe the replayed call; this
        // local holds the second change word, not the default mask.
        int $default2 = RecomposeScopeImplKt.updateChangedFlags(changed1);
        // Argument order must match the callee. Putting defaultMask before the change words would
        // apply the wrong bits to the wrong parameters.
        ImageLoaderKt.ImageLoaderSubCompose_5r2kJcU(modifier, model, contentScale, contentDescription,
            placeholderRes, loading, error, success, crossfade, cached, onStart, onSuccess, onError,
            composer, $changed2, $default2, defaultMask);
        return Unit.INSTANCE;
    }
}
