// Stand-in for the try-on SDK's init-result mapping lambdas of SDKInitHandler, which the tree does not hold: the
// parallel init emits Pair(domain, response) (InitResponseMapper); kind 12 takes the response out of the pair,
// kind 13 the InitResponse out of the response, which InitResultConsumer hands to the init future.
package com.renvivel.perfectlib.ymk.kernelctrl.networktaskmanager;

import android.util.Pair;

import com.renvivel.common.network.RequestTask;

import io.reactivex.functions.Function;

public final class InitResultMapper implements Function {
    public final int kind;

    public InitResultMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object object) {
        if (kind == 12) {
            return ((Pair) object).second;
        }
        return ((RequestTask.Response) object).getResult();
    }
}
