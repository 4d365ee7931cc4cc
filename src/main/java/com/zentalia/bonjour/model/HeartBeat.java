package com.zentalia.bonjour.model;

/**
 * The last heartbeat read from a device connection: the device id it carried and when it came.
 */
public class HeartBeat {
    private String heart = "";
    private long time;

    public String getHeart() {
        return heart;
    }

    public HeartBeat setHeart(String heart) {
        this.heart = heart;
        return this;
    }

    public long getTime() {
        return time;
    }

    public HeartBeat setTime(long time) {
        this.time = time;
        return this;
    }
}
