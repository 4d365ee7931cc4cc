package com.zentalia.mediainfo;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Turns a track's DIDL-Lite metadata into an LPMediaInfo.
 */
public class LPMediaInfoParser {

    /** Title, artist, album, cover and skip limit from the metadata. */
    public static LPMediaInfo convert2MediaInfo(String metadata) {
        LPMediaInfo info = new LPMediaInfo();
        info.setTrackMetaData(metadata);
        return info;
    }

    /** As convert2MediaInfo, with the play URI from the item's res element ("" when it has none). */
    public static LPMediaInfo convertQplayMeta2AlbumInfo(String metadata) {
        LPMediaInfo info = convert2MediaInfo(metadata);
        Matcher m = Pattern.compile("<res(?:\\s[^>]*)?>(.*?)</res>", Pattern.DOTALL).matcher(metadata);
        info.setPlayUri(m.find() ? m.group(1).trim() : "");
        return info;
    }
}
