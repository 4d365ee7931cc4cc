// Stand-in for the try-on SDK's PipelineStepFunction (numbered lambda class), which the tree does not hold; see
// StandInLambda for what each shape does.
package com.renvivel.perfectlib;

public final class PipelineStepFunction extends StandInLambda {
    public PipelineStepFunction(int id) {
        super(id);
    }
}
