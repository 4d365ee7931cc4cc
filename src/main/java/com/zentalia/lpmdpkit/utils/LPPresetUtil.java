/*
 * Converts between preset key lists and XML. getKeyMapping stores the given list at its own index
 * and then writes a KeyList document with entries Key0 to Key21, using getKeyXml for each entry's
 * name, source and picture URL. parse reads XML in the other direction: after
 * LPXmlUtil.convertFromQueueContext, it runs DefaultHandlerKeyItem, which collects one
 * LPPlayMusicList per Key element. For each Metadata element, parsePlayItem runs a fresh
 * MediaDataHandler over the decoded text to build one LPPlayItem. Both parsers have external
 * entity features turned off first, and a parse failure gives null rather than an exception.
 */
package com.zentalia.lpmdpkit.utils;

import android.text.TextUtils;

import com.zentalia.lpmdpkit.bean.LPPlayHeader;
import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

public class LPPresetUtil {

    /**
     * Public entry point; it passes needXmlFlag as true, so its result never contains an
     * ActionFlag element.
     */
    public static String getKeyMapping(List<LPPlayMusicList> _preset, LPPlayMusicList mediaList) {
        return getKeyMapping(_preset, mediaList, true);
    }

    /**
     * A null preset list returns an empty string before anything changes. Otherwise the caller's
     * list is modified in place, so mediaList's index must lie inside it. The output holds 22
     * entries: a blank LPPlayMusicList as Key0, then the first 21 presets, padded with blanks when
     * there are fewer.
     */
    private static String getKeyMapping(List<LPPlayMusicList> _preset, LPPlayMusicList mediaList, boolean needXmlFlag) {
        List<LPPlayMusicList> keyItems = new ArrayList<>();
        if (_preset == null) {
            return "";
        }
        // 把最新的数据替换到_preset中
        _preset.set(mediaList.getIndex(), mediaList);

        // Slot 0 is a blank placeholder, so the preset at index n is written as Key(n+1).
        keyItems.add(new LPPlayMusicList());
        if (_preset.size() >= 21) {
            keyItems.addAll(_preset.subList(0, 21));
        } else {
            keyItems.addAll(_preset);
            // Starting at size + 1 adds 21 - size blanks, so the total is always 22. For example,
            // 5 presets give 1 + 5 + 16 = 22, and 21 or more presets give 1 + 21.
            for (int i = _preset.size() + 1; i < 22; i++) {
                keyItems.add(new LPPlayMusicList());
            }
        }
        StringBuilder sb = new StringBuilder();
        // MaxNumber is fixed at 21, the number of preset slots after Key0.
        sb.append("<?xml version=\"1.0\"?>").append("<KeyList><ListName>KeyMappingQueue</ListName><MaxNumber>21</MaxNumber>");
        // ActionFlag is written only when needXmlFlag is false.
        if (!needXmlFlag)
            sb.append("<ActionFlag>1</ActionFlag>");
        // The element name carries the position, e.g. <Key3>...</Key3>. An entry that getKeyXml
        // renders as an empty string still produces an empty Key element.
        for (int i = 0; i < keyItems.size(); i++) {
            sb.append("<Key").append(i).append(">")
                    .append(getKeyXml(keyItems.get(i)))
                    .append("</Key").append(i).append(">");
        }
        sb.append("</KeyList>");
        return sb.toString();
    }

