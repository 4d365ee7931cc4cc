package app.album;

import java.io.Serializable;

public class PlayerState2 implements Serializable {
    public String lastTimestamp = "0";
    public int sequence = 1;
    /** "0" once the device's subscription has to be made again. */
    public String subscribeFlag = "0";

    /**
     * Accepts a new sequence only if it differs and its time is not older. A time of 0 always
     * passes the time check.
     */
    public final synchronized void update(int newSequence, String timestamp) {
        // Both timestamps must parse as int, or NumberFormatException is thrown.
        int newTime = Integer.parseInt(timestamp);
        int lastTime = Integer.parseInt(lastTimestamp);
        // A stored timestamp too far from the new one is discarded
        if (Math.abs(lastTime - newTime) > 60000) {
            this.lastTimestamp = "0";
            lastTime = Integer.parseInt("0");
        }
        if (this.sequence != newSequence && (newTime >= lastTime || newTime == 0)) {
            this.lastTimestamp = timestamp;
            this.sequence = newSequence;
        }
    }
}
