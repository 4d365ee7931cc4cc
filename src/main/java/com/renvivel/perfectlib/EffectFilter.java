/*
 * Holds Guava predicates whose test is chosen by kind, used to filter effect IDs, perfect effects
 * and download components. Kinds 1 and 2 split earring effects into left and right. Kind 3 queries
 * the background table in the database. Kinds 4 and 5 both drop only the fun sticker.
 */
package com.renvivel.perfectlib;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.renvivel.common.concurrent.Threads;
import com.renvivel.common.io.IO;
import com.renvivel.common.utility.Log;
import com.renvivel.perfectlib.hc.YMKDatabase;
import com.renvivel.perfectlib.hc.database.DBUtility;
import com.renvivel.perfectlib.hc.database.ymk.BaseDao;
import com.renvivel.perfectlib.ph.database.ymk.background.BackgroundInfoDao;
import com.google.common.base.Predicate;

import java.util.concurrent.ThreadPoolExecutor;

public final class EffectFilter implements Predicate {
  public final int kind;

  public EffectFilter(int kind) {
    this.kind = kind;
  }

  @Override
  public final boolean apply(Object obj) {
    switch (kind) {
      case 0: {
        EffectId effectId = (EffectId) obj;
        ThreadPoolExecutor executor = MakeupCamInternal.sharedExecutor;
        // Passes only when the wearing-style GUID survives orEmptyIfInvalid as a non-empty string.
        return !TextUtils.isEmpty(EffectId.orEmptyIfInvalid(effectId.getWearingStyleGuid()));
      }
      case 1: {
        EffectId effectId1 = (EffectId) obj;
        ThreadPoolExecutor executor = MakeupCamInternal.sharedExecutor;
        if (!TextUtils.isEmpty(EffectId.orEmptyIfInvalid(effectId1.getPatternGuid()))) {
          com.renvivel.perfectlib.VtoSetting.Parameter parameter = effectId1.parameter;
          // Passes only for left earrings; an effect whose parameter is not an EarringParameter
          // fails both this kind and kind 2.
          return parameter instanceof EarringParameter &&
            ((EarringParameter)parameter).left;
        }
        return false;
      }
      case 2: {
        EffectId effectId = (EffectId) obj;
        ThreadPoolExecutor executor = MakeupCamInternal.sharedExecutor;
        if (!TextUtils.isEmpty(EffectId.orEmptyIfInvalid(effectId.getPatternGuid()))) {
          VtoSetting.Parameter parameter = effectId.parameter;
          // The complement of kind 1 among earring effects with a pattern GUID: right side only.
          return parameter instanceof EarringParameter &&
              !((EarringParameter)parameter).left;
        }
        return false;
      }
      case 3: {
        boolean notEmpty = false;
        EffectId effectId2 = (EffectId) obj;
        ThreadPoolExecutor executor = MakeupCamInternal.sharedExecutor;
        BaseDao dao = BackgroundInfoDao.INSTANCE;
        SQLiteDatabase sqLiteDatabase = YMKDatabase.getReadableDatabase();
        String guid = effectId2.productGuid;
        // Throws NullPointerException on a null productGuid before any database work.
        guid.getClass();
        Threads.assertWorkerThread();
        Cursor cursor = null;
        try {
          // COUNT(*) always yields one row, so the product exists when that count is above zero.
          cursor = sqLiteDatabase.rawQuery("SELECT COUNT(*) FROM " + dao.tableName + " WHERE guid=? ", new String[]{guid});
          if (DBUtility.hasFirstRow(cursor) && cursor.getInt(0) > 0) {
            notEmpty = true;
          }
        } catch (Throwable ex) {
          // Any query failure is logged and the predicate answers false, as if no row existed.
          Log.e("BackgroundInfoDao", "[exists] failed. guid=" + guid, ex);
        } finally {
          // Runs on success and on failure.
          IO.closeQuietly(cursor);
        }
        return notEmpty;
      }
      case 4: {
        ThreadPoolExecutor executor = MakeupCamInternal.sharedExecutor;
        // Compared by identity, so every other value, null included, passes.
        if (obj == PerfectEffect.FUN_STICKER) {
          return false;
        }
        return true;
      }
      case 5: {
        int zero = PhotoMakeupInternal.ZERO;
        // Same test as kind 4.
        if (obj == PerfectEffect.FUN_STICKER) {
          return false;
        }
        return true;
      }
      default:
        SkuDataForProtocol.DownloadComponent component = (SkuDataForProtocol.DownloadComponent) obj;
        // Keeps only components of type IDC or IDC_FILES.
        if (component.getType() == SkuDataForProtocol.DownloadType.IDC ||
            component.getType() == SkuDataForProtocol.DownloadType.IDC_FILES) {
          return true;
        }
        return false;
    }
  }
}
