package com.zentalia.core.model;

import java.io.Serializable;

/**
 * Time gate on top of a refreshing flag; the first isValidate call always passes, later ones need
 * the flag clear and MAX_DELAYED milliseconds elapsed since updateStartTime.
 */
public class DelayedTimer implements Serializable {
    private long start = 0L;
    private long end = 0L;
    private long MAX_DELAYED;
    public boolean isRefreshing = false;
    private boolean isFirstDelayed;
    public synchronized boolean isRefreshing() {
        return isRefreshing;
    }

    public synchronized boolean isValidate() {
        // The first call returns true even while refreshing, and clears the flag so only that one
        // call is exempt.
        if(isFirstDelayed)
        {
            isFirstDelayed = false;
            return true;
        }
        //<P.1> check the refreshing state of Target
        if(isRefreshing) {
            //<P.2> delayed is invalidated if the target is refreshing
            return false;
        }
        //<P.3> check the delayed time of the target
        //<P.4> if detection duration is below of timer, just take it as invalidated delayed
        return ((System.currentTimeMillis() - start) > MAX_DELAYED);
    }

    public synchronized void resetDelayedTimer() {
        start = 0L;
        isRefreshing = false;
    }

    public synchronized void setRefreshTime(boolean refreshTime) {
        this.isRefreshing = refreshTime;
    }

    public synchronized void updateStartTime() {
        start = System.currentTimeMillis();
    }
    public DelayedTimer(long MAX_DELAYED) {
        this.MAX_DELAYED = MAX_DELAYED;
        isFirstDelayed = true;
    }

}
