// Stand-in for the try-on SDK's SkuMetadataInserter, which the tree does not hold: the transaction
// body that stores SKU metadata. The SDK's metadata writer is not here, so nothing is written.
package com.renvivel.perfectlib;

import android.database.sqlite.SQLiteDatabase;

import java.util.Collection;
import java.util.concurrent.Callable;

public final class SkuMetadataInserter implements Callable {
    public final Collection metadata;
    public final SQLiteDatabase database;

    public SkuMetadataInserter(Collection metadata, SQLiteDatabase database) {
        this.metadata = metadata;
        this.database = database;
    }

    @Override
    public final Object call() {
        return null;
    }
}
