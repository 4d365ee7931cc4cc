/*
 * Loads one resource chosen by type: types 0 and 1 collect the SkuSetID of each row in the SkuSet
 * or SkuSetList table whose Type equals value, type 2 opens the named application asset, and any
 * other type opens value as a file. Query failures are logged and rethrown, and the cursor is
 * closed on every exit. Callers cast the result to a List of id strings or an InputStream
 * according to type.
 */
package com.renvivel.perfectlib.photo.template;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.renvivel.common.PfCommons;
import com.renvivel.common.io.IO;
import com.renvivel.common.utility.Log;
import com.renvivel.perfectlib.hc.YMKDatabase;
import com.renvivel.perfectlib.hc.database.DBUtility;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.Callable;

public final class DataLoader implements Callable {
  /**
   * Selects the branch of call(); only 0, 1 and 2 have their own branch, and every other number
   * falls through to the file case.
   */
  public final int type;
  /**
   * Read as a Type column value for types 0 and 1, an asset name for type 2, and a file path
   * otherwise.
   */
  public final String value;

  public DataLoader(String value, int type) {
    this.type = type;
    this.value = value;
  }

  @Override
  public final Object call() throws IOException {
    switch(this.type) {
      case 0:
        String setType = this.value;
        SQLiteDatabase setDatabase = YMKDatabase.getReadableDatabase();
        String setSelection = "Type=?";
        String[] setSelectionArgs = new String[]{setType};
        String[] setColumns = new String[]{"SkuSetID"};
        Cursor setCursor = null;

        Object setIds;
        try {
          setCursor = setDatabase.query("SkuSet", setColumns, setSelection, setSelectionArgs, (String)null, (String)null, (String)null, (String)null);
          // With no first row the method returns the immutable Collections.emptyList, so callers
          // must not add to the result.
          if(!DBUtility.hasFirstRow(setCursor)) {
            setIds = Collections.emptyList();
            return setIds;
          }

          ArrayList setIdList = new ArrayList();

          // The loop reads before calling moveToNext, so it relies on the cursor being on the
          // first row after the hasFirstRow check.
          do {
            int setColumnIndex = setCursor.getColumnIndex("SkuSetID");
            String setId = setCursor.getString(setColumnIndex);
            setIdList.add(setId);
          } while(setCursor.moveToNext());

          setIds = setIdList;
          return setIds;
        } catch (Throwable setError) {
          Log.e("SkuSetDao", "[" + "getSkuSetIdsByType" + "]", setError);
          throw setError;
        } finally {
          // Runs on every exit, including the empty-result return; setCursor is still null if the
          // query itself threw.
          IO.closeQuietly(setCursor);
        }
      case 1:
        String listType = this.value;
        SQLiteDatabase listDatabase = YMKDatabase.getReadableDatabase();
        String listSelection = "Type=?";
        String[] listSelectionArgs = new String[]{listType};
        String[] listColumns = new String[]{"SkuSetID"};
        Cursor listCursor = null;

        Object listIds;
        try {
          listCursor = listDatabase.query("SkuSetList", listColumns, listSelection, listSelectionArgs, (String)null, (String)null, (String)null, (String)null);
          if(!DBUtility.hasFirstRow(listCursor)) {
            listIds = Collections.emptyList();
            return listIds;
          }

          ArrayList listIdList = new ArrayList();

          do {
            int listColumnIndex = listCursor.getColumnIndex("SkuSetID");
            String listId = listCursor.getString(listColumnIndex);
            listIdList.add(listId);
          } while(listCursor.moveToNext());

          listIds = listIdList;
          return listIds;
        } catch (Throwable listError) {
          Log.e("SkuSetListDao", "[" + "getSkuSetIdsByType" + "]", listError);
          throw listError;
        } finally {
          IO.closeQuietly(listCursor);
        }
      case 2:
        // The returned stream belongs to the caller, who must close it; a missing asset surfaces
        // as an IOException.
        return PfCommons.getApplicationContext().getAssets().open(this.value);
      default:
        return new FileInputStream(this.value);
    }
  }
}
