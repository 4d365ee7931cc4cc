/*
 * Writes TemplateEntry rows to the id-system table through IdSystemInfoDao.insertOrMerge, choosing
 * how to read the payload from taskType. filterDownloadedIds runs it with type 2 inside a database
 * transaction.
 */
package com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager;

import android.util.Pair;

import com.renvivel.perfectlib.hc.YMKDatabase;
import com.renvivel.perfectlib.ph.database.ymk.idsystem.IdSystemInfoDao;
import com.renvivel.perfectlib.photo.template.TemplateEntry;
import com.renvivel.perfectlib.photo.template.TemplateUtils;

import java.util.ArrayList;
import java.util.List;

public final class IdSystemInsertTask implements Runnable {
   public final int taskType;
   /**
    * Cast in run according to taskType, so a payload of the wrong shape raises ClassCastException
    * there.
    */
   public final Object payload;

   public IdSystemInsertTask(Object payload, int taskType) {
      this.taskType = taskType;
      this.payload = payload;
   }

   // 0: Pair of a single info and its callback, 1: Pair of an info list and its callback, otherwise: a plain info list.
   @Override
   public final void run() {
      Object payload = this.payload;
      switch(this.taskType) {
      case 0: {
         Pair pair = (Pair)payload;
         // The callback is passed to awaitCallback before any row is written, so the insert
         // happens only after that call returns.
         TemplateUtils.awaitCallback((TemplateUtils.TemplateCallback)pair.second);
         IdSystemInfoDao.insertOrMerge(YMKDatabase.getWritableDatabase(), (TemplateEntry)pair.first);
         return;
      }
      case 1: {
         Pair pair = (Pair)payload;
         TemplateUtils.awaitCallback((TemplateUtils.TemplateCallback)pair.second);
         for(TemplateEntry info : (List<TemplateEntry>)pair.first) {
            IdSystemInfoDao.insertOrMerge(YMKDatabase.getWritableDatabase(), info);
         }

         return;
      }
      default: {
         for(TemplateEntry info : (ArrayList<TemplateEntry>)payload) {
            IdSystemInfoDao.insertOrMerge(YMKDatabase.getWritableDatabase(), info);
         }

         return;
      }
      }
   }
}
