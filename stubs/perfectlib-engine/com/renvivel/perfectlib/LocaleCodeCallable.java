// Stand-in for the try-on SDK's LocaleCodeCallable (numbered lambda class), which the tree does not hold
// under this name: it is LookMetadataLoader, the SDK's (String, int) lambda class (mode 6 reads the
// stored skin-care survey form), so it hands the call to it. Callers should use LookMetadataLoader.
package com.renvivel.perfectlib;

public final class LocaleCodeCallable extends StandInLambda {
    public LocaleCodeCallable(String localeCode, int id) {
        super(id, localeCode);
    }

    @Override
    public Object call() {
        return new LookMetadataLoader((String) args[0], id).call();
    }
}
