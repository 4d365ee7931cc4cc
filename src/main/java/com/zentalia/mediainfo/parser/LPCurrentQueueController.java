/*
 * Parses a current play queue document with regular expressions rather than a full XML parse. It
 * reads the list name and last play index, then renames every TrackN element to ListRoot so the
 * Tracks body can be split into one fragment per track. Each fragment goes to parseQplayMetaData
 * when the document has a qplay source, and otherwise to LPAlbumHandler. Only tracks with a
 * non-empty play URI are added to the result.
 */
package com.zentalia.mediainfo.parser;

import com.zentalia.lpmdpkit.utils.LPXmlUtil;
import com.zentalia.mediainfo.LPMediaInfo;
import com.zentalia.mediainfo.LPMediaInfoParser;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LPCurrentQueueController {
    static final String ListRoot = "ListRoot";
    static final String ListRootStart = "<" + ListRoot + ">";
    static final String ListRootEnd = "</" + ListRoot + ">";


    public static LPSourceCurrentQueueItem convert2CurrentQueueItem(String data) {
        LPSourceCurrentQueueItem sqi = new LPSourceCurrentQueueItem();

        {
            Pattern pattern = Pattern.compile("<PlayList>\r?\n?<ListName>(.*)</ListName>\r?\n?<ListInfo>", Pattern.MULTILINE | Pattern.DOTALL);
            Matcher matcher = pattern.matcher(data);
            // Each match overwrites Name, so the last match wins.
            while (matcher.find()) {
                sqi.Name = matcher.group(1);
            }
        }

        {
            Pattern pattern = Pattern.compile("<LastPlayIndex>(.*)</LastPlayIndex>", Pattern.MULTILINE | Pattern.DOTALL);
            Matcher m = pattern.matcher(data);
            while (m.find()) {
                String num = m.group(1);
                sqi.LastPlayIndex = num;
            }
        }

        // For example "<Track3>…</Track3>" becomes "<ListRoot>…</ListRoot>", the root whose end
        // tag makes LPAlbumHandler build its item.
        String tracks = data.replaceAll("<Track[0-9]+>", ListRootStart).replaceAll("</Track[0-9]+>", ListRootEnd);
        {
            // With MULTILINE, ^ and $ need the Tracks tags at a line start and a line end; DOTALL
            // lets the body span lines.
            Pattern pattern = Pattern.compile("^<Tracks>(.*)</Tracks>$", Pattern.MULTILINE | Pattern.DOTALL);
            Matcher matcher = pattern.matcher(tracks);
            // The choice is made once for the whole document, so every track uses the same parsing
            // path.
            boolean isQPlay = tracks.contains("<Source>qplay");
            while (matcher.find()) {
                String tracklistData = matcher.group(1);
                String[] trackArray = tracklistData.split(ListRootEnd);
                for (String track : trackArray) {
                    if (track.trim().length() > 0) {
                        track += ListRootEnd;
                        if (isQPlay) {
                            LPMediaInfo albumInfo = parseQplayMetaData(track);
                            if (albumInfo != null) {
                                sqi.tracksList.add(albumInfo);
                            }
                        } else {
                            LPAlbumHandler aHandler = new LPAlbumHandler(track);
                            LPMediaInfo albumInfo = aHandler.parse();
                            // Assumes getPlayUri() is non-null; empty URIs are dropped.
                            if (albumInfo != null && albumInfo.getPlayUri().length() > 0) {
                                sqi.tracksList.add(albumInfo);
                            }
                        }
                    }
                }
            }
        }

        return sqi;
    }

    public static LPMediaInfo parseQplayMetaData(String trackData) {
        try {
            Pattern pattern = Pattern.compile("<Metadata>\r?\n?(.*)\r?\n?</Metadata>\r?\n?", Pattern.UNIX_LINES | Pattern.MULTILINE | Pattern.DOTALL);
            Matcher matcher = pattern.matcher(trackData);
            String result = null;
            if (matcher.find()) {
                result = matcher.group(1);
            }
            // The offset 8 is the length of "<Source>". If either Source tag is missing, substring
            // throws and the catch returns null.
            String trackSource = trackData.substring(trackData.indexOf("<Source>") + 8, trackData.indexOf("</Source>"));
            if (result != null) {
                result = LPXmlUtil.Decode(result);
                LPMediaInfo item = LPMediaInfoParser.convertQplayMeta2AlbumInfo(result);
                item.setTrackSource(trackSource);
                // Items without a play URI give null, matching the filter in the non-qplay path.
                if (item.getPlayUri().length() > 0) {
                    return item;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
