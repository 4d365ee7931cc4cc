// Stand-in for the try-on SDK's IdSystemCallable (numbered lambda class), which the tree does not hold
// under this name: it is LookMetadataLoader, the SDK's (String, int) lambda class (mode 9 gives the id
// back), so it hands the call to it. Callers should use LookMetadataLoader directly.
package com.renvivel.perfectlib;

public final class IdSystemCallable extends StandInLambda {
    public IdSystemCallable(String id, int caseId) {
        super(caseId, id);
    }

    @Override
    public Object call() {
        return new LookMetadataLoader((String) args[0], id).call();
    }
}
