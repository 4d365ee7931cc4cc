/*
 * Tracker guard: each call throws IllegalStateException once UmaGlobals.terminated is set,
 * otherwise goes to Tracker.NO_OP.
 */
package com.renvivel.uma;

final class TerminatedTracker extends DelegatingTracker {
  @Override public final Tracker resolve() {
    if (UmaGlobals.terminated) {
      throw new IllegalStateException("Already terminated! onTerminate() was called.");
    }
    return Tracker.NO_OP;
  }

  public TerminatedTracker() {}
}
