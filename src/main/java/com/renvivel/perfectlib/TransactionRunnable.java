/*
 * Runs a batch of database work on the given database, chosen by type. Code 0 passes the database
 * to each queued consumer in list order. Any other code deletes each listed SKU set together with
 * its items, supported patterns and wearing styles. @SneakyThrows lets a checked exception from a
 * consumer leave run without being wrapped.
 */
package com.renvivel.perfectlib;

import android.database.sqlite.SQLiteDatabase;

import com.renvivel.common.utility.Log;
import com.renvivel.perfectlib.ph.database.ymk.skuset.SkuSetDao;
import com.renvivel.perfectlib.ph.database.ymk.skuset.SkuSetItemDao;
import com.renvivel.perfectlib.ph.database.ymk.skuset.SkuSetSupportedPatternDao;
import com.renvivel.perfectlib.ph.database.ymk.skuset.SkuSetWearingStyleDao;
import io.reactivex.functions.Consumer;

import java.util.List;
import lombok.SneakyThrows;

public final class TransactionRunnable implements Runnable {
  public final int type;
  public final List items;
  public final SQLiteDatabase database;

  public TransactionRunnable(int type, SQLiteDatabase database, List items) {
    this.type = type;
    this.items = items;
    this.database = database;
  }

  @SuppressWarnings("unchecked")
  @Override
  @SneakyThrows
  public final void run() {
    switch (type) {
      case 0:
        Log.println(3, "ProductMaskHelper", "[runInTransaction] enter transaction");
        // An exception from one body stops the loop, so later bodies and the exit log never run.
        for (Consumer<SQLiteDatabase> runBody : (List<Consumer<SQLiteDatabase>>) items)
          runBody.accept(database);
        Log.println(3, "ProductMaskHelper", "[runInTransaction] exit transaction");
        break;
    default:
      for (final String skuSetId : (List<String>) items) {
        // All four deletes for one id finish before the next id starts. A failure partway leaves
        // earlier ids fully removed.
        SkuSetDao.deleteSkuSet(database, skuSetId);
        SkuSetItemDao.deleteBySkuSetId(database, skuSetId);
        SkuSetSupportedPatternDao.deleteBySkuSetId(database, skuSetId);
        SkuSetWearingStyleDao.deleteBySkuSetId(database, skuSetId);
      }
        break;
    }
  }
}
