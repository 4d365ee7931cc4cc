// Stand-in for the try-on SDK's DownloadResultFunction (numbered lambda class), which the tree does not hold; see
// StandInLambda for what each shape does.
package com.renvivel.perfectlib;

public final class DownloadResultFunction extends StandInLambda {
    public DownloadResultFunction(Object arg0, Object arg1, Object arg2, Object arg3, Object arg4, int arg5) {
        super(arg5, arg0, arg1, arg2, arg3, arg4);
    }

    public DownloadResultFunction(Object arg0, int arg1) {
        super(arg1, arg0);
    }
}
