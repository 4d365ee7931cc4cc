package com.renvivel.uma;

/**
 * Logging methods modeled on android.util.Log, with an Android version and a no-op version.
 */
public interface Logger2 {

  static Logger2 ANDROID = new AndroidLogger();
  static Logger2 NO_OP = new NoOpLogger();

  int println(int priority, String tag, String msg) ;
  int wtf(String tag, String msg, Throwable tr);

}
