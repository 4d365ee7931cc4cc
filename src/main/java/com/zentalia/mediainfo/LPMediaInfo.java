/*
 * Holds a device's playback state and derives track fields from its metadata. setTrackMetaData
 * stores the DIDL-Lite text, then tag extracts the title, artist, album, cover URL and skip limit
 * from it. A field whose tag is absent keeps its previous value, so the fields can mix data from
 * successive tracks. clone gives an independent copy.
 */
package com.zentalia.mediainfo;

import java.io.Serializable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.zentalia.lpmdpkit.utils.LPXmlUtil;

/**
 * What a device is playing: source, URI, position and duration in seconds, and the track's
 * title, artist, album and cover read from its DIDL-Lite metadata.
 */
public class LPMediaInfo implements Serializable, Cloneable {
    private String mediaType = "";
    private String trackSource = "";
    private String playUri = "";
    private String trackMetaData = "";
    private long tickTime = 0;
    private long totalTime = 0;
    private String title = "";
    private String artist = "";
    private String album = "";
    private String albumArtURI = "";
    /**
     * skiplimit stays 0 until the metadata carries a song:skiplimit tag.
     */
    private int skiplimit = 0;

    public String getMediaType() {
        return mediaType;
    }

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType == null ? "" : mediaType;
    }

    public String getTrackSource() {
        return trackSource;
    }

    /**
     * Unlike setMediaType and setPlayUri, this setter stores null as given.
     */
    public void setTrackSource(String trackSource) {
        this.trackSource = trackSource;
    }

    public String getPlayUri() {
        return playUri;
    }

    public void setPlayUri(String playUri) {
        this.playUri = playUri == null ? "" : playUri;
    }

    public long getTickTime() {
        return tickTime;
    }

    public void setTickTime(long tickTime) {
        this.tickTime = tickTime;
    }

    public long getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(long totalTime) {
        this.totalTime = totalTime;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getArtist() {
        return artist;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public String getAlbum() {
        return album;
    }

    public void setAlbum(String album) {
        this.album = album;
    }

    public String getAlbumArtURI() {
        return albumArtURI;
    }

    public void setAlbumArtURI(String albumArtURI) {
        this.albumArtURI = albumArtURI;
    }

    public int getSkiplimit() {
        return skiplimit;
    }

    public void setSkiplimit(int skiplimit) {
        this.skiplimit = skiplimit;
    }

    public String getTrackMetaData() {
        return trackMetaData;
    }

    /**
     * Keeps the metadata and reads the track's fields from it; a tag the metadata lacks keeps
     * its field as it was.
     */
    public void setTrackMetaData(String trackMetaData) {
        // The raw text is stored before the null check, so null clears getTrackMetaData but leaves
        // the fields parsed from the previous metadata in place.
        this.trackMetaData = trackMetaData;
        if (trackMetaData == null) {
            return;
        }
        String value;
        // Each tag is looked up on its own. An empty element such as <dc:title></dc:title> sets
        // the field to "", while a missing element returns null and leaves the field unchanged.
        if ((value = tag(trackMetaData, "dc:title")) != null) title = value;
        if ((value = tag(trackMetaData, "upnp:artist")) != null) artist = value;
        if ((value = tag(trackMetaData, "upnp:album")) != null) album = value;
        if ((value = tag(trackMetaData, "upnp:albumArtURI")) != null) albumArtURI = value;
        if ((value = tag(trackMetaData, "song:skiplimit")) != null) {
            try {
                // Surrounding whitespace is allowed, so " 6 " gives 6; text that is not a number,
                // such as "six", resets the field to 0.
                skiplimit = Integer.parseInt(value.trim());
            } catch (NumberFormatException e) {
                skiplimit = 0;
            }
        }
    }

    private static String tag(String xml, String name) {
        // Matches the opening tag with or without attributes, then takes the shortest text up to
        // the closing tag, and DOTALL lets that text span lines. Only the first match is used. For
        // example, <dc:title id="1">A &amp; B</dc:title> yields "A & B".
        Matcher m = Pattern.compile("<" + name + "(?:\\s[^>]*)?>(.*?)</" + name + ">", Pattern.DOTALL).matcher(xml);
        if (!m.find()) {
            return null;
        }
        // Entities are decoded before the CDATA markers are removed, so an escaped
        // &lt;![CDATA[Hi]]&gt; also becomes "Hi".
        return LPXmlUtil.Decode(m.group(1)).replace("<![CDATA[", "").replace("]]>", "");
    }

    @Override
    public LPMediaInfo clone() {
        try {
            // super.clone copies every field, and each field is a String or a primitive, so the
            // copy shares no mutable state with the original.
            return (LPMediaInfo) super.clone();
        } catch (CloneNotSupportedException e) {
            // This exception cannot occur, because the class implements Cloneable.
            throw new AssertionError(e);
        }
    }
}
