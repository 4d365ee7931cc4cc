/*
 * Removes every SyncServerCallback subscriber from the SyncingTask's events when run as an RxJava
 * Action.
 */
package com.renvivel.perfectlib;

import io.reactivex.functions.Action;

public final class SyncingTaskAction implements Action {

  public final int mode;
  public final RecommendationHandler.SyncingTask syncingTask;

  public SyncingTaskAction(RecommendationHandler.SyncingTask syncingTask, int mode) {
    this.mode = mode;
    this.syncingTask = syncingTask;
  }

  @Override
  public final void run() {
    // The mode does not change the outcome; both branches make the same unsubscribeAll call.
    switch (mode) {
      case 0:
        syncingTask.events.unsubscribeAll(RecommendationHandler.SyncServerCallback.class);
        return;
      default:
        syncingTask.events.unsubscribeAll(RecommendationHandler.SyncServerCallback.class);
        return;
    }
  }
}
