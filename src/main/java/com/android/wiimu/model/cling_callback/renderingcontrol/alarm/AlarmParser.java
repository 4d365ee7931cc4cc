/*
 * Turns alarm XML back into AlarmInfo objects. parse runs a SAX parser over one <AlarmInfo>
 * element with a fresh AlarmSaxHandler, which fills a default AlarmInfo field by field as each
 * element closes; any failure yields null. parseList cuts a multi-item response at its numbered
 * Item tags, parses each piece, and keeps only the pieces that parsed and are not the clock-queue
 * alarm.
 */
package com.android.wiimu.model.cling_callback.renderingcontrol.alarm;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class AlarmParser {

    /**
     * A new factory, parser and handler are made for each call; any exception, including a
     * non-numeric <Volume>, is caught and becomes null.
     */
    public static AlarmInfo parse(String alarmString) {
        try {
            SAXParserFactory saxParserFactory = SAXParserFactory.newInstance();
            SAXParser saxParser = saxParserFactory.newSAXParser();
            AlarmSaxHandler alarmSaxHandler = new AlarmSaxHandler();
            StringReader stringReader = new StringReader(alarmString);
            InputSource inputSource = new InputSource(stringReader);
            saxParser.parse(inputSource, alarmSaxHandler);
            return alarmSaxHandler.getAlarm();
        } catch (Exception e) {
            return null;
        }
    }
    public static List<AlarmInfo> parseList(String listString) {
        List<AlarmInfo> list = new ArrayList<AlarmInfo>();
        try {
            // Turns every <ItemN> and </ItemN> into one marker so a single split separates the
            // items; e.g. "<List><Item1>A</Item1><Item2>B</Item2></List>" splits into "<List>",
            // "A", "", "B", "</List>".
            listString = listString.replaceAll("<(/?)Item\\d+>", "<SPLITE_ITEM>");
            String[] array = listString.split("<SPLITE_ITEM>", -1);

            // The first and last pieces are the text outside all items, so they are blanked; input
            // with no Item tags gives a single piece and so an empty list.
            array[0] = null;
            array[array.length - 1] = null;
            AlarmInfo info = null;
            for (String s : array) {
                // Pieces of 10 characters or fewer, such as the empty text between </Item1> and
                // <Item2>, are skipped before parsing.
                if (s != null && s.length() > 10) {
                    info = parse(s);
                    // Alarms named with the same text as CLOCK_QUEUE_NAME are left out of the
                    // result.
                    if (info != null&&!info.getName().equals("定时关闭_queue_clock")) {
                        list.add(info);
                    }
                }
            }
        } catch (Exception e) {

        }
        // Any failure, a null input among them, stops the loop and returns whatever was collected
        // so far.
        return list;
    }

    /**
     * Collects element text in textBuffer and applies it to alarm when each element closes;
     * startDocument creates the buffer before any characters callback arrives.
     */
    public static final class AlarmSaxHandler extends DefaultHandler {
        private AlarmInfo alarm = new AlarmInfo();
        private StringBuffer textBuffer;
        private String lastText;

        public AlarmInfo getAlarm() {
            return alarm;
        }

        // External entities are never loaded
        public InputSource resolveEntity(String publicId, String systemId) {
            return new InputSource(new StringReader(""));
        }

        public void characters(char[] ch, int start, int length) throws SAXException {
            textBuffer.append(ch, start, length);
        }

        public void endDocument() throws SAXException {
        }

        /**
         * The buffer is cleared after every element, unknown ones included, so each known tag sees
         * only the text since the previous close; entities such as &amp; arrive already decoded.
         */
        public void endElement(String uri, String localName, String qName) throws SAXException {
            lastText = textBuffer.toString();
            if (qName.equals("Time")) {
                alarm.setTime(textBuffer.toString().trim());
            } else if (qName.equals("Trigger")) {
                if (textBuffer.toString().trim().equals("Once")) {
                    alarm.setTrigger(AlarmInfo.TriggerType.Once);
                } else {
                    alarm.setTrigger(AlarmInfo.TriggerType.EveryDay);
                }
            } else if (qName.equals("Enable")) {
                if (textBuffer.toString().trim().toString().equals("1")) {
                    alarm.setEnable(AlarmInfo.EnableState.Enable);
                } else {
                    alarm.setEnable(AlarmInfo.EnableState.Disable);
                }
            } else if (qName.equals("DaysSpecial")) {
                String daysSpecial = textBuffer.toString().trim();
                alarm.setDaysSpecial(daysSpecial);
            } else if (qName.equals("Context")) {
                String context = textBuffer.toString().trim();
                alarm.setContext(context);
            } else if (qName.equals("Volume")) {
                String volume = textBuffer.toString().trim();
                // Parsed as a double and truncated, e.g. "37.9" becomes 37; text that is not a
                // number throws, and parse then returns null.
                alarm.setVolume((int) Double.parseDouble(volume));
            } else if (qName.equals("Method")) {
                // Unrecognized methods, PlayKeyMap among them, leave the current method in place,
                // which is Stop for a fresh alarm.
                String method = textBuffer.toString().trim();
                if (method.equals("PlayUrl")) {
                    alarm.setMethod(AlarmInfo.MethodType.PlayUrl);
                } else if (method.equals("RunScript")) {
                    alarm.setMethod(AlarmInfo.MethodType.RunScript);
                } else if (method.equals("PlayQueue")) {
                    alarm.setMethod(AlarmInfo.MethodType.PlayQueue);
                } else if (method.equals("Stop")) {
                    alarm.setMethod(AlarmInfo.MethodType.Stop);
                }
            } else if (qName.equals("Name")) {
                String name = textBuffer.toString().trim();
                alarm.setName(name);
            }
            textBuffer.delete(0, textBuffer.length());
        }

        public void startDocument() throws SAXException {
            textBuffer = new StringBuffer();
        }
    }
}
