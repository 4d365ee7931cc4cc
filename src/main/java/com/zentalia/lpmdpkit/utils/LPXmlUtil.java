package com.zentalia.lpmdpkit.utils;

/**
 * XML text helpers of the SDK: entity escaping for the queue and metadata XML it sends, and the
 * reverse for the XML the device returns escaped inside other XML.
 */
public class LPXmlUtil {

    public static String getCommonStr(String value) {
        return value == null ? "" : value;
    }

    public static String Encode(String value) {
        if (value == null) {
            return "";
        }
        return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("\"", "&quot;").replace("'", "&apos;");
    }

    public static String Decode(String value) {
        if (value == null) {
            return "";
        }
        return value.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"")
                .replace("&apos;", "'").replace("&amp;", "&");
    }

    /**
     * The key/queue XML as the device hands it back: escaped once inside its reply, so text that
     * does not start as XML is decoded; XML is returned as it is.
     */
    public static String convertFromQueueContext(String queueContext) {
        if (queueContext == null) {
            return "";
        }
        String text = queueContext.trim();
        return text.startsWith("<") ? text : Decode(text);
    }

    /**
     * The DIDL-Lite metadata of one track, as the queue XML carries it in its Metadata element.
     */
    public static String getMetadata(String creator, com.zentalia.lpmdpkit.bean.LPPlayItem item) {
        return "<DIDL-Lite xmlns:dc=\"http://purl.org/dc/elements/1.1/\" xmlns:upnp=\"urn:schemas-upnp-org:metadata-1-0/upnp/\""
                + " xmlns=\"urn:schemas-upnp-org:metadata-1-0/DIDL-Lite/\">"
                + "<item id=\"" + Encode(getCommonStr(item.getTrackId())) + "\">"
                + "<dc:title>" + Encode(getCommonStr(item.getTrackName())) + "</dc:title>"
                + "<dc:creator>" + Encode(getCommonStr(creator)) + "</dc:creator>"
                + "<upnp:artist>" + Encode(getCommonStr(item.getTrackArtist())) + "</upnp:artist>"
                + "<upnp:album>" + Encode(getCommonStr(item.getAlbumName())) + "</upnp:album>"
                + "<upnp:albumArtURI>" + Encode(getCommonStr(item.getTrackImage())) + "</upnp:albumArtURI>"
                + "<res duration=\"" + item.getTrackDuration() + "\">" + Encode(getCommonStr(item.getTrackUrl())) + "</res>"
                + "</item></DIDL-Lite>";
    }
}
