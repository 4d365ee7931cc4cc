/*
 * Reads a PlayQueue XML document into a MapHolder of ListInfoItem records, one for each List
 * element, holding queue details but no tracks. parseQueue renames List1, List2 and so on to
 * ListRoot. A SAX handler then creates the holder at PlayQueue and a new item at each ListRoot,
 * fills the item from child text, and stores it when ListRoot ends, keyed by its name. Any failure
 * while parsing makes parseQueue return null.
 */
package com.android.wiimu.model.cling_callback.playqueue.xml;

import app.playlist.ListInfoItem;
import app.playlist.MapHolder;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * 解析queue的类
 * List1、List2… 节点统一替换为 ListRoot 后再解析
 */
public class PlayQueueXmlParser {

    /**
     * 解析PlayQueue xml 返回 MapHolder，以列表名为key保存 ListInfoItem，ListInfoItem里面没有所包含的音乐，只有队列相关信息
     */
    public static synchronized MapHolder parseQueue(String xml) {
        // Numbered list tags with any number of digits become ListRoot, so the handler has to
        // match only one name.
        xml = xml.replaceAll("<List[0-9]+>", "<ListRoot>").replaceAll("</List[0-9]+>", "</ListRoot>");
        try {
            InputStream is = new ByteArrayInputStream(xml.getBytes("utf-8"));
            SAXParserFactory factory = SAXParserFactory.newInstance();
            SAXParser parser = factory.newSAXParser();

            PlayQueueHandler handler = new PlayQueueHandler();
            parser.parse(is, handler);
            is.close();
            return handler.getQueue();
        } catch (Exception e) {
            // Any exception, including a non-numeric value in a numeric field, is printed and
            // turned into a null result.
            e.printStackTrace();
            return null;
        }
    }

    public static class PlayQueueHandler extends DefaultHandler {
        String currentTag = null;
        MapHolder queue = null;
        int playListIndex = -1; // -1 表示还没进入CurrentPlayList，0 表示刚进入CurrentPlayList，下一个Name属于队列本身
        ListInfoItem currentList = null;
        /**
         * Cleared on every start tag and grown by each characters call, so a value split across
         * calls is rebuilt whole. Each call reparses all the text gathered so far.
         */
        StringBuilder text = new StringBuilder();

        final String ROOT_TAG = "ListRoot";
        final String ROOT_OPEN_TAG = "<"+ROOT_TAG+">";
        final String ROOT_CLOSE_TAG = "</"+ROOT_TAG+">";

        public PlayQueueHandler() {
        }

        public MapHolder getQueue() {
            return queue;
        }

        @Override
        public void characters(char[] ch, int start, int length) throws SAXException {
            if (currentTag == null) {
                return;
            }

            text.append(ch, start, length);
            String value = text.toString().trim();

            if (currentTag.equals("PlayQueue")) {
                // 在startElement中创建
            } else if (currentTag.equals("TotalQueue")) {
                // 只校验数值，不保存
                Integer.parseInt(value);
            } else if (currentTag.equals("CurrentPlayList")) {
                // Only character data directly inside CurrentPlayList, such as whitespace before
                // its first child, sets this flag. It marks the next Name as naming the current
                // queue rather than a list.
                playListIndex = 0;
            } else if (currentTag.equals("Name")) {
                if (playListIndex == 0) {
                    // CurrentPlayList下的第一个Name不保存
                    playListIndex++;
                } else if (currentList != null){
                    currentList.name = value;
                }
            } else if (currentTag.equals(ROOT_TAG)) {
                // 在startElement中创建
            } else if (currentTag.equals("ListInfo")) {
                // do nothing
            } else if (currentTag.equals("Source")) {
                currentList.source = value;
            } else if (currentTag.equals("SearchUrl")) {
                currentList.searchUrl = value;
            } else if (currentTag.equals("Quality")) {
                currentList.quality = Integer.parseInt(value);
            } else if (currentTag.equals("UpdateTime")) {
                currentList.updateTime = Long.parseLong(value);
            } else if (currentTag.equals("LastPlayIndex")) {
                currentList.lastPlayIndex = Integer.parseInt(value);
            } else if (currentTag.equals("TrackNumber")) {
                currentList.trackNumber = Integer.parseInt(value);
            }
        }

        @Override
        public void endElement(String uri, String localName, String qName) throws SAXException {
            super.endElement(uri, localName, qName);
            currentTag = qName;

            if (currentTag.equals(ROOT_TAG)) {
                // The item is keyed by the Name text collected while inside this ListRoot.
                queue.entries.put(currentList.name, currentList);
            }
            // Clearing the tag makes characters ignore text between elements, such as indentation
            // after a closing tag.
            currentTag = null;
        }

        @Override
        public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
            currentTag = qName;
            text.setLength(0);
            if (qName.equals("PlayQueue")) {
                queue = new MapHolder();
            } else if (qName.equals(ROOT_TAG)) {
                currentList = new ListInfoItem();
            }
        }
    }

}
