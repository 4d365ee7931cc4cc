/*
 * Holds the arguments of one PodcastControlButton call so that the Compose runtime can replay the
 * call when its scope restarts. The constructor captures each argument together with the change
 * word and the default mask. When invoke is called with the current Composer, it forwards the
 * arguments unchanged to PodcastControlButtonKt.PodcastControlButton_hGBTI10. Only the change word
 * is adjusted on the way through; the default mask is passed as stored.
 */
package app.accessibility2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.lanteren.android.presentation.screen.telnetix.podcast.components.PodcastControlButtonKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** Lambda class wrapping Compose PodcastControlButton with $changed. */
public final class PodcastControlButtonComposable implements Function2 {
    public final Modifier modifier;
    public final int icon;
    public final String contentDescription;
    public final float alpha;
    public final Function0 onClick;
    /**
     * Per-parameter change state packed into bits; bit 0 is set on every replay before the word is
     * passed on.
     */
    public final int $$changed;
    /**
     * Bit mask telling the callee which parameters were left at their defaults; it goes to the
     * callee untouched.
     */
    public final int $$default;

    public PodcastControlButtonComposable(Modifier modifier, int icon, String contentDescription,
            float alpha, Function0 onClick, int $$changed, int $$default) {
        this.modifier = modifier;
        this.icon = icon;
        this.contentDescription = contentDescription;
        this.alpha = alpha;
        this.onClick = onClick;
        this.$$changed = $$changed;
        this.$$default = $$default;
    }

    @Override
    public final Object invoke(Object rawComposer, Object rawChanged) {
        // OR-ing in bit 0 makes the callee recompose instead of skipping, which a replayed scope
        // needs; for example a stored 0b0110 becomes 0b0111.
        int changedWithForce = this.$$changed | 1;
        Composer $composer = (Composer) rawComposer;
        ((Integer) rawChanged).intValue();
        int changed = changedWithForce;
        int defaultMask = this.$$default;
        Modifier modifier = this.modifier;
        int icon = this.icon;
        String contentDescription = this.contentDescription;
        float alpha = this.alpha;
        Function0 onClick = this.onClick;
        Composer composer = $composer;
        // The runtime's updateChangedFlags rewrites the stored per-parameter flags so that they
        // fit this replayed call rather than the call they were first recorded for.
        int $changed2 = RecomposeScopeImplKt.updateChangedFlags(changed);
        PodcastControlButtonKt.PodcastControlButton_hGBTI10(modifier, icon, contentDescription, alpha,
            onClick, composer, $changed2, defaultMask);
        return Unit.INSTANCE;
    }
}
