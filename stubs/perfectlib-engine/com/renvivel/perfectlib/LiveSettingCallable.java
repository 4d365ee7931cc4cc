// Stand-in for the try-on SDK's LiveSettingCallable (numbered lambda class), which the tree does not hold; see
// StandInLambda for what each shape does.
package com.renvivel.perfectlib;

public final class LiveSettingCallable extends StandInLambda {
    public LiveSettingCallable(Object liveSettingCtrl, int id) {
        super(id, liveSettingCtrl);
    }
}
