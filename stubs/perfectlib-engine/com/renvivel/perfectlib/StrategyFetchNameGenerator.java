// Stand-in for the try-on SDK's StrategyFetchNameGenerator (numbered lambda class), which the tree does
// not hold. Its one caller (LookStrategyCallable, id 0) uses it as the error fallback of the look status
// check: the failure is logged and an absent metadata Optional is given, so DownloadApplyFunction keeps
// the cached look.
package com.renvivel.perfectlib;

import com.google.common.base.Optional;
import com.renvivel.common.utility.Log;

public final class StrategyFetchNameGenerator extends StandInLambda {
    public StrategyFetchNameGenerator(Object arg0, int id) {
        super(id, arg0);
    }

    @Override
    public Object apply(Object error) {
        Log.e("ApplyEffectUtility", "[newLookUpdateFirstStrategySingle] look status check failed. lookGuid=" + args[0], (Throwable) error);
        return Optional.absent();
    }
}
