// Stand-in for the try-on SDK's PipelineStepDispatcher (numbered lambda class), which the tree does not hold; see
// StandInLambda for what each shape does.
package com.renvivel.perfectlib;

public final class PipelineStepDispatcher extends StandInLambda {
    public PipelineStepDispatcher(int id) {
        super(id);
    }
}
