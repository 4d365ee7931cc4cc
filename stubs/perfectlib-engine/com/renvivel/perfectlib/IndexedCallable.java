// Stand-in for the try-on SDK's IndexedCallable (numbered lambda class), which the tree does not hold
// under this name: it is GlCallable (same (int, Object, Object) shape; case 11 is SelraTia's
// syncServerInternal), so it hands the call to it. Callers should use GlCallable directly.
package com.renvivel.perfectlib;

public final class IndexedCallable extends StandInLambda {
    public IndexedCallable(int id, Object arg0, Object arg1) {
        super(id, arg0, arg1);
    }

    @Override
    public Object call() {
        try {
            return new GlCallable(id, args[0], args[1]).call();
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