    /**
     * Returns an empty string for a null key, a null header, or a header with an empty title whose
     * source is not SPOTIFY; a SPOTIFY entry is written even without a title. The title and
     * picture URL go through LPXmlUtil.Encode, while the source is written as read. Source and
     * PicUrl are left out when they are empty.
     */
    private static String getKeyXml(LPPlayMusicList keyItem) {
        if (keyItem == null) {
            return "";
        }
        List<LPPlayItem> playItems = keyItem.getList();
        LPPlayHeader playHeader = keyItem.getHeader();

        StringBuilder sb = new StringBuilder("");
        if (playHeader == null || (TextUtils.isEmpty(playHeader.getHeadTitle()) && !TextUtils.equals(playHeader.getMediaSource(), "SPOTIFY"))) {
            return sb.toString();
        }
        sb.append("<Name>").append(LPXmlUtil.Encode(LPXmlUtil.getCommonStr(playHeader.getHeadTitle()))).append("</Name>");
        if (!TextUtils.isEmpty(playHeader.getMediaSource())) {
            sb.append("<Source>").append(playHeader.getMediaSource()).append("</Source>");
        }
        if (!TextUtils.isEmpty(playHeader.getImageUrl())) {
            sb.append("<PicUrl>").append(LPXmlUtil.Encode(playHeader.getImageUrl())).append("</PicUrl>");
        }
        return sb.toString();
    }

    // Turns off external entity resolution where the parser supports it.
    private static void disableExternalEntities(SAXParser parser) {
        // Each feature is set in its own call, so a parser that rejects the first feature still
        // has the second one tried.
        setFeatureQuietly(parser, "http://xml.org/sax/features/external-general-entities");
        setFeatureQuietly(parser, "http://xml.org/sax/features/external-parameter-entities");
    }

    /**
     * SAXException is the parent of the not-recognized and not-supported exceptions, so a parser
     * without the feature is left as it was.
     */
    private static void setFeatureQuietly(SAXParser parser, String feature) {
        try {
            XMLReader reader = parser.getXMLReader();
            reader.setFeature(feature, false);
        } catch (SAXException ignored) {
            // feature not supported by this parser
        }
    }

    /**
     * Returns the keys in document order, or null when the parser can't be created or the text
     * fails to parse or read. A document without any element named exactly Key gives an empty
     * list.
     */
    public static List<LPPlayMusicList> parse(String keyItemQueue) {
        List<LPPlayMusicList> musicLists;
        try {
            // The converted string is turned into bytes with the platform default charset.
            keyItemQueue = LPXmlUtil.convertFromQueueContext(keyItemQueue);
            SAXParserFactory factory = SAXParserFactory.newInstance();
            SAXParser parser = factory.newSAXParser();
            // Must run before parse so the settings apply to this document.
            disableExternalEntities(parser);
            DefaultHandlerKeyItem keyItem = new DefaultHandlerKeyItem();
            parser.parse(new ByteArrayInputStream(keyItemQueue.getBytes()), keyItem);

            musicLists = keyItem.getKeyItems();
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
            musicLists = null;
        } catch (SAXException e) {
            e.printStackTrace();
            musicLists = null;
        } catch (IOException e) {
            e.printStackTrace();
            musicLists = null;
        }
        return musicLists;
    }

    /**
     * Returns null on failure, and that null is then added to the play item list by the caller. It
     * also returns null if the metadata has none of the recognised field elements.
     */
    private static LPPlayItem parsePlayItem(String mediaData) {
        LPPlayItem playItem;
        // The Metadata text is run through LPXmlUtil.Decode to get a parsable document. A new
        // handler for each call keeps one track's fields from leaking into the next.
        mediaData = LPXmlUtil.Decode(mediaData);
        try {
            SAXParserFactory factory = SAXParserFactory.newInstance();
            SAXParser saxParser = factory.newSAXParser();
            disableExternalEntities(saxParser);
            MediaDataHandler handler = new MediaDataHandler();
            saxParser.parse(new ByteArrayInputStream(mediaData.getBytes()), handler);
            playItem = handler.getPlayItem();
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
            playItem = null;
        } catch (SAXException e) {
            e.printStackTrace();
            playItem = null;
        } catch (IOException e) {
            e.printStackTrace();
            playItem = null;
        }
        return playItem;
    }

