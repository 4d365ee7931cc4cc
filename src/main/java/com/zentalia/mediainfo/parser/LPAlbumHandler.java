/*
 * Parses one track fragment wrapped in ListRoot tags into an LPMediaInfo with SAX. startElement
 * records the open tag, characters appends text into the URL, Metadata or Source buffer for that
 * tag, and endElement clears the tag. When ListRoot closes, the decoded Metadata text is converted
 * to an LPMediaInfo and given the collected play URI and track source. parse() feeds the
 * constructor's string through a SAXParser with this object as handler and returns sourceItem,
 * which stays null if conversion failed.
 */
package com.zentalia.mediainfo.parser;

import com.zentalia.lpmdpkit.utils.LPXmlUtil;
import com.zentalia.mediainfo.LPMediaInfo;
import com.zentalia.mediainfo.LPMediaInfoParser;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class LPAlbumHandler extends DefaultHandler {
    String source;
    /**
     * Built only when ListRoot closes; returned as is by parse(), so it is null if the fragment
     * never produced an item.
     */
    LPMediaInfo sourceItem;

    public LPAlbumHandler(String s) {
        source = s;
    }

    @Override
    public void characters(char[] ch, int start, int length) throws SAXException {
        super.characters(ch, start, length);
        // qName holds the last element started and is cleared when an element closes. Text is
        // therefore routed by that open tag.
        if (qName != null) {
            // SAX may split one element's text over several calls, so each call appends rather
            // than replaces.
            String content = new String(ch, start, length);
            if (qName.equals("URL")) {
                if (sbURL == null) {
                    sbURL = new StringBuffer();
                }
                sbURL.append(content);
            } else if (qName.equals("Metadata")) {
                if (sbMetadata == null) {
                    sbMetadata = new StringBuffer();
                }
                sbMetadata.append(content);
            } else if (qName.equals("Source")) {
                if (sbSource == null) {
                    sbSource = new StringBuffer();
                }
                sbSource.append(content);
            }
        }
    }

    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {
        super.endElement(uri, localName, qName);
        // Clearing the tag keeps whitespace between elements from being appended to the buffer of
        // the element that just closed.
        this.qName = null;
        if (qName != null && qName.equals("ListRoot")) {
            try {
                // Metadata holds escaped XML, so it is decoded first. If no Metadata text arrived,
                // the buffer is null and the exception lands in the catch, leaving sourceItem
                // null.
                String resStr = LPXmlUtil.Decode(sbMetadata.toString());
                sourceItem = LPMediaInfoParser.convert2MediaInfo(resStr).clone();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (sourceItem != null) {
                sourceItem.setPlayUri(sbURL.toString());
                if (sbSource != null) {
                    sourceItem.setTrackSource(sbSource.toString());
                }
            }
            // Buffers are reset so a later ListRoot in the same stream starts from empty text.
            sbMetadata = null;
            sbSource = null;
            sbURL = null;
        }
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
        super.startElement(uri, localName, qName, attributes);
        this.qName = qName;
    }

    StringBuffer sbURL = null;
    StringBuffer sbSource = null;
    StringBuffer sbMetadata = null;
    String qName = null;

    StringBuffer sb = null;

    public LPMediaInfo parse() {
        try {
            // The string is turned into UTF-8 bytes because the parser reads from an InputStream
            // rather than a String.
            InputStream is = new ByteArrayInputStream(source.getBytes("utf-8"));
            SAXParserFactory sax = SAXParserFactory.newInstance();
            try {
                // Only inline text is read, so entities that point at outside resources are not
                // loaded.
                sax.setFeature("http://xml.org/sax/features/external-general-entities", false);
                sax.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            } catch (Exception ignored) {
                // the platform parser may not support these features
            }
            SAXParser reader = sax.newSAXParser();
            reader.parse(is, this);
            is.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Exceptions are printed and swallowed, so callers see only the item or null.
        return sourceItem;
    }


}
