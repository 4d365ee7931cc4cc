/*
 * Tracker that forwards each of its five calls to the Countly instance from Countly.holder,
 * fetching it again on every call instead of keeping a reference.
 */
package com.renvivel.uma;

import java.util.AbstractMap;

import com.renvivel.uma.countly.Countly;

final class CountlyDelegate implements Tracker {

    public CountlyDelegate() {
    }

    @Override
    public final void startSession() {
        Countly.holder.get().startSession();
    }

    @Override
    public final void endSession() {
        Countly.holder.get().endSession();
    }

    @Override
    public final void updateSession() {
        Countly.holder.get().updateSession();
    }

    @Override
    public final void sendPending() {
        Countly.holder.get().sendPending();
    }

    @Override
    public final void recordEvent(String key, AbstractMap segmentation, int count) {
        Countly.holder.get().recordEvent(key, segmentation, count);
    }

}
