/*
 * Escaping maps the five XML special characters to named entities, and decoding reverses only
 * those five entities.
 */
package com.android.wiimu.model.cling_callback.playqueue.xml;

/**
 * Escapes text for the play queue XML the speaker keeps, and reads it back.
 */
public class PlayQueueXmlCodec {

    public static String encode(String text) {
        // Null and an empty string both give "".
        if (text == null) return "";
        StringBuilder out = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
                case '&': out.append("&amp;"); break;
                case '<': out.append("&lt;"); break;
                case '>': out.append("&gt;"); break;
                case '"': out.append("&quot;"); break;
                case '\'': out.append("&apos;"); break;
                default: out.append(c);
            }
        }
        return out.toString();
    }

    public static String decode(String text) {
        if (text == null) return "";
        // "&amp;" is undone last so that "&amp;lt;" comes back as "&lt;" rather than "<".
        return text.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"")
                .replace("&apos;", "'").replace("&amp;", "&");
    }
}
