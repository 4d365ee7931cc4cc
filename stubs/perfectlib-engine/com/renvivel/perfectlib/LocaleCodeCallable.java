// Stand-in for the try-on SDK's LocaleCodeCallable (numbered lambda class), which the tree does not hold; see
// StandInLambda for what each shape does.
package com.renvivel.perfectlib;

public final class LocaleCodeCallable extends StandInLambda {
    public LocaleCodeCallable(String localeCode, int id) {
        super(id, localeCode);
    }
}
