/*
 * Callback that writes its argument into a captured MutableLongState: a Long is unboxed when kind
 * is 0, and a Float is converted for any other kind. It returns Unit.
 */
package app.ui.screens2;

import androidx.compose.runtime.MutableLongState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Writes a Long (kind 0) or a truncated Float (other kinds) into a MutableLongState. */
public final class LongStateUpdater implements Function1 {
    public final int kind;
    public final MutableLongState state;

    public LongStateUpdater(MutableLongState state, int kind) {
        super();
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke(Object p1) {
        switch (kind) {
            case 0:
                {
                    long newValue = (Long) p1;
                    state.setLongValue(newValue);
                    return Unit.INSTANCE;
                }
            default:
                {
                    // The float-to-long cast truncates toward zero: 2.9f stores 2, -1.7f stores
                    // -1, and NaN stores 0.
                    long newValue = (long) ((Float) p1).floatValue();
                    state.setLongValue(newValue);
                    return Unit.INSTANCE;
                }
        }
    }
}
