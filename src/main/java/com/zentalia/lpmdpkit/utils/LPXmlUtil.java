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
}
