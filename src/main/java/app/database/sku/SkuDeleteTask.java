/*
 * Soft-deletes SKUs by guid: it reads the matching item rows, flags the SKU rows and their item
 * rows with isDeleted = 1, then passes the items it read and the database to c_2.g. The kind
 * chosen at construction selects the table pair: 0 works on Sku and SkuItem, any other value on
 * SkuOnly and SkuItemOnly. SkuSaveTask builds it with kind 0 or 1 and runs it through
 * DBUtility.runRunnableInTransaction before writing fresh rows.
 */
package app.database.sku;

import android.database.sqlite.SQLiteDatabase;

import com.renvivel.common.concurrent.Threads;
import com.renvivel.common.utility.Log;
import com.renvivel.perfectlib.hc.YMKDatabase;
import com.renvivel.perfectlib.hc.database.Contract;
import com.renvivel.perfectlib.hc.database.DBUtility;
import com.renvivel.perfectlib.ph.database.ymk.pattern.c_2;
import com.renvivel.perfectlib.ph.database.ymk.sku.SkuItemDao;
import com.renvivel.perfectlib.ph.database.ymk.sku.SkuItemOnlyDao;
import io.reactivex.Observable;
import io.reactivex.internal.operators.observable.ObservableFromIterable;

import java.util.List;

public final class SkuDeleteTask implements Runnable {
    public final SQLiteDatabase database;
    public final List skuGuids;
    /**
     * Table-pair selector: 0 picks Sku/SkuItem, every other value SkuOnly/SkuItemOnly.
     */
    public final int kind;

    public SkuDeleteTask(int kind, SQLiteDatabase database, List skuGuids) {
        this.kind = kind;
        this.database = database;
        this.skuGuids = skuGuids;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                {
                    Threads.assertWorkerThread();
                    Threads.assertWorkerThread();
                    String[] columns = Contract.SkuItem.columnNames;
                    List skuGuids = this.skuGuids;
                    // The selection is built by appending the DBUtility.inClause clause for the guid list
                    // to the column name skuGuid.
                    String selection = "skuGuid" + DBUtility.inClause(skuGuids);
                    SQLiteDatabase database = this.database;
                    // The item rows are read before either UPDATE runs, so the list holds them as
                    // they were before being flagged; rows come back ordered by _id ascending.
                    ObservableFromIterable source = (ObservableFromIterable) Observable.fromIterable(SkuItemDao.querySkuItems(database, columns, selection, null, "_id ASC", null));
                    // toList().blockingGet() collects the mapped stream into a list and blocks until the whole
                    // query has been read.
                    List items = (List) source.toList().blockingGet();
                    Threads.assertWorkerThread();
                    // Each statement logs under its own DAO tag and rethrows, so a failure stops
                    // the task before the second UPDATE and before c_2.g, and the exception
                    // reaches the caller.
                    try {
                        // The SKU rows are flagged isDeleted = 1 and kept in the table; guids are
                        // inlined through DBUtility.escapeAndJoin, not bound as arguments.
                        database.execSQL("UPDATE " + YMKDatabase.qualifyWithLiveDb(database, "Sku") + " SET isDeleted = 1 WHERE skuGuid IN (" + DBUtility.escapeAndJoin(skuGuids) + ")");
                    } catch (Throwable e) {
                        Log.e("SkuDao", "[markAsDeleted] failed", e);
                        throw e;
                    }
                    // Item rows are flagged by skuGuid, matching the same guid list as the parent
                    // SKU rows.
                    Threads.assertWorkerThread();
                    try {
                        database.execSQL("UPDATE " + YMKDatabase.qualifyWithLiveDb(database, "SkuItem") + " SET isDeleted = 1 WHERE skuGuid IN (" + DBUtility.escapeAndJoin(skuGuids) + ")");
                    } catch (Throwable e) {
                        Log.e("SkuItemDao", "[markAsDeletedBySkuGuid] failed", e);
                        throw e;
                    }
                    // The items captured before the updates are passed on together with the same
                    // database handle.
                    c_2.g(database, items);
                    return;
                }
            default:
                {
                    // Same three steps as kind 0, but against the SkuOnly and SkuItemOnly tables,
                    // reading items with SkuItemOnlyDao.query and no explicit ordering.
                    Threads.assertWorkerThread();
                    Threads.assertWorkerThread();
                    String[] columns = Contract.SkuItemOnly.columnNames;
                    List skuGuids = this.skuGuids;
                    String selection = "skuGuid" + DBUtility.inClause(skuGuids);
                    SQLiteDatabase database = this.database;
                    ObservableFromIterable source = (ObservableFromIterable) Observable.fromIterable(SkuItemOnlyDao.query(database, columns, selection, null));
                    List items = (List) source.toList().blockingGet();
                    Threads.assertWorkerThread();
                    try {
                        database.execSQL("UPDATE " + YMKDatabase.qualifyWithLiveDb(database, "SkuOnly") + " SET isDeleted = 1 WHERE skuGuid IN (" + DBUtility.escapeAndJoin(skuGuids) + ")");
                    } catch (Throwable e) {
                        Log.e("SkuOnlyDao", "[markAsDeleted] failed", e);
                        throw e;
                    }
                    Threads.assertWorkerThread();
                    try {
                        database.execSQL("UPDATE " + YMKDatabase.qualifyWithLiveDb(database, "SkuItemOnly") + " SET isDeleted = 1 WHERE skuGuid IN (" + DBUtility.escapeAndJoin(skuGuids) + ")");
                    } catch (Throwable e) {
                        Log.e("SkuItemOnlyDao", "[markAsDeletedBySkuGuid] failed", e);
                        throw e;
                    }
                    // As in kind 0, c_2.g is reached only when both updates succeed.
                    c_2.g(database, items);
                    return;
                }
        }
    }
}
