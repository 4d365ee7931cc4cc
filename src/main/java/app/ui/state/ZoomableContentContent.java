/*
 * Keeps the scale limits, scale callback, gesture switch and inner content for
 * LVZoomableContentComponent and reissues that call with them whenever invoke is given a Composer,
 * then returns Unit.
 */
package app.ui.state;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.lanteren.android.daltetia.components.components.LVZoomableContentComponentKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ZoomableContentContent implements Function2 {
    public final Modifier modifier;
    /**
     * maxScale is stored before minScale and forwarded in that same order; nothing here checks one
     * against the other.
     */
    public final float maxScale;
    public final float minScale;
    /**
     * onScale is only forwarded; nothing here calls it.
     */
    public final Function1 onScale;
    public final boolean gesturesEnabled;
    public final Function3 content;
    public final int changed;
    public final int defaults;

    public ZoomableContentContent(Modifier modifier, float maxScale, float minScale, Function1 onScale,
                            boolean gesturesEnabled, Function3 content, int changed, int defaults) {
        this.modifier = modifier;
        this.maxScale = maxScale;
        this.minScale = minScale;
        this.onScale = onScale;
        this.gesturesEnabled = gesturesEnabled;
        this.content = content;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public Object invoke(Object composerArg, Object flagsArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) flagsArg).intValue();
        // Bit 0 is ORed into a copy of the stored mask, so 10 becomes 11, before
        // updateChangedFlags.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        LVZoomableContentComponentKt.LVZoomableContentComponent(this.modifier, this.maxScale, this.minScale,
                this.onScale, this.gesturesEnabled, this.content, composer, changed, this.defaults);
        return Unit.INSTANCE;
    }
}
