/*
 * Carries a play list's header as plain settable fields: title, media type and source, display
 * details, and the paging that browse calls read. The string fields start as null and the page
 * numbers at 0, unlike LPPlayItem, whose fields start as "". The nested LPPlayMediaType turns a
 * reported PlayMedium string into the media-type text.
 */
package com.zentalia.lpmdpkit.bean;

import java.io.Serializable;

/**
 * Header of a play list: its title, media type and source, and the paging the browse calls use.
 */
public class LPPlayHeader implements Serializable {
    private String headTitle;
    private String mediaType;
    private String mediaSource;
    private String creator;
    private String imageUrl;
    private String quality;
    private String searchUrl;
    private String describe;
    /**
     * The two page counters start at 0 and are never checked against each other, so keeping
     * currentPage within totalPage is up to the caller.
     */
    private int currentPage;
    private int totalPage;

    public String getCreator() { return creator; }
    public void setCreator(String creator) { this.creator = creator; }
    public String getImageUrl() { return imageUrl; }
    public void setImageUrl(String imageUrl) { this.imageUrl = imageUrl; }
    public String getQuality() { return quality; }
    public void setQuality(String quality) { this.quality = quality; }
    public String getSearchUrl() { return searchUrl; }
    public void setSearchUrl(String searchUrl) { this.searchUrl = searchUrl; }
    public String getDescribe() { return describe; }
    public void setDescribe(String describe) { this.describe = describe; }
    public int getCurrentPage() { return currentPage; }
    public void setCurrentPage(int currentPage) { this.currentPage = currentPage; }
    public int getTotalPage() { return totalPage; }
    public void setTotalPage(int totalPage) { this.totalPage = totalPage; }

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
        /**
         * Returns the reported string unchanged except for null, which becomes "", so the result
         * is never null; for example, SPOTIFY stays SPOTIFY.
         */
        public static String byOrdinal(String playMedium) {
            return playMedium == null ? "" : playMedium;
        }
    }
}