    /**
     * State carries across callbacks. startElement records the element name in qName and resets
     * that element's buffer, and characters appends text to it, since a parser may split one text
     * node over several calls. endElement then copies the buffer into the current key's header or
     * track list. One instance gathers one document.
     */
    public static class DefaultHandlerKeyItem extends DefaultHandler {
        List<LPPlayMusicList> keyItems = new ArrayList<>();
        /**
         * The key being filled. It is null outside a Key element, which makes endElement ignore
         * fields found outside any key.
         */
        LPPlayMusicList keyItem;
        /**
         * A new list is started at each Key element, so each key holds only the tracks of its own
         * Metadata.
         */
        List<LPPlayItem> playItems = new ArrayList<>();
        LPPlayHeader playHeader;
        StringBuffer sbName = new StringBuffer();
        StringBuffer sbUrl = new StringBuffer();
        StringBuffer sbPicUrl = new StringBuffer();
        StringBuffer sbMeta = new StringBuffer();
        StringBuffer sbSource = new StringBuffer();
        /**
         * Name of the most recently started element. It is not cleared in endElement, so text
         * between a closing tag and the next opening tag goes into the last element's buffer. That
         * buffer was already read at its end and is reset at its next start, so stored values are
         * unaffected.
         */
        String qName = null;

        @Override
        public void startDocument() throws SAXException {
            super.startDocument();
        }

        @Override
        public void endDocument() throws SAXException {
            super.endDocument();
        }

        @Override
        public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
            super.startElement(uri, localName, qName, attributes);
            this.qName = qName;
            if (qName == null) {
                return;
            }
            // A new Key gets a fresh header and track list, so nothing from the previous key
            // carries over.
            if ((qName).equals("Key")) {
                keyItem = new LPPlayMusicList();
                playHeader = new LPPlayHeader();
                playItems = new ArrayList<>();
            } else if ((qName).equals("Name")) {
                sbName = new StringBuffer();
            } else if ((qName).equals("Url")) {
                sbUrl = new StringBuffer();
            } else if ((qName).equals("Metadata")) {
                sbMeta = new StringBuffer();
            } else if ((qName).equals("PicUrl")) {
                sbPicUrl = new StringBuffer();
            } else if ((qName).equals("Source")) {
                sbSource = new StringBuffer();
            }
        }

        @Override
        public void characters(char[] ch, int start, int length) throws SAXException {
            super.characters(ch, start, length);
            if (qName == null)
                return;
            String data = new String(ch, start, length);
            if (qName.equals("Key")) {
                return;
            }
            if (qName.equals("Name")) {
                sbName.append(data);
            } else if (qName.equals("Url")) {
                sbUrl.append(data);
            } else if (qName.equals("Metadata")) {
                sbMeta.append(data);
            } else if (qName.equals("PicUrl")) {
                sbPicUrl.append(data);
            } else if (qName.equals("Source")) {
                sbSource.append(data);
            }
        }

        @Override
        public void endElement(String uri, String localName, String qName) throws SAXException {
            super.endElement(uri, localName, qName);
            // Closing tags outside a key, such as the root's, are ignored.
            if (qName == null || keyItem == null) {
                return;
            }
            if (qName.equals("Key")) {
                // The header is attached only when the key closes, after all its fields are set.
                // The key is then added and the current state cleared, so a later field outside
                // any key is dropped.
                keyItem.setHeader(playHeader);
                keyItems.add(keyItem);
                keyItem = null;
                playHeader = null;
            } else if (qName.equals("Name")) {
                // Name, Url and PicUrl are decoded with LPXmlUtil.Decode; Source is stored as
                // read.
                playHeader.setHeadTitle(LPXmlUtil.Decode(sbName.toString()));
            } else if (qName.equals("Url")) {
                playHeader.setSearchUrl(LPXmlUtil.Decode(sbUrl.toString()));
            } else if (qName.equals("Metadata")) {
                // Each Metadata element adds one entry, which is null when parsePlayItem fails or
                // finds no fields. setList receives the same list each time, so a key without
                // Metadata never gets setList called here.
                playItems.add(parsePlayItem(sbMeta.toString()));
                keyItem.setList(playItems);
            } else if (qName.equals("PicUrl")) {
                playHeader.setImageUrl(LPXmlUtil.Decode(sbPicUrl.toString()));
            } else if (qName.equals("Source")) {
                playHeader.setMediaSource(sbSource.toString());
            }
        }

