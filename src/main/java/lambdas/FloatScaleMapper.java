/*
 * Maps a boxed number using a stored factor: selector 0 multiplies a Float input, so 2.0 with
 * factor 1.5 gives 3.0; other selectors unbox an Integer but return factor truncated toward zero,
 * 2.7 giving 2.
 */
package lambdas;

import kotlin.jvm.functions.Function1;

public final class FloatScaleMapper implements Function1 {

    public final float factor;
    public final int selector;

    public FloatScaleMapper(float factor, int selector) {
        this.selector = selector;
        this.factor = factor;
    }

    @Override
    public Object invoke(Object value) {
        switch (selector) {
            case 0:
                return ((float) value) * factor;
            case 1:
                int dp = (int) value;
                return (int) factor;
            default:
                int index = (int) value;
                return (int) factor;
        }
    }
}
