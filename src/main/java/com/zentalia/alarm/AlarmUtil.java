/*
 * Parses device alarm XML into LPAlarmList objects and escapes text for XML. parse cuts a list
 * string at its ItemN tags and hands each usable piece to covert2AlarmInfo, which runs a fresh SAX
 * parser with a fresh AlarmContextHandlerImpl per piece. The handler gathers character data into
 * one buffer and, at each end tag, copies the trimmed text into the matching LPAlarmList field
 * before clearing the buffer. A piece that fails to parse is dropped, and an exception in parse
 * itself returns whatever was collected so far.
 */
package com.zentalia.alarm;

import com.zentalia.lpmdpkit.bean.LPAlarmList;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class AlarmUtil {

    /**
     * Builds a new factory, parser and handler on each call, so no parse state leaks between
     * items. Any exception, including malformed XML or a null text, returns null instead of a
     * partial object.
     */
    public static LPAlarmList covert2AlarmInfo(String text)
    {
        try {
            SAXParserFactory factory = SAXParserFactory.newInstance();
            SAXParser parser = factory.newSAXParser();
            AlarmContextHandlerImpl handler = new AlarmContextHandlerImpl();

            parser.parse(new InputSource(new StringReader(text)), handler);
            LPAlarmList alm = handler.getAlarmInfo();

            return alm;

        } catch (Exception e) {

            return null;
        }

    }

    /**
     * Each instance fills one LPAlarmList, created in the constructor and filled field by field as
     * matching elements close.
     */
    public static final class AlarmContextHandlerImpl extends
            DefaultHandler {

        private StringBuffer buf;
        private LPAlarmList alarmInfo = null;

        public AlarmContextHandlerImpl() {
            alarmInfo = new LPAlarmList();
        }

        public void startDocument() throws SAXException {
            // The buffer is created here because SAX calls startDocument before any characters
            // callback.
            buf = new StringBuffer();
        }

        public void endDocument() throws SAXException {

        }

        // External entities are never loaded; they resolve to empty input.
        @Override
        public InputSource resolveEntity(String publicId, String systemId) {
            return new InputSource(new StringReader(""));
        }

        public void characters(char[] ch, int start, int length)
                throws SAXException {

            // SAX may deliver one text node in several chunks, so chunks are appended rather than
            // assigned.
            buf.append(ch, start, length);
        }

        public void endElement(String namespaceURI, String localName,
                               String qName) throws SAXException {

            // Matching uses qName, and the buffer holds everything since the previous end tag, so
            // whitespace between tags is included and removed only by trim. For example, <Time>
            // 07:30 </Time> sets the time to "07:30".
            if (qName.equals("Time")) {
                alarmInfo.setTime(buf.toString().trim());
            } else if (qName.equals("Trigger")) {
                // Only Once, EveryWeek and EveryDay call setTrigger. Any other value leaves the
                // trigger untouched.
                if (buf.toString().trim().equals("Once")) {
                    alarmInfo.setTrigger("Once");
                } else if (buf.toString().trim().equals("EveryWeek")) {
                    alarmInfo.setTrigger("EveryWeek");
                } else if (buf.toString().trim().equals("EveryDay")) {
                    alarmInfo.setTrigger("EveryDay");
                }
            } else if (qName.equals("Enable")) {
                String enableStr = buf.toString().trim().toString();

                // Only the exact text "1" enables the alarm. An empty value, "true" or anything
                // else disables it.
                if (enableStr.equals("1"))
                    alarmInfo.setEnable(true);
                else
                    alarmInfo.setEnable(false);

            } else if (qName.equals("DaysSpecial")) {
                String strVal = buf.toString().trim();
                alarmInfo.setRepeat(strVal);
            } else if (qName.equals("Context")) {
                String strVal = buf.toString().trim();
                alarmInfo.setContext(strVal);
            } else if (qName.equals("Volume")) {
                String strVal = buf.toString().trim();
                alarmInfo.setVolume(strVal);
            } else if (qName.equals("Method")) {
                String strVal = buf.toString().trim().toString();
                // Only PlayQueue and PlayKeyMap call setType. Other methods leave the type
                // untouched.
                if (strVal.equals("PlayQueue")) {
                    alarmInfo.setType("PlayQueue");
                } else if (strVal.equals("PlayKeyMap")) {
                    alarmInfo.setType("PlayKeyMap");
                }

            } else if (qName.equals("Name")) {
                String strVal = buf.toString().trim();
                alarmInfo.setAlarmName(strVal);
            }


            // The buffer is cleared after every end tag, including unknown ones, so each value
            // holds only the text since the last element closed.
            buf.delete(0, buf.length());
        }

        public LPAlarmList getAlarmInfo() {
            return alarmInfo;
        }
    }

    /**
     * A null inStr throws NullPointerException from replace. For example, a<b & 'c' becomes a&lt;b
     * &amp; &apos;c&apos;.
     */
    public static String encode(String inStr)
    {
        String outStr = null;

        // The ampersand must be replaced first. Doing it later would escape the entities just
        // made, so "<" would end up as "&amp;lt;".
        outStr = inStr.replace("&","&amp;");
        outStr = outStr.replace("<","&lt;");
        outStr = outStr.replace(">","&gt;");
        outStr = outStr.replace("'","&apos;");
        outStr = outStr.replace("\"","&quot;");

        return outStr;
    }

    public static List<LPAlarmList> parse(String inStr)
    {
        List<LPAlarmList> list = new ArrayList<LPAlarmList>();

        try {
            // Example: <R><Item1>X</Item1><Item2>Y</Item2></R> becomes
            // <R><SPLITE_ITEM>X<SPLITE_ITEM><SPLITE_ITEM>Y<SPLITE_ITEM></R> and then splits into
            // <R>, X, an empty string, Y and </R>.
            String temp = inStr.replaceAll("<(/?)Item\\d+>", "<SPLITE_ITEM>");
            // The -1 limit keeps trailing empty pieces, so the last slot is always the text after
            // the final tag. With no Item tags there is a single piece, and it is nulled.
            String[] items = temp.split("<SPLITE_ITEM>", -1);

            items[0] = null;
            items[items.length-1] = null;

            for(String item : items)
            {
                // The length test skips the empty pieces between a closing tag and the next
                // opening tag, as well as very short fragments.
                if(null != item && item.length() > 10) {
                    LPAlarmList info = covert2AlarmInfo(item);
                    if(null != info)
                        list.add(info);
                }
            }
        }  catch (Exception e) {

        }
        return list;
    }

}
