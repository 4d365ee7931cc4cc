// Stand-in for the try-on SDK's UMA analytics tracker contract, which the tree does not hold: the
// session and event calls the delegating trackers forward; UNINITIALIZED and NO_OP do nothing.
package com.renvivel.uma;

import java.util.AbstractMap;

interface Tracker {
    void startSession();

    void endSession();

    void updateSession();

    void sendPending();

    void recordEvent(String key, AbstractMap segmentation, int count);

    Tracker UNINITIALIZED = new NoOp();
    Tracker NO_OP = new NoOp();

    final class NoOp implements Tracker {
        @Override public void startSession() { }
        @Override public void endSession() { }
        @Override public void updateSession() { }
        @Override public void sendPending() { }
        @Override public void recordEvent(String key, AbstractMap segmentation, int count) { }
    }
}
