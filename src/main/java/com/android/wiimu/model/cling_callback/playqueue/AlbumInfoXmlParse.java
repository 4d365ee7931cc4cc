/*
 * Parses one track's DIDL-Lite string with a SAX handler that keeps a single text buffer. Every
 * element start clears the buffer, character chunks append to it, and each matching element end
 * copies the trimmed text into the AlbumInfo field for that tag. Tags are matched by qualified
 * name with the prefix as written, so "dc:title" matches, but the same element under another
 * prefix is ignored.
 */
package com.android.wiimu.model.cling_callback.playqueue;

import app.album.AlbumInfo;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.helpers.DefaultHandler;

import java.io.StringReader;

import javax.xml.parsers.SAXParserFactory;

/**
 * Reads the DIDL-Lite metadata of one track (title, album, creator, artist, cover, resource and
 * its duration) into an AlbumInfo.
 */
public class AlbumInfoXmlParse {

    public static AlbumInfo parse(String metadata) throws Exception {
        final AlbumInfo info = new AlbumInfo();
        final StringBuilder text = new StringBuilder();
        SAXParserFactory.newInstance().newSAXParser().parse(new InputSource(new StringReader(metadata)), new DefaultHandler() {
            @Override
            public void startElement(String uri, String localName, String qName, Attributes attributes) {
                // Because the buffer is cleared here, a parent element's text holds only what
                // follows its last child.
                text.setLength(0);
                if (qName.equals("res") && attributes.getValue("duration") != null) {
                    // With several res elements, the last one carrying a duration attribute sets
                    // the duration, just as the last res text sets playUri.
                    info.duration = durationMillis(attributes.getValue("duration"));
                }
            }

            @Override
            public void characters(char[] ch, int start, int length) {
                text.append(ch, start, length);
            }

            @Override
            public void endElement(String uri, String localName, String qName) {
                String value = text.toString().trim();
                if (qName.equals("dc:title")) info.title = value;
                else if (qName.equals("upnp:album")) info.album = value;
                else if (qName.equals("dc:creator")) info.creator = value;
                else if (qName.equals("upnp:artist")) info.artist = value;
                else if (qName.equals("upnp:albumArtURI")) info.albumArtURI = value;
                else if (qName.equals("res")) info.playUri = value;
            }
        });
        return info;
    }

    /** "H:MM:SS(.mmm)" as milliseconds. */
    static long durationMillis(String duration) {
        String[] parts = duration.split(":");
        double seconds = 0;
        // Each part is multiplied up by 60 before the next is added, so "1:02:03.5" gives
        // (1*60+2)*60+3.5 = 3723.5 s, or 3723500 ms. A non-numeric part throws
        // NumberFormatException.
        for (String part : parts) seconds = seconds * 60 + Double.parseDouble(part);
        return (long) (seconds * 1000);
    }
}
