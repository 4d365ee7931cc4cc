/*
 * Holds one track of a play list in settable fields, each string starting as "" and the duration
 * at 0. LPXmlUtil.getMetadata reads these fields to build the track's DIDL-Lite entry: it escapes
 * every string it uses and writes the duration into the res element's duration attribute.
 */
package com.zentalia.lpmdpkit.bean;

import java.io.Serializable;

/**
 * One track of a play list: its ids, names, cover, stream URL and duration.
 */
public class LPPlayItem implements Serializable {
    private String trackId = "";
    private String trackName = "";
    private String trackArtist = "";
    private String trackImage = "";
    private String trackUrl = "";
    /**
     * getMetadata writes this value as a bare number with no conversion, so the unit the device
     * sees is whatever unit the caller stored.
     */
    private long trackDuration;
    private String albumId = "";
    private String albumName = "";
    /**
     * The metadata that getMetadata builds includes the album name, but neither albumId nor this
     * artistId.
     */
    private String artistId = "";

    public String getTrackId() { return trackId; }
    public void setTrackId(String trackId) { this.trackId = trackId; }
    public String getTrackName() { return trackName; }
    public void setTrackName(String trackName) { this.trackName = trackName; }
    public String getTrackArtist() { return trackArtist; }
    public void setTrackArtist(String trackArtist) { this.trackArtist = trackArtist; }
    public String getTrackImage() { return trackImage; }
    public void setTrackImage(String trackImage) { this.trackImage = trackImage; }
    public String getTrackUrl() { return trackUrl; }
    public void setTrackUrl(String trackUrl) { this.trackUrl = trackUrl; }
    public long getTrackDuration() { return trackDuration; }
    public void setTrackDuration(long trackDuration) { this.trackDuration = trackDuration; }
    public String getAlbumId() { return albumId; }
    public void setAlbumId(String albumId) { this.albumId = albumId; }
    public String getAlbumName() { return albumName; }
    public void setAlbumName(String albumName) { this.albumName = albumName; }
    public String getArtistId() { return artistId; }
    public void setArtistId(String artistId) { this.artistId = artistId; }
}