        public List<LPPlayMusicList> getKeyItems() {
            return keyItems;
        }
    }

    /**
     * Parses one track's metadata document into an LPPlayItem. Element names are matched with
     * their prefixes, so a title under a prefix other than dc is not recognised.
     */
    public static class MediaDataHandler extends DefaultHandler {
        LPPlayItem playItem;
        StringBuffer sbRes = new StringBuffer();
        StringBuffer sbTitle = new StringBuffer();
        StringBuffer sbArtist = new StringBuffer();
        StringBuffer sbAlbum = new StringBuffer();
        StringBuffer sbAlbumArtURI = new StringBuffer();
        String qName = null;

        @Override
        public void startDocument() throws SAXException {
            super.startDocument();
        }

        @Override
        public void endDocument() throws SAXException {
            super.endDocument();
        }

        @Override
        public void startElement(String uri, String localName, String qName,
                                 Attributes attributes) throws SAXException {
            super.startElement(uri, localName, qName, attributes);
            this.qName = qName;
            if (qName == null) return;
            // The play item is created at the first recognised field element, so res, title,
            // artist and album elements may appear in any order.
            if (playItem == null && (qName.equals("res") || qName.equals("dc:title") || qName.equals("upnp:artist")
                    || qName.equals("upnp:album") || qName.equals("upnp:albumArtURI"))) {
                playItem = new LPPlayItem();
            }
            if ((qName).equals("res")) {
                sbRes = new StringBuffer();
            } else if (qName.equals("dc:title")) {
                sbTitle = new StringBuffer();
            } else if (qName.equals("upnp:artist")) {
                sbArtist = new StringBuffer();
            } else if (qName.equals("upnp:album")) {
                sbAlbum = new StringBuffer();
            } else if (qName.equals("upnp:albumArtURI")) {
                sbAlbumArtURI = new StringBuffer();
            }
        }

        @Override
        public void characters(char[] ch, int start, int length) throws SAXException {
            super.characters(ch, start, length);
            if (qName == null) return;
            String data = new String(ch, start, length);
            if (qName.equals("res")) {
                sbRes.append(data);
            } else if (qName.equals("dc:title")) {
                sbTitle.append(data);
            } else if (qName.equals("upnp:artist")) {
                sbArtist.append(data);
            } else if (qName.equals("upnp:album")) {
                sbAlbum.append(data);
            } else if (qName.equals("upnp:albumArtURI")) {
                sbAlbumArtURI.append(data);
            }

        }

        @Override
        public void endElement(String uri, String localName, String qName)
                throws SAXException {
            super.endElement(uri, localName, qName);
            if (qName == null) return;
            // playItem is non-null here for each recognised element because its start tag created
            // it. A repeated element overwrites the earlier value. Only res is decoded; the other
            // fields are stored as read.
            if (qName.equals("res")) {
                playItem.setTrackUrl(LPXmlUtil.Decode(sbRes.toString()));
            } else if (qName.equals("dc:title")) {
                playItem.setTrackName(sbTitle.toString());
            } else if (qName.equals("upnp:artist")) {
                playItem.setTrackArtist(sbArtist.toString());
            } else if (qName.equals("upnp:album")) {
                playItem.setAlbumName(sbAlbum.toString());
            } else if (qName.equals("upnp:albumArtURI")) {
                playItem.setTrackImage(sbAlbumArtURI.toString());
            }
        }

        public LPPlayItem getPlayItem() {
            return playItem;
        }
    }
}
