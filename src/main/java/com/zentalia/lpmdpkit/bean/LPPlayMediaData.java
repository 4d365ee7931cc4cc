package com.zentalia.lpmdpkit.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A queue to play: its name, the queue XML to create, the index to start at and the track XML
 * appended before (head) and after (tail) it.
 */
public class LPPlayMediaData implements Serializable {
    private String mediaSource;
    private String queueName;
    private String playData;
    private int playIndex;
    private List<String> headData;
    private List<String> tailData;

    public String getMediaSource() {
        return mediaSource;
    }

    public void setMediaSource(String mediaSource) {
        this.mediaSource = mediaSource;
    }

    public String getQueueName() {
        return queueName;
    }

    public void setQueueName(String queueName) {
        this.queueName = queueName;
    }

    public String getPlayData() {
        return playData;
    }

    public void setPlayData(String playData) {
        this.playData = playData;
    }

    public int getPlayIndex() {
        return playIndex;
    }

    public void setPlayIndex(int playIndex) {
        this.playIndex = playIndex;
    }

    public List<String> getHeadData() {
        return headData;
    }

    public void setHeadData(List<String> headData) {
        this.headData = headData;
    }

    public List<String> getTailData() {
        return tailData;
    }

    public void setTailData(List<String> tailData) {
        this.tailData = tailData;
    }
}
