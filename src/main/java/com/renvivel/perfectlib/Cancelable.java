package com.renvivel.perfectlib;

/**
 * Handle the appliers return for a running task; cancelling it stops the task's callbacks.
 */
public interface Cancelable {
    void cancel();

    boolean isCanceled();
}
