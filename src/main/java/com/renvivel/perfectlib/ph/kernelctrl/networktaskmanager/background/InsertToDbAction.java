/*
 * Stores a finished background record and then reports full progress. run() opens the writable
 * database and inserts or replaces the stored BackgroundInfo inside a transaction. Afterwards it
 * emits 1.0 on the downloader's progress subject.
 */
package com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager.background;

import android.database.sqlite.SQLiteDatabase;

import com.renvivel.common.utility.Log;
import com.renvivel.perfectlib.hc.YMKDatabase;
import com.renvivel.perfectlib.hc.database.DBUtility;
import com.renvivel.perfectlib.ph.database.ymk.background.BackgroundInfo;
import io.reactivex.functions.Action;
import com.renvivel.perfectlib.ph.database.ymk.background.BackgroundInfoDao;

public final class InsertToDbAction implements Action {
    public final BackgroundDownloader downloader;
    public final BackgroundInfo task;

    public InsertToDbAction(BackgroundDownloader downloader, BackgroundInfo task) {
        this.downloader = downloader;
        this.task = task;
    }

    @Override
    public final void run() {
        BackgroundDownloader downloader = this.downloader;
        BackgroundInfo task = this.task;
        Log.println(3, "BackgroundDownloader", "[insertToDb] start. guid=" + task.guid);
        SQLiteDatabase writableDatabase = YMKDatabase.getWritableDatabase();
        DBUtility.runRunnableInTransaction(writableDatabase, () -> BackgroundInfoDao.INSTANCE.insertOrReplace(writableDatabase, task));
        // Runs only after the transaction call returns normally, so an exception thrown there
        // skips this progress update.
        downloader.progressSubject.onNext(1.0d);
    }
}
