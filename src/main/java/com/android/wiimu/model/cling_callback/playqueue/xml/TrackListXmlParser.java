/*
 * Reads a PlayList XML document into a ListHolder whose items are the AlbumInfo records of its
 * tracks. parseTracks renames Track1, Track2 and so on to TrackRoot. A SAX handler then creates
 * the holder at PlayList and its item list at Tracks. For each TrackRoot the URL and Metadata
 * texts are gathered, and the Metadata is decoded and parsed into an AlbumInfo with the URL as its
 * play URI. The record is added when the track closes, and list-level fields go into a
 * ListInfoItem created when ListName closes.
 */
package com.android.wiimu.model.cling_callback.playqueue.xml;

import app.playlist.ListHolder;
import app.playlist.ListInfoItem;
import app.album.AlbumInfo;

import com.android.wiimu.model.cling_callback.playqueue.AlbumInfoXmlParse;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.ArrayList;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * 简化版解析
 * 需要处理和按键映射解析一样的编号节点（Track1、Track2…）
 * 也只解析有用的信息
 */
public class TrackListXmlParser {

    public static ListHolder parseTracks(String xml) {
        // Any number of digits matches, so the handler needs only the single TrackRoot name.
        xml = xml.replaceAll("<Track[0-9]+>", "<TrackRoot>")
                .replaceAll("</Track[0-9]+>", "</TrackRoot>");

        try {
            InputStream is = new ByteArrayInputStream(xml.getBytes("UTF-8"));
            SAXParserFactory factory = SAXParserFactory.newInstance();
            SAXParser parser = factory.newSAXParser();

            TrackListHandler handler = new TrackListHandler();
            parser.parse(is, handler);
            is.close();
            return handler.getPlayList();
        } catch (Exception e) {
            // Any exception escaping the handler is printed and gives a null result.
            e.printStackTrace();
            return null;
        }
    }

    public static class TrackListHandler extends DefaultHandler {
        final String trackRootTag = "TrackRoot";
        final String trackRootOpen = "<" + trackRootTag + ">";
        final String trackRootClose = "</" + trackRootTag + ">";

        ListHolder playList = null;
        ListInfoItem info = null;
        AlbumInfo album = null;

        StringBuffer metadataText = null;
        StringBuffer urlText = null;
        StringBuffer listNameText = null;

        String currentTag = null;

        public ListHolder getPlayList() {
            return playList;
        }

        @Override
        public void characters(char[] ch, int start, int length) throws SAXException {
            if (currentTag == null) {
                return;
            }

            // Each chunk is trimmed and blank chunks are dropped, so indentation between elements
            // never reaches the buffers or the number fields.
            String value = new String(ch, start, length).trim();
            if (value.length() == 0) {
                return;
            }

            if (currentTag.equals("ListName")) {
                listNameText.append(value);
            } else if (currentTag.equals("ListInfo")) {
                // do not care
            } else if (currentTag.equals("SourceName")) {
                // These info fields need ListName to have closed already, since that is where info
                // is created.
                info.source = value;
            } else if (currentTag.equals("SearchUrl")) {
                info.searchUrl = value;
            } else if (currentTag.equals("TrackNumber")) {
                try {
                    // A value that does not parse falls back to 0 instead of failing the document;
                    // the same holds for the other numeric fields.
                    info.trackNumber = Integer.parseInt(value);
                } catch (Exception e) {
                    info.trackNumber = 0;
                }
            } else if (currentTag.equals("Quality")) {
                try {
                    info.quality = Integer.parseInt(value);
                } catch (Exception e) {
                    info.quality = 0;
                }
            } else if (currentTag.equals("UpdateTime")) {
                try {
                    info.updateTime = Long.parseLong(value);
                } catch (Exception e) {
                    info.updateTime = 0;
                }
            } else if (currentTag.equals("LastPlayIndex")) {
                try {
                    info.lastPlayIndex = Integer.parseInt(value);
                } catch (Exception e) {
                    info.lastPlayIndex = 0;
                }
            } else if (currentTag.equals("URL")) {
                urlText.append(value);
            } else if (currentTag.equals("Metadata")) {
                metadataText.append(value);
            }
        }

        @Override
        public void endDocument() throws SAXException {
            super.endDocument();
        }

        @Override
        public void endElement(String uri, String localName, String qName) throws SAXException {
            super.endElement(uri, localName, qName);
            if (currentTag == null) {
                return;
            }

            if (qName.equals("ListName")) {
                info = new ListInfoItem();
                info.name = listNameText.toString();
            }
            if (qName.equals("ListInfo")) {
                // ListInfo 不需要额外处理
            } else if (qName.equals("Metadata")) {
                try {
                    // URL must come before Metadata inside a track, because urlText is read at
                    // this point. If parsing throws, album stays null and the track is left out.
                    album = AlbumInfoXmlParse.parse(PlayQueueXmlCodec.decode(metadataText.toString()));
                    album.playUri = urlText.toString();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (qName.equals(trackRootTag)) {
                if (album != null) {
                    // Only tracks whose metadata parsed are added, in document order. album is
                    // then reset, so a failed next track cannot reuse this record.
                    playList.items.add(album);
                }
                album = null;
            }
        }

        @Override
        public void startDocument() throws SAXException {
            super.startDocument();
        }

        @Override
        public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
            super.startElement(uri, localName, qName, attributes);

            currentTag = qName;
            if (qName.equals("PlayList")) {
                // The list name buffer lasts for the whole PlayList, while the track buffers are
                // replaced at each TrackRoot so one track's text does not leak into the next.
                playList = new ListHolder();
                listNameText = new StringBuffer();
            } else if (qName.equals("Tracks")) {
                // Tracks must open after PlayList, since the item list is created on the holder
                // made there.
                playList.items = new ArrayList();
            } else if (qName.equals(trackRootTag)) {
                urlText = new StringBuffer();
                metadataText = new StringBuffer();
            }
       }
    }
}
