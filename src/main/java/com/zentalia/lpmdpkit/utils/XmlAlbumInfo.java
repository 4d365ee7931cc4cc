/*
 * Converts track metadata between strings and LPPlayItem objects. convert2AlbumInfo slices a
 * DIDL-Lite string tag by tag, reads duration and URL from a res element with a regex, fills the
 * item, and writes description and quality into the caller's header. convert2Xml goes the other
 * way and encodes the result. parseQplayMetaData pulls a Metadata block out of a larger string,
 * decodes it and hands it to convertQplayMeta2AlbumInfo for JSON reading. Every duration passes
 * through praseLong, which uses fromTimeString for colon times and isNumDigits for plain numbers.
 */
package com.zentalia.lpmdpkit.utils;

import android.text.TextUtils;

import com.zentalia.lpmdpkit.bean.LPPlayHeader;
import com.zentalia.lpmdpkit.bean.LPPlayItem;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

public class XmlAlbumInfo {

    // QPlay JSON metadata to play item; null if the JSON cannot be read
    public static synchronized LPPlayItem convertQplayMeta2AlbumInfo(String metaxml) {
        try {
            JSONObject metaJsObj = new JSONObject(metaxml);
            LPPlayItem playItem = new LPPlayItem();
            if (metaJsObj.has("songID")) {
                // If getLong fails, the track id stays unset and the other fields are still read.
                try {
                    playItem.setTrackId(String.valueOf(metaJsObj.getLong("songID")));
                } catch (Exception e) {

                }
            }
            if (metaJsObj.has("duration")) {
                // "3:25" becomes 205 seconds and then 205000 ms; "205000" is kept as it is; a
                // value that is not all digits gives 0.
                playItem.setTrackDuration((int) praseLong(metaJsObj.getString("duration")));
            }
            if (metaJsObj.has("title")) {
                playItem.setTrackName(metaJsObj.getString("title"));
            }
            if (metaJsObj.has("albumArtURI")) {
                playItem.setTrackImage(metaJsObj.getString("albumArtURI"));
            }
            if (metaJsObj.has("album")) {
                playItem.setAlbumName(metaJsObj.getString("album"));
            }
            if (metaJsObj.has("creator")) {
                playItem.setTrackArtist(metaJsObj.getString("creator"));
            }
            if (metaJsObj.has("trackURIs")) {
                try {
                    JSONArray jsonArray = metaJsObj.getJSONArray("trackURIs");
                    // Only the first URI is kept; an empty array leaves the URL unset.
                    if (jsonArray.length() > 0) {
                        playItem.setTrackUrl(jsonArray.getString(0));
                    }
                } catch (Exception e) {

                }
            }
            return playItem;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Reads a DIDL-Lite metadata string into a play item; the description and quality go to the header.
     */
    public static synchronized LPPlayItem convert2AlbumInfo(String metaxml, LPPlayHeader blobTitle) {
        LPPlayItem qplayAlbumInfo = new LPPlayItem();
        // Null or empty input returns a blank item, and the header is not touched.
        if (TextUtils.isEmpty(metaxml)) {
            return qplayAlbumInfo;
        }
        String artist = "";
        String albumname = "";
        String albumartUri = "";
        String title = "";
        String albumid = "";
        String quality = "";
        String duration = "";
        String describe = "";
        String songURI;

        try {
            if (metaxml.contains("<song:description>")) {
                // Takes the text from the opening tag up to the closing tag, then strips the
                // opening tag: "<song:description>abc</song:description>" gives "abc". A missing
                // closing tag makes substring throw, and the value stays empty.
                describe = metaxml.substring(metaxml.indexOf("<song:description>"), metaxml.indexOf("</song:description>")).replace("<song:description>", "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Removes attributes from artist tags, so <upnp:artist role="x">A</upnp:artist>
            // becomes <upnp:artist>A</upnp:artist> and the plain-tag search below can find it; the
            // album art tag is treated the same way next.
            metaxml = metaxml.replaceAll("<upnp:artist\\s*[^>]*>(.*)</upnp:artist>", "<upnp:artist>$1</upnp:artist>");
        } catch (Exception e) {

        }
        try {
            metaxml = metaxml.replaceAll("<upnp:albumArtURI\\s*[^>]*>(.*)</upnp:albumArtURI>", "<upnp:albumArtURI>$1</upnp:albumArtURI>");
        } catch (Exception e) {

        }

        try {
            if (metaxml.contains("<dc:title>")) {
                // A title without a closing tag leaves the title empty.
                title = metaxml.substring(metaxml.indexOf("<dc:title>"), metaxml.indexOf("</dc:title>")).replace("<dc:title>", "");
            }
        } catch (Exception e) {

        }
        try {
            if (metaxml.contains("<upnp:artist>")) {
                artist = metaxml.substring(metaxml.indexOf("<upnp:artist>"), metaxml.indexOf("</upnp:artist>")).replace("<upnp:artist>", "");
            }
        } catch (Exception e) {
            // dc:creator is read only when slicing upnp:artist throws. If there is no upnp:artist
            // tag at all, nothing throws, and the artist stays empty.
            try {
                if (metaxml.contains("<dc:creator>")) {
                    artist = metaxml.substring(metaxml.indexOf("<dc:creator>"), metaxml.indexOf("</dc:creator>")).replace("<dc:creator>", "");
                }
            } catch (Exception e1) {

            }
        }
        try {
            if (metaxml.contains("<upnp:album>")) {
                albumname = metaxml.substring(metaxml.indexOf("<upnp:album>"), metaxml.indexOf("</upnp:album>")).replace("<upnp:album>", "");
            }
        } catch (Exception e) {

        }
        try {
            if (metaxml.contains("<upnp:albumArtURI>")) {
                albumartUri = metaxml.substring(metaxml.indexOf("<upnp:albumArtURI>"), metaxml.indexOf("</upnp:albumArtURI>")).replace("<upnp:albumArtURI>", "");
            }
        } catch (Exception e) {

        }
        // a local album art URI takes the place of the remote one
        try {
            if (metaxml.contains("<upnp:localAlbumArtURI>")) {
                // If the local tag has no closing tag, substring throws before the assignment, so
                // the remote URI read above is kept.
                albumartUri = metaxml.substring(metaxml.indexOf("<upnp:localAlbumArtURI>"), metaxml.indexOf("</upnp:localAlbumArtURI>")).replace("<upnp:localAlbumArtURI>", "");
            }
        } catch (Exception e) {

        }
        try {
            if (metaxml.contains("<song:id>")) {
                albumid = metaxml.substring(metaxml.indexOf("<song:id>"), metaxml.indexOf("</song:id>")).replace("<song:id>", "");
            }
        } catch (Exception e) {

        }
        try {
            if (metaxml.contains("<song:subid>")) {
                metaxml.substring(metaxml.indexOf("<song:subid>"), metaxml.indexOf("</song:subid>")).replace("<song:subid>", "");
            }
        } catch (Exception e) {

        }
        try {
            if (metaxml.contains("<song:quality>")) {
                quality = metaxml.substring(metaxml.indexOf("<song:quality>"), metaxml.indexOf("</song:quality>")).replace("<song:quality>", "");
            }
        } catch (Exception e) {
            // A quality tag that cannot be sliced counts as 0, which later becomes 1.
            quality = "0";
        }
        try {
            if (metaxml.contains("<song:skiplimit>")) {
                metaxml.substring(metaxml.indexOf("<song:skiplimit>"), metaxml.indexOf("</song:skiplimit>")).replace("<song:skiplimit>", "");
            }
        } catch (Exception e) {

        }

        // The res element must list protocolInfo before duration. With DOTALL and greedy groups,
        // the match runs to the last </res> in the string. Group 2 is the duration and group 3 is
        // the URL.
        Pattern patternDecode = Pattern.compile("<res protocolInfo=\"(.*)\" duration=\"(.*)\">(.*)</res>", Pattern.UNIX_LINES | Pattern.CASE_INSENSITIVE | Pattern.MULTILINE | Pattern.DOTALL);
        Matcher matcherDecode = patternDecode.matcher(metaxml);
        if (matcherDecode.find()) {
            duration = matcherDecode.group(2);
            songURI = matcherDecode.group(3);
        } else {
            // With no match, the URL is empty and the duration stays empty, so praseLong gives 0.
            songURI = "";
        }

        // Decoding runs before the CDATA markers are stripped, so markers that were entity-encoded
        // are removed as well.
        qplayAlbumInfo.setTrackName(LPXmlUtil.Decode(title).replace("<![CDATA[", "").replace("]]>", ""));
        qplayAlbumInfo.setTrackArtist(LPXmlUtil.Decode(artist).replace("<![CDATA[", "").replace("]]>", ""));
        qplayAlbumInfo.setAlbumName(LPXmlUtil.Decode(albumname).replace("<![CDATA[", "").replace("]]>", ""));
        String albumImgUri = LPXmlUtil.Decode(albumartUri).replace("<![CDATA[", "").replace("]]>", "");
        qplayAlbumInfo.setTrackImage(albumImgUri);
        // An empty id leaves the track id unset; "0012" is stored as "12", and "abc" as "0".
        if (!TextUtils.isEmpty(albumid)) {
            try {
                qplayAlbumInfo.setTrackId(String.valueOf(Long.parseLong(albumid)));
            } catch (Exception e) {
                qplayAlbumInfo.setTrackId("0");
            }
        }
        // blobTitle must be non-null once metaxml is non-empty; description and quality are
        // written to it even when empty.
        blobTitle.setDescribe(describe);
        // "00:03:25.000" loses its ".000", giving 205 seconds, which is stored as 205000.
        qplayAlbumInfo.setTrackDuration((int) praseLong(duration));
        qplayAlbumInfo.setTrackUrl(songURI);
        // Empty quality or quality 0 becomes 1. Non-numeric quality is treated as 0 and so
        // becomes 1.
        int qualityInt;
        try {
            qualityInt = TextUtils.isEmpty(quality) ? 0 : Integer.parseInt(quality);
        } catch (NumberFormatException e) {
            qualityInt = 0;
        }
        qualityInt = qualityInt == 0 ? 1 : qualityInt;
        blobTitle.setQuality(String.valueOf(qualityInt));
        return qplayAlbumInfo;
    }


    /**
     * Builds the encoded DIDL-Lite metadata string for a play item.
     */
    public static String convert2Xml(LPPlayItem albuminfo, boolean includeStreamAppIdTag) {
        String xmlstr = "<DIDL-Lite xmlns:dc=\"http://purl.org/dc/elements/1.1/\" xmlns:upnp=\"urn:schemas-upnp-org:metadata-1-0/upnp/\" ";
        xmlstr += "xmlns:song=\"www.wiimu.com/song/\" ";
        xmlstr += "xmlns=\"urn:schemas-upnp-org:metadata-1-0/DIDL-Lite/\"> ";
        xmlstr += "<upnp:class>object.item.audioItem.musicTrack</upnp:class> ";
        xmlstr += "<item> ";
        xmlstr += "<song:bitrate>0</song:bitrate> ";
        xmlstr += "<song:id>" + albuminfo.getTrackId() + "</song:id>";
        xmlstr += "<song:singerid>" + albuminfo.getArtistId() + "</song:singerid>";
        xmlstr += "<song:albumid>" + albuminfo.getAlbumId() + "</song:albumid>";
        long duration = albuminfo.getTrackDuration();
        // A duration of exactly 1 is written as "0". The URL and text fields go through
        // getCommonStr and then Encode here, and the whole string is encoded again at the end, so
        // field values are encoded twice.
        xmlstr += "<res protocolInfo=\"http-get:*:audio/mpeg:DLNA.ORG_PN=MP3;DLNA.ORG_OP=01;\" duration=\"" + (duration == 1 ? "0" : (albuminfo.getTrackDuration() + "")) + "\">" + LPXmlUtil.Encode(LPXmlUtil.getCommonStr(albuminfo.getTrackUrl())) + "</res>";

        xmlstr += "<dc:title>" + LPXmlUtil.Encode(LPXmlUtil.getCommonStr(albuminfo.getTrackName())) + "</dc:title> ";
        xmlstr += "<upnp:artist>" + LPXmlUtil.Encode(LPXmlUtil.getCommonStr(albuminfo.getTrackArtist())) + "</upnp:artist> ";
        xmlstr += "<upnp:creator>" + LPXmlUtil.Encode(LPXmlUtil.getCommonStr(albuminfo.getTrackArtist())) + "</upnp:creator> ";
        xmlstr += "<upnp:album>" + LPXmlUtil.Encode(LPXmlUtil.getCommonStr(albuminfo.getAlbumName())) + "</upnp:album> ";
        // A null image becomes "" before getCommonStr sees it.
        xmlstr += "<upnp:albumArtURI>" + LPXmlUtil.Encode(LPXmlUtil.getCommonStr(albuminfo.getTrackImage() != null ? albuminfo.getTrackImage() : "")) + "</upnp:albumArtURI> ";
        xmlstr += "</item> ";
        xmlstr += "</DIDL-Lite> ";
        // The returned string is the entity-encoded form of the whole DIDL-Lite document, ready to
        // be embedded in another XML body.
        return LPXmlUtil.Encode(xmlstr);
    }

    /**
     * hh:MM:SS.sss or MM:SS to seconds; fractions are dropped
     */
    public static long fromTimeString(String timeStr) {
        String[] timeStrAry = timeStr.split(":");
        // Only an input such as ":" gives an empty array here; "" splits into one empty part and
        // falls through to the final return of 0.
        if (timeStrAry.length <= 0) {
            return 0;
        }
        for (int i = 0; i < timeStrAry.length; i++) {
            String timeStrA = timeStrAry[i];
            if (timeStrA.contains(".")) {
                // Drops each part's fraction, so "25.500" becomes "25".
                timeStrA = timeStrA.substring(0, timeStrA.indexOf("."));
            }
            timeStrAry[i] = timeStrA;
        }
        if (timeStrAry.length == 3) {
            // "1:02:03" gives 3600 + 120 + 3 = 3723. A non-numeric part throws
            // NumberFormatException to the caller.
            return Long.parseLong(timeStrAry[0]) * 60 * 60 + Long.parseLong(timeStrAry[1]) * 60 + Long.parseLong(timeStrAry[2]);
        } else if (timeStrAry.length == 2) {
            return Long.parseLong(timeStrAry[0]) * 60 + Long.parseLong(timeStrAry[1]);
        } else {
            return 0;
        }
    }

    /**
     * Returns an item only when a Metadata block is found, its JSON parses, and the parsed item
     * has no track URL. Every other case, including thrown exceptions, gives null.
     */
    public static LPPlayItem parseQplayMetaData(String metaXML) {
        //解析Metadata
        String metaSubXml = null;
        try {
            // Optional line breaks next to the tags are left out of group 1. DOTALL lets the
            // content span lines, up to the last </Metadata>.
            Pattern patternDecode = Pattern.compile("<Metadata>\r?\n?(.*)\r?\n?</Metadata>\r?\n?", Pattern.UNIX_LINES | Pattern.MULTILINE | Pattern.DOTALL);
            Matcher matcherDecode = patternDecode.matcher(metaXML);
            if (matcherDecode.find()) {
                metaSubXml = matcherDecode.group(1);
            }
            if (metaSubXml != null) {
                metaSubXml = LPXmlUtil.Decode(metaSubXml);
                LPPlayItem metaAlbumInfo = convertQplayMeta2AlbumInfo(metaSubXml);
                if (metaAlbumInfo != null && TextUtils.isEmpty(metaAlbumInfo.getTrackUrl())) {
                    return metaAlbumInfo;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    public static boolean isNumDigits(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }


        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            // 48 to 57 are the ASCII codes for '0' to '9', so signs, decimal points, spaces and
            // non-ASCII digits all return false.
            if (c < 48 || c > 57) {
                return false;
            }
        }
        return true;
    }

    /**
     * Turns a duration string into a long: colon times become milliseconds, and plain digit
     * strings are returned unchanged.
     */
    private static long praseLong(String duration) {
        long timl = 0;
        // trim is used only for the blank check; " 123" passes it but then fails isNumDigits and
        // gives 0.
        if (duration != null && duration.trim().length() > 0) {
            if (duration.contains(":")) {
                timl = fromTimeString(duration) * 1000;
            } else {
                try {
                    if (!isNumDigits(duration)) {
                        return 0;
                    }
                    timl = Long.parseLong(duration);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }
        return timl;
    }
}
