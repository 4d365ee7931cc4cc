/*
 * Logger that discards every message and returns 0; unlike AndroidLogger, wtf never throws.
 */
package com.renvivel.uma;

final class NoOpLogger implements Logger {

  public NoOpLogger() {}

  @Override public final int println(int priority, String tag, String msg) {
    return 0;
  }

  @Override public final int wtf(String tag, String msg, Throwable tr) {
    return 0;
  }

}
