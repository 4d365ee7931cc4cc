/*
 * Runs one of three list jobs chosen by kind when called. Kind 0 splits the values into
 * consecutive sublists of at most 30. Kind 1 writes them to the YMK database inside one
 * transaction and returns the same list. Any other kind looks up product-mapping rows by product
 * id and returns a map from product id to SKU GUID.
 */
package com.renvivel.perfectlib;

import android.database.sqlite.SQLiteDatabase;

import com.renvivel.common.concurrent.Threads;
import com.renvivel.perfectlib.hc.YMKDatabase;
import com.renvivel.perfectlib.hc.database.DBUtility;
import com.renvivel.perfectlib.ph.database.mcsdk.IdRow;
import com.renvivel.perfectlib.ph.database.mcsdk.ProductMappingDatabase;
import com.google.common.collect.Lists;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;

public final class DatabaseCallable implements Callable {
    public final int kind;
    public final List values;

    public DatabaseCallable(List list, int kind) {
        this.kind = kind;
        this.values = list;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            default: {
                Threads.assertWorkerThread();
                List<IdRow> list = ProductMappingDatabase.getInstance().findByIds("productId", this.values);
                HashMap hashMap = new HashMap(list.size());
                for (IdRow idRow : list) {
                    hashMap.put(idRow.getProductId(), idRow.skuGuid);
                }
                return hashMap;
            }
            case 1: {
                SQLiteDatabase sQLiteDatabase = YMKDatabase.getWritableDatabase();
                DBUtility.runRunnableInTransaction(sQLiteDatabase, new TransactionRunnable(1, sQLiteDatabase, this.values));
                return this.values;
            }
            case 0: 
        }
        // Example: 65 values give sublists of 30, 30 and 5.
        return Lists.partition(this.values, 30);
    }
}
