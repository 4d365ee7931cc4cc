/*
 * Tracker base whose five methods each call resolve once and forward to the Tracker it returns, so
 * subclasses such as TerminatedTracker and AsyncInitTask choose the target per call.
 */
package com.renvivel.uma;

import java.util.AbstractMap;

abstract class DelegatingTracker implements Tracker {

  public abstract Tracker resolve();

  @Override
  public final void startSession() {
    resolve().startSession();
  }

  @Override
  public final void endSession() {
    resolve().endSession();
  }

  @Override
  public final void updateSession() {
    resolve().updateSession();
  }

  @Override
  public final void sendPending() {
    resolve().sendPending();
  }

  @Override
  public final void recordEvent(String key, AbstractMap segmentation, int count) {
    resolve().recordEvent(key, segmentation, count);
  }

  public DelegatingTracker() {
  }

  /**
   * Adds a fixed CountlyDelegate that subclasses can return from resolve.
   */
  public static abstract class DelegatingTrackerBase extends DelegatingTracker {

    public final CountlyDelegate delegate;

    public DelegatingTrackerBase(CountlyDelegate delegate) {
      this.delegate = delegate;
    }
  }
}
