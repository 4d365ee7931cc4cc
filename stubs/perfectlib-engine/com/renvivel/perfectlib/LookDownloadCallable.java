// Stand-in for the try-on SDK's LookDownloadCallable (numbered lambda class), which the tree does not hold; see
// StandInLambda for what each shape does.
package com.renvivel.perfectlib;

public final class LookDownloadCallable extends StandInLambda {
    public LookDownloadCallable(Object lookHandler, Object metadata, Object cancelable, Object callback, int id) {
        super(id, lookHandler, metadata, cancelable, callback);
    }
}
