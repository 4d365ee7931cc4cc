/*
 * Logger backed by android.util.Log: println returns Log's result, while wtf logs and then
 * rethrows the given throwable unchecked, so it never returns normally.
 */
package com.renvivel.uma;

import android.util.Log;

import lombok.SneakyThrows;

final class AndroidLogger implements Logger {

  public AndroidLogger() {}

  @Override public final int println(int priority, String tag, String msg)  {
    return Log.println(priority, tag, msg);
  }

  @SneakyThrows
  @Override public final int wtf(String tag, String msg, Throwable tr) {
    Log.wtf(tag, msg, tr);
    throw tr;
  }

}
