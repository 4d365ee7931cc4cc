/*
 * Logging interface with two ready instances: Android system log and no-op.
 */
package com.renvivel.uma;

public interface Logger {

  static Logger ANDROID = new AndroidLogger();
  static Logger NO_OP = new NoOpLogger();

  int println(int priority, String tag, String msg) ;
  int wtf(String tag, String msg, Throwable tr);

}
