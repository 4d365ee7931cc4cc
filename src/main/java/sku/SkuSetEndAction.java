/*
 * Only logs a debug end marker for one of three SkuSetUnit steps, chosen by kind. Kind 0 marks
 * querySkuSetListAndInsertToDB, kind 1 marks queryAndSyncToDB, and any other value marks
 * getSkuSetIDListFromServer.
 */
package sku;

import com.renvivel.common.utility.Log;
import com.renvivel.perfectlib.ph.unit.sku.SkuSetUnit;
import io.reactivex.functions.Action;

import java.util.regex.Pattern;

public final class SkuSetEndAction implements Action {
  public final int kind;

  public SkuSetEndAction(int kind) {
    this.kind = kind;
  }

  @Override
  public final void run() {
    switch (this.kind) {
      case 0:
        Pattern pattern = SkuSetUnit.SP_PATTERN;
        Log.println(Log.DEBUG, "SkuSetUnit", "[querySkuSetListAndInsertToDB] end");
        return;
      case 1:
        pattern = SkuSetUnit.SP_PATTERN;
        Log.println(Log.DEBUG, "SkuSetUnit", "[queryAndSyncToDB] end");
        return;
      default:
        pattern = SkuSetUnit.SP_PATTERN;
        Log.println(Log.DEBUG, "SkuSetUnit", "[getSkuSetIDListFromServer] end");
    }
  }
}
