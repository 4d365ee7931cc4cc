/*
 * Reads a ScrollState on demand: selector 0 returns the current scroll position as a boxed
 * Integer, and any other value returns a Boolean comparing that position with getMaxValue().
 */
package lambdas;

import androidx.compose.foundation.ScrollState;

import kotlin.jvm.functions.Function0;

public final class ScrollStateProbe implements Function0 {

    public final int selector;
    public final ScrollState scrollState;

    public ScrollStateProbe(ScrollState scrollState, int selector) {
        this.selector = selector;
        this.scrollState = scrollState;
    }

    public Object invoke() {
        switch (selector) {
            case 0:
                return scrollState.getValue();
            default:
                // True once scrolled to the end
                return scrollState.getValue() == scrollState.getMaxValue();
        }
    }
}
