/*
 * Updates a shared Compose integer state when invoked: variant 0 replaces it with
 * LVTimelineKt.randomIndexExcept of the current value, and any other variant counts it down by
 * one, never below zero.
 */
package lambdas;

import androidx.compose.runtime.MutableIntState;

import com.lanteren.android.presentation.compose.components.LVTimelineKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.random.Random;

public final class CounterTimerAction implements Function0 {
    public final MutableIntState state;
    public final int variant;

    public CounterTimerAction(MutableIntState mutableIntState, int i) {
        this.variant = i;
        this.state = mutableIntState;
    }

    @Override
    public final Object invoke() {
        MutableIntState mutableIntState;
        switch (variant) {
            case 0:
                MutableIntState mutableIntState2 = state;
                Random.Default random = Random.Default;
                mutableIntState2.setIntValue(LVTimelineKt.randomIndexExcept(mutableIntState2.getIntValue()));
                return Unit.INSTANCE;
            default:
                mutableIntState = state;
                // The guard stops the decrement at zero, so a state of 3 goes 2, 1, 0 and then
                // stays 0 on further calls; a negative value is left unchanged.
                if (mutableIntState.getIntValue() > 0) {
                    mutableIntState.setIntValue(mutableIntState.getIntValue() - 1);
                }
                return Unit.INSTANCE;
        }
    }
}
