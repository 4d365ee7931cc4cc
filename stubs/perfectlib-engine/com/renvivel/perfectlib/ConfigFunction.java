// Stand-in for the try-on SDK's ConfigFunction (numbered lambda class), which the tree does not hold; see
// StandInLambda for what each shape does.
package com.renvivel.perfectlib;

public final class ConfigFunction extends StandInLambda {
    public ConfigFunction(Object arg0, Object arg1, Object arg2, int arg3) {
        super(arg3, arg0, arg1, arg2);
    }
}
