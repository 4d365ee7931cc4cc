/*
 * Deletes the database rows tied to one id, with type choosing how far the removal reaches. Type 0
 * removes a sku set together with its items, supported patterns, wearing styles and the matching
 * set-list rows; type 1 removes only the four set-list tables; any other type removes a sku and
 * its SkuItem rows and logs how many rows that delete removed. All calls go through the database
 * passed in.
 */
package com.renvivel.perfectlib.photo.template;

import android.database.sqlite.SQLiteDatabase;

import com.renvivel.common.concurrent.Threads;
import com.renvivel.common.utility.Log;
import com.renvivel.perfectlib.hc.YMKDatabase;
import com.renvivel.perfectlib.ph.database.ymk.sku.SkuDao;
import com.renvivel.perfectlib.ph.database.ymk.skuset.SkuSetDao;
import com.renvivel.perfectlib.ph.database.ymk.skuset.SkuSetItemDao;
import com.renvivel.perfectlib.ph.database.ymk.skuset.SkuSetListDao;
import com.renvivel.perfectlib.ph.database.ymk.skuset.SkuSetListItemDao;
import com.renvivel.perfectlib.ph.database.ymk.skuset.SkuSetListSupportedPatternDao;
import com.renvivel.perfectlib.ph.database.ymk.skuset.SkuSetListWearingStyleDao;
import com.renvivel.perfectlib.ph.database.ymk.skuset.SkuSetSupportedPatternDao;
import com.renvivel.perfectlib.ph.database.ymk.skuset.SkuSetWearingStyleDao;

public final class SkuDeleteTask implements Runnable {
  public final int type;
  public final String skuGuid;
  public final SQLiteDatabase database;

  /**
   * Parameters come in the order type, database, guid, unlike the field declarations.
   */
  public SkuDeleteTask(int type, SQLiteDatabase database, String skuGuid) {
    this.type = type;
    this.database = database;
    this.skuGuid = skuGuid;
  }

  @Override
  public final void run() {
    switch(this.type) {
      case 0:
        SQLiteDatabase setDatabase = this.database;
        String setId = this.skuGuid;
        // The deletes run one after another; if one throws, the ones after it are not reached.
        SkuSetDao.deleteSkuSet(setDatabase, setId);
        SkuSetItemDao.deleteBySkuSetId(setDatabase, setId);
        SkuSetSupportedPatternDao.deleteBySkuSetId(setDatabase, setId);
        SkuSetWearingStyleDao.deleteBySkuSetId(setDatabase, setId);
        SkuSetListDao.deleteBySkuSetId(setDatabase, setId);
        SkuSetListItemDao.deleteBySkuSetId(setDatabase, setId);
        SkuSetListSupportedPatternDao.deleteBySkuSetId(setDatabase, setId);
        SkuSetListWearingStyleDao.deleteBySkuSetId(setDatabase, setId);
        return;
      case 1:
        SQLiteDatabase listDatabase = this.database;
        String listId = this.skuGuid;
        // These four calls match the last four of case 0, so a type 0 run already covers what type
        // 1 does.
        SkuSetListDao.deleteBySkuSetId(listDatabase, listId);
        SkuSetListItemDao.deleteBySkuSetId(listDatabase, listId);
        SkuSetListSupportedPatternDao.deleteBySkuSetId(listDatabase, listId);
        SkuSetListWearingStyleDao.deleteBySkuSetId(listDatabase, listId);
        return;
      default:
        SQLiteDatabase itemDatabase = this.database;
        String itemGuid = this.skuGuid;
        String[] whereArgs = new String[]{itemGuid};
        SkuDao.deleteSku(itemDatabase, itemGuid);
        // This branch must run on a worker thread; Threads.assertWorkerThread checks it before the
        // SkuItem delete.
        Threads.assertWorkerThread();
        StringBuilder message = (new StringBuilder()).append("[").append("delete").append("] delete id: ").append(itemGuid).append(", rowsAffected: ");
        String tableName = "SkuItem";
        String qualifiedTable = YMKDatabase.qualifyWithLiveDb(itemDatabase, tableName);
        String whereClause = "skuGuid = ?";
        // rowsAffected is the number of SkuItem rows removed, for example 0 when the guid has
        // none, giving a log line ending in "rowsAffected: 0".
        int rowsAffected = itemDatabase.delete(qualifiedTable, whereClause, whereArgs);
        StringBuilder fullMessage = message.append(rowsAffected);
        String tag = "SkuItemDao";
        String text = fullMessage.toString();
        Log.println(3, tag, text);
    }
  }
}
