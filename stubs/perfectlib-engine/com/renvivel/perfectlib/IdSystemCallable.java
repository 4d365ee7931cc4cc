// Stand-in for the try-on SDK's IdSystemCallable (numbered lambda class), which the tree does not hold; see
// StandInLambda for what each shape does.
package com.renvivel.perfectlib;

public final class IdSystemCallable extends StandInLambda {
    public IdSystemCallable(String id, int caseId) {
        super(caseId, id);
    }
}
