/*
 * Callback that moves a shared SegmentedControlState one step: kind 0 calls tryIncrementIndex and
 * any other kind calls tryDecrementIndex. Every invocation acts on the instance given to the
 * constructor.
 */
package com.lanteren.android.daltetia.ui.theme.molecules;

import androidx.compose.runtime.ProvidableCompositionLocal;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SegmentedControlStepper implements Function0 {
    public final int kind;
    public final SegmentedControlState state;

    public SegmentedControlStepper(SegmentedControlState state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        SegmentedControlState state = this.state;
        // Only 0 is tested, so kinds 1 and 7 both decrement.
        switch (this.kind) {
            case 0: {
                // Unused read of the composition local.
                ProvidableCompositionLocal segmentedControlsLocal = LVSegmentedControlKt.getLocalLVSegmentedControls();

                state.tryIncrementIndex();
                return Unit.INSTANCE;
            }
            default: {
                ProvidableCompositionLocal segmentedControlsLocal = LVSegmentedControlKt.getLocalLVSegmentedControls();

                state.tryDecrementIndex();
                return Unit.INSTANCE;
            }
        }
    }
}
