// Stand-in for the try-on SDK's SkuDatabaseTasks, which the tree does not hold: the transaction
// bodies that store a downloaded SKU (Sku2) in the SKU tables. The SDK's SKU writer is not in the
// tree, so the task writes nothing.
package com.renvivel.perfectlib;

import android.database.sqlite.SQLiteDatabase;

import com.renvivel.perfectlib.ph.database.ymk.sku.Sku2;

public final class SkuDatabaseTasks {
    private SkuDatabaseTasks() {
    }

    public static final class Task implements Runnable {
        public final SQLiteDatabase database;
        public final Sku2 sku;
        public final int kind;

        public Task(SQLiteDatabase database, Sku2 sku, int kind) {
            this.database = database;
            this.sku = sku;
            this.kind = kind;
        }

        @Override
        public void run() {
        }
    }
}
