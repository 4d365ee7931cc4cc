// Stand-in for the try-on SDK's Countly analytics client, which the tree does not hold: no
// analytics server is contacted; sessions and events are accepted and dropped.
package com.renvivel.uma.countly;

import java.util.AbstractMap;

public final class Countly {
    public static final Holder holder = new Holder();

    public void initConnectionQueue(String serverUrl, String appKey) { }

    public void startSession() { }

    public void endSession() { }

    public void updateSession() { }

    public void sendPending() { }

    public void recordEvent(String key, AbstractMap segmentation, int count) { }

    public static final class Holder {
        private final Countly instance = new Countly();

        public Countly get() { return instance; }
    }
}
