// Stand-in for the try-on SDK's SkuInsertCallable, which the tree does not hold: the transaction
// body that stores preloaded SKUs. The SDK's SKU writer is not here, so nothing is written and the
// SKUs pass on.
package com.renvivel.perfectlib;

import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class SkuInsertCallable implements Callable {
    public final List skus;
    public final SQLiteDatabase database;

    public SkuInsertCallable(List skus, SQLiteDatabase database) {
        this.skus = skus;
        this.database = database;
    }

    @Override
    public final Object call() {
        return new ArrayList<>(skus);
    }
}
