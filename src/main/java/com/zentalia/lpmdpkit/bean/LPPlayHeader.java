package com.zentalia.lpmdpkit.bean;

import java.io.Serializable;

/**
 * Header of a play list: its title, media type and source, and the paging the browse calls use.
 */
public class LPPlayHeader implements Serializable {
    private String headTitle;
    private String mediaType;
    private String mediaSource;

    public String getHeadTitle() {
        return headTitle;
    }

    public void setHeadTitle(String headTitle) {
        this.headTitle = headTitle;
    }

    public String getMediaType() {
        return mediaType;
    }

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }

    public String getMediaSource() {
        return mediaSource;
    }

    public void setMediaSource(String mediaSource) {
        this.mediaSource = mediaSource;
    }

    /**
     * The media type is the PlayMedium string the device reports (SPOTIFY, SONGLIST-LOCAL, ...).
     */
    public static class LPPlayMediaType {
        public static String byOrdinal(String playMedium) {
            return playMedium == null ? "" : playMedium;
        }
    }
}
