// Stand-in for the try-on SDK's ConfigureFunction (numbered lambda class), which the tree does not hold; see
// StandInLambda for what each shape does.
package com.renvivel.perfectlib;

public final class ConfigureFunction extends StandInLambda {
    public ConfigureFunction(Object arg0, Object arg1, int arg2) {
        super(arg2, arg0, arg1);
    }
}
