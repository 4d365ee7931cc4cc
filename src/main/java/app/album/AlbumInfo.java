/*
 * Serializable holder of track metadata whose string fields start empty rather than null, with
 * duration at 1 and songId at 0. copyFrom overwrites every field from another instance, and
 * toString renders a fixed bracketed summary.
 */
package app.album;

import com.notproguard.NotProguard;

import java.io.Serializable;

@NotProguard
public class AlbumInfo implements Serializable {
    public String title = "";
    public String album = "";
    public String creator = "";
    public String artist = "";
    public String albumArtURI = "";
    public String playUri = "";
    public long duration = 1;
    public String sourceType = "";
    public long songId = 0;
    public String extraInfo = "";

    /**
     * Copies all ten fields by plain assignment; a null argument throws NullPointerException on
     * the first read.
     */
    public final void copyFrom(AlbumInfo albumInfo) {
        this.title = albumInfo.title;
        this.album = albumInfo.album;
        this.creator = albumInfo.creator;
        this.artist = albumInfo.artist;
        this.albumArtURI = albumInfo.albumArtURI;
        this.playUri = albumInfo.playUri;
        this.duration = albumInfo.duration;
        this.sourceType = albumInfo.sourceType;
        this.songId = albumInfo.songId;
        this.extraInfo = albumInfo.extraInfo;
    }

    @Override
    public final String toString() {
        // Labels differ from field names: songId prints as song_id and extraInfo as
        // Type_Description. Singer_ID, Format, Size, publish_time, type and album_id print
        // constants, not fields.
        return "AlbumInfo [title=" + this.title + ", album=" + this.album + ", creator=" + this.creator + ", artist=" + this.artist + ", albumArtURI=" + this.albumArtURI + ", playUri=" + this.playUri + ", duration=" + this.duration + ", sourceType=" + this.sourceType + ", song_id=" + this.songId + ", Singer_ID=" + ("0" + ", Format=" + "") + ", Size=" + ("" + ", publish_time=" + "") + ", Type_Description=" + (this.extraInfo + ", type=" + "0" + ", album_id=" + "0") + "]";
    }
}
