/* Stand-in for the Cling UPnP library (org.teleal.cling 1.0.x, served by no registry): only what the tree calls. */
package org.teleal.cling.support.model;

import java.util.Map;

/** Output of GetMediaInfo. */
public class MediaInfo {
    private final Map<String, ?> out;

    public MediaInfo(Map<String, ?> out) {
        this.out = out;
    }

    private String get(String name) {
        Object v = out.get(name);
        return v == null ? null : v.toString();
    }

    public String getCurrentURI() {
        return get("CurrentURI");
    }

    public String getCurrentURIMetaData() {
        return get("CurrentURIMetaData");
    }

    public String getMediaDuration() {
        return get("MediaDuration");
    }

    public String getTrackSource() {
        return get("TrackSource");
    }
}
