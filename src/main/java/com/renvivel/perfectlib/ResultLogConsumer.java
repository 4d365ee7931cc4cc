/*
 * Logs the outcome of an RxJava call, with the mode choosing the message.
 */
package com.renvivel.perfectlib;

import com.renvivel.common.utility.Log;
import io.reactivex.functions.Consumer;

public final class ResultLogConsumer implements Consumer {

  public final int mode;

  public ResultLogConsumer(int mode) {
    this.mode = mode;
  }

  @Override
  public final void accept(Object obj) {
    switch (mode) {
      // Mode 0 takes a Throwable and logs a delete failure. Any other mode takes a String and logs
      // it at priority 3.
      case 0:
        Log.e("SkuHandler", "[deleteProducts] failed.", (Throwable) obj);
        return;
      default:
        String str = (String) obj;
        com.renvivel.common.utility.Log.println(3, "SelraTia", "[queryDetectionMode] succeeded. featureMode=" + str);
        return;
    }
  }
}
