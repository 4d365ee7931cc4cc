/*
 * Builds and parses the KeyList XML that carries key-mapping entries. The build methods write a
 * header holding the list name and the maximum, then wrap each entry's toXml fragment in Key1,
 * Key2 and so on by list position. parseXml rewrites those numbered tags to a plain Key, then a
 * SAX handler turns each Key element into a KeyMappingEntry in document order. The handler keeps
 * its parse state in instance fields, so a new one is made for each parse.
 */
package com.android.wiimu.model.cling_callback.playqueue.keymappingqueue;

import com.android.wiimu.model.cling_callback.playqueue.xml.PlayQueueXmlCodec;
import com.zentalia.log.ZentaliaLog;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class KeyMappingQueue {
    public static final String LIST_NAME = "KeyMappingQueue";
    /**
     * Written into MaxNumber as it stands; the build methods never compare it with the list size.
     */
    public static final int MAX_NUMBER = 20;

    private KeyMappingQueue() {}

    /**
     * Same as buildXml with no entries: only the header and an empty KeyList body.
     */
    public static String emptyXml() {
        return buildXml(null);
    }

    /**
     * 构造动作设置按键映射队列时的xml对应字符串（带ActionFlag）
     */
    public static String buildActionXml(List<KeyMappingEntry> list) {
        // Differs from buildXml only by the ActionFlag element set to 1.
        String outXml = "<?xml version=\"1.0\"?>" + "<KeyList> ";
        outXml += "<ListName>" + PlayQueueXmlCodec.encode(LIST_NAME) + "</ListName>";
        outXml += "<ActionFlag>1</ActionFlag>";
        outXml += "<MaxNumber>" + MAX_NUMBER + "</MaxNumber> ";
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                KeyMappingEntry entry = list.get(i);
                // Keys are numbered from 1 by position, so a three-entry list gives Key1, Key2 and
                // Key3. An entry with a blank name still gets its numbered element, just with no
                // content.
                outXml += "<Key" + (i+1) + ">" + entry.toXml() + "</Key" + (i+1) + ">";
            }
        }
        outXml += "</KeyList>";
        return outXml;
    }

    /**
     * 全量构造xml
     */
    public static String buildXml(List<KeyMappingEntry> list) {
        String outXml = "<?xml version=\"1.0\"?>" + "<KeyList> ";
        outXml += "<ListName>" + PlayQueueXmlCodec.encode(LIST_NAME) + "</ListName>";
        outXml += "<MaxNumber>" + MAX_NUMBER + "</MaxNumber> ";
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                KeyMappingEntry entry = list.get(i);
                outXml += "<Key" + (i+1) + ">" + entry.toXml() + "</Key" + (i+1) + ">";
            }
        }
        outXml += "</KeyList>";
        return outXml;
    }

    /**
     * Static and synchronized, so concurrent calls run one at a time; parser and SAX errors
     * propagate to the caller.
     */
    public static synchronized List<KeyMappingEntry> parseXml(String xml) throws Exception  {
        // The pattern covers one or two digits, so Key1 through Key99 become Key before parsing,
        // which is the only name the handler recognises.
        xml = xml.replaceAll("<Key\\d{1,2}>", "<Key>").replaceAll("</Key\\d{1,2}>", "</Key>");
        ZentaliaLog.i("UPNP-SEARCH", "keymapping xmlContext: "+xml);
        return parseWithSax(xml);
    }

    private static List<KeyMappingEntry> parseWithSax(String xml) throws ParserConfigurationException, SAXException, IOException {
        SAXParserFactory factory = SAXParserFactory.newInstance();
        SAXParser parser = factory.newSAXParser();

        KeyMappingHandler handler = new KeyMappingHandler();
        InputStream is = new ByteArrayInputStream(xml.getBytes());
        parser.parse(is, handler);
        return handler.getItems();
    }

    public static class KeyMappingHandler extends DefaultHandler {
        List<KeyMappingEntry> items = new ArrayList();
        /**
         * Non-null only between a Key start and its end; field end tags seen outside a Key are
         * ignored because of this check.
         */
        KeyMappingEntry current;
        StringBuffer nameText = new StringBuffer();
        StringBuffer urlText = new StringBuffer();
        StringBuffer picUrlText = new StringBuffer();
        StringBuffer metadataText = new StringBuffer();
        StringBuffer sourceText = new StringBuffer();
        /**
         * Set on each start tag and not cleared on end, so text after a closing tag still goes to
         * the last opened field's buffer until that field starts again.
         */
        String currentTag = null;

        public KeyMappingHandler() {
        }

        public List<KeyMappingEntry> getItems() {
            return this.items;
        }

        @Override
        public void characters(char[] ch, int start, int length) throws SAXException {
            super.characters(ch, start, length);

            if (currentTag == null) {
                return;
            }

            // Character data for one element may arrive in several calls, so it is appended rather
            // than assigned.
            String value = new String(ch, start, length);
            if (currentTag.equals("Key")) {
                // Key节点只是容器，不取文本
            } else if (currentTag.equals("Name")) {
                nameText.append(value);
            } else if (currentTag.equals("Url")) {
                urlText.append(value);
            } else if (currentTag.equals("Metadata")) {
                metadataText.append(value);
            } else if (currentTag.equals("PicUrl")) {
                picUrlText.append(value);
            } else if (currentTag.equals("Source")) {
                sourceText.append(value);
            }
        }

        @Override
        public void endDocument() throws SAXException {
            super.endDocument();
        }

        @Override
        public void endElement(String uri, String localName, String qName) throws SAXException {
            super.endElement(uri, localName, qName);

            if (qName == null || current == null) {
                return;
            }

            if (qName.equals("Key")) {
                // Marking entries that carried a Url makes toXml write Url and Metadata back out
                // when the entry is rebuilt.
                if (current.url != null && current.url.length() > 0) {
                    current.withUrl = true;
                }
                items.add(current);
                current = null;
            } else if (qName.equals("Name")) {
                // Only Name and Url are decoded here; Metadata, PicUrl and Source keep the text as
                // the parser delivered it.
                current.name = PlayQueueXmlCodec.decode(nameText.toString());
            } else if (qName.equals("Url")) {
                current.url = PlayQueueXmlCodec.decode(urlText.toString());
            } else if (qName.equals("Metadata")) {
                current.metadata = metadataText.toString();
            } else if (qName.equals("PicUrl")) {
                current.picUrl = picUrlText.toString();
            } else if (qName.equals("Source")) {
                current.source = sourceText.toString();
            }
        }

        @Override
        public void startDocument() throws SAXException {
            super.startDocument();
        }

        @Override
        public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
            super.startElement(uri, localName, qName, attributes);

            //获取标签名称
            currentTag = qName;
            if (null == qName) {
                return;
            }

            if (qName.equals("Key")) {
                // A new entry for each Key starts with empty fields, so elements missing from that
                // Key stay empty strings.
                current = new KeyMappingEntry();
            } else if (qName.equals("Name")) {
                // Each field buffer is replaced on its start tag, so text from the previous Key
                // does not carry over.
                nameText = new StringBuffer();
            } else if (qName.equals("Url")) {
                urlText = new StringBuffer();
            } else if (qName.equals("Metadata")) {
                metadataText = new StringBuffer();
            } else if (qName.equals("PicUrl")) {
                picUrlText = new StringBuffer();
            } else if (qName.equals("Source")) {
                sourceText = new StringBuffer();
            }
        }
    }
}
