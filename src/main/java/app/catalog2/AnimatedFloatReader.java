/*
 * Supplies the current value of an Animatable as a boxed Float each time it is invoked, so a
 * caller taking a no-argument function reads the animation at call time.
 */
package app.catalog2;

import androidx.compose.animation.core.Animatable;

import kotlin.jvm.functions.Function0;

public final class AnimatedFloatReader implements Function0 {
    public final Animatable animatable;
    public final int selector;

    public AnimatedFloatReader(Animatable animatable, int selector) {
        this.selector = selector;
        this.animatable = animatable;
    }

    @Override
    public final Object invoke() {
        // Every selector value performs the same read; the value is cast to Number, so a
        // non-numeric animatable throws ClassCastException.
        switch (this.selector) {
            case 0:
                return Float.valueOf(((Number) this.animatable.getValue()).floatValue());
            default:
                return Float.valueOf(((Number) this.animatable.getValue()).floatValue());
        }
    }
}
