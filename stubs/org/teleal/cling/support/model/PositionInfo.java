/* Stand-in for the Cling UPnP library (org.teleal.cling 1.0.x, served by no registry): only what the tree calls. */
package org.teleal.cling.support.model;

import java.util.Map;

/** Output of GetPositionInfo. */
public class PositionInfo {
    private final Map<String, ?> out;

    public PositionInfo(Map<String, ?> out) {
        this.out = out;
    }

    private String get(String name) {
        Object v = out.get(name);
        return v == null ? null : v.toString();
    }

    public String getTrackDuration() {
        return get("TrackDuration");
    }

    public String getTrackMetaData() {
        return get("TrackMetaData");
    }

    public String getTrackURI() {
        return get("TrackURI");
    }

    public String getRelTime() {
        return get("RelTime");
    }

    public String getAbsTime() {
        return get("AbsTime");
    }
}
