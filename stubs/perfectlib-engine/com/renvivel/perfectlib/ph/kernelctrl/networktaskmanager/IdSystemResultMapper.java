// Stand-in for the try-on SDK's numbered lambda class IdSystemResultMapper, which the tree does not hold: the last
// step of IdSystemDataHelper.getIdSystemDataSingle - stores the fetched id-system entries once their template work
// is done (IdSystemInsertTask, kind 1: a Pair of the entry list and its callback) and emits the SKU type, as
// ChainedFunction expects (it emits the type itself when there is nothing to fetch).
package com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager;

import com.renvivel.perfectlib.hc.YMKDatabase;
import com.renvivel.perfectlib.hc.database.DBUtility;

import io.reactivex.Single;
import io.reactivex.functions.Function;

public final class IdSystemResultMapper implements Function {
    public final String skuType;
    public final int kind;

    public IdSystemResultMapper(String skuType, int kind) {
        this.skuType = skuType;
        this.kind = kind;
    }

    @Override
    public Object apply(Object pair) {
        DBUtility.runRunnableInTransaction(YMKDatabase.getWritableDatabase(), new IdSystemInsertTask(pair, 1));
        return Single.just(skuType);
    }
}
