/*
 * Captures the arguments of one PodcastTrackSlider call so that Compose can re-run it when its
 * recompose scope restarts. The constructor stores the slider's state: position, range, whether it
 * is active, and three callbacks. It also stores one change word and a default mask. invoke forces
 * recomposition through bit 0, adjusts the change word with the runtime, and forwards everything
 * in the callee's parameter order to PodcastTrackSliderKt.PodcastTrackSlider.
 */
package app.accessibility2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.lanteren.android.presentation.screen.telnetix.podcast.components.PodcastTrackSliderKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** Lambda class wrapping Compose PodcastTrackSlider with $changed. */
public final class PodcastTrackSliderComposable implements Function2 {
    public final Modifier modifier;
    public final float value;
    public final float valueRange;
    public final boolean isActive;
    /**
     * Takes one argument, as does onSeek, while onClick takes none; the callee decides when each
     * of them fires.
     */
    public final Function1 onEventCallback;
    public final Function0 onClick;
    public final Function1 onSeek;
    /**
     * Change flags recorded for the original call; seven parameters fit in this single word.
     */
    public final int $$changed;
    /**
     * Marks which parameters use their default values; forwarded without adjustment.
     */
    public final int $$default;

    public PodcastTrackSliderComposable(Modifier modifier, float value, float valueRange,
            boolean isActive, Function1 onEventCallback, Function0 onClick, Function1 onSeek,
            int $$changed, int $$default) {
        this.modifier = modifier;
        this.value = value;
        this.valueRange = valueRange;
        this.isActive = isActive;
        this.onEventCallback = onEventCallback;
        this.onClick = onClick;
        this.onSeek = onSeek;
        this.$$changed = $$changed;
        this.$$default = $$default;
    }

    @Override
    public final Object invoke(Object rawComposer, Object rawChanged) {
        // Bit 0 forces the slider to recompose on replay; every other bit keeps its stored value.
        int changedWithForce = this.$$changed | 1;
        // The flags passed on come from the fields, not from this argument.
        Composer $composer = (Composer) rawComposer;
        ((Integer) rawChanged).intValue();
        float inactiveHeight = PodcastTrackSliderKt.inactiveTrackHeight;
        int changed = changedWithForce;
        int defaultMask = this.$$default;
        Modifier modifier = this.modifier;
        float value = this.value;
        float valueRange = this.valueRange;
        boolean isActive = this.isActive;
        Function1 onEventCallback = this.onEventCallback;
        Function0 onClick = this.onClick;
        Function1 onSeek = this.onSeek;
        Composer composer = $composer;
        // The forced word is rewritten by the runtime so each parameter's change state is valid
        // for the replay.
        int $changed2 = RecomposeScopeImplKt.updateChangedFlags(changed);
        // The arguments must stay in the callee's declared order, because positional Function
        // types are not checked by name.
        PodcastTrackSliderKt.PodcastTrackSlider(modifier, value, valueRange, isActive, onEventCallback,
            onClick, onSeek, composer, $changed2, defaultMask);
        return Unit.INSTANCE;
    }
}
