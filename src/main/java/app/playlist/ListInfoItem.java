/*
 * Serializable record for one list entry: name, source, search URL, quality, update time, last
 * play position and track number, with a readable toString.
 */
package app.playlist;

import java.io.Serializable;

public class ListInfoItem implements Serializable {
    public  String name;
    public  String source;
    public String searchUrl;
    public int quality;
    public long updateTime;
    public  int lastPlayIndex;
    public  int trackNumber;

    /**
     * All three constructors share these defaults: empty strings, zeros, and lastPlayIndex 1
     * rather than 0.
     */
    public ListInfoItem() {
        name = "";
        source = "";
        searchUrl = "";
        quality = 0;
        updateTime = 0;
        lastPlayIndex=1;
        trackNumber=0;
    }

    /**
     * Name and source are stored as given, including null.
     */
    public ListInfoItem(String name, String source) {
        this.name = name;
        this.source = source;
        this.searchUrl = "";
        this.quality = 0;
        this.updateTime = 0;
        this.lastPlayIndex=1;
        this.trackNumber=0;
    }

    /**
     * The third argument is stored as searchUrl.
     */
    public ListInfoItem(String name, String source, String SearchId) {
        this.name = name;
        this.source = source;
        this.searchUrl = SearchId;
        this.quality = 0;
        this.updateTime = 0;
        this.lastPlayIndex=1;
        this.trackNumber=0;
    }

    @Override
    public final String toString() {
        return "ListInfoItem [Name=" + name + ", Source=" + source + ", SearchUrl=" + searchUrl + ", Quality=" + quality +
                ", UpdateTime=" + updateTime + ", LastPlayIndex=" + lastPlayIndex +
                ", TrackNumber=" + trackNumber + ", GroupName=]";
    }
}
