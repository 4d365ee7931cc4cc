// Stand-in for the try-on SDK's Countly settings, which the tree does not hold: the event queue
// size the SDK configures and the flush listener contract.
package com.renvivel.uma.countly;

public final class CountlyConfig {
    public static volatile int eventQueueSize = -1;

    private CountlyConfig() { }

    public interface FlushListener {
        void onResult(String s, int i);

        void onFlushDone();
    }
}
