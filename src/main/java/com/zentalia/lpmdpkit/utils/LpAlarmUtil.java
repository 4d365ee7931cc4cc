/*
 * Converts alarm records between the device's XML text and LPAlarmList objects. parse() cuts a
 * response into per-item fragments and feeds each one to covert2AlarmInfo(), which runs a SAX
 * parser with AlarmContextHandlerImpl to fill one LPAlarmList from leaf element text.
 * getAlarmXml() goes the other way and writes one AlarmInfo element, escaping the free-text fields
 * through encode(). Parse failures are caught and printed rather than thrown, so callers get null
 * or a shorter list.
 */
package com.zentalia.lpmdpkit.utils;

import android.text.TextUtils;

import com.zentalia.lpmdpkit.bean.LPAlarmList;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.helpers.DefaultHandler;

public class LpAlarmUtil {
    private static final String TAG = "LpAlarmUtil";

    /**
     * 将String转成LPAlarmList对象
     */
    public static LPAlarmList covert2AlarmInfo(String data) {
        // Each call builds a fresh parser and handler, so every fragment gets its own LPAlarmList.
        // Any exception, including one from null data or malformed XML, is printed and becomes a
        // null result.
        try {
            SAXParserFactory parserFactory = SAXParserFactory.newInstance(); // 获得解析器工厂
            SAXParser parser = parserFactory.newSAXParser(); // 获得解码器
            AlarmContextHandlerImpl handler = new AlarmContextHandlerImpl();
            parser.parse(new InputSource(new StringReader(data)), handler);
            LPAlarmList mAlarmClock = handler.getAlarmClockList();
            return mAlarmClock;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String encode(String context) {
        // Null or empty input is returned unchanged; a null returned here and then appended to the
        // StringBuilder becomes the text "null".
        if (TextUtils.isEmpty(context)) return context;
        // Ampersand must be escaped first; doing it later would turn "&lt;" into "&amp;lt;".
        return context.replace("&", "&amp;")
                .replace("<", "&lt;")
                .replace(">", "&gt;")
                .replace("'", "&apos;")
                .replace("\"", "&quot;");
    }

    public static String getAlarmXml(LPAlarmList mAlarm) {
        if (mAlarm == null) {
            return "";
        }
        StringBuilder data = new StringBuilder();
        data.append("<AlarmInfo>");
        data.append("<Name>");data.append(encode(mAlarm.getAlarmName()));data.append("</Name>");
        // Time, Trigger, DaysSpecial, Method and Volume skip encode(), unlike Name and Context, so
        // they go out exactly as held.
        data.append("<Time>");data.append(mAlarm.getTime());data.append("</Time>");
        data.append("<Trigger>");
        String repeat = mAlarm.getRepeat();
        // This changes the caller's object as well as the output: with trigger "EveryDay" and
        // repeat "1111100", the '0' makes both the XML and mAlarm say "EveryWeek".
        if ("EveryDay".equals(mAlarm.getTrigger()) && repeat != null && repeat.contains("0")) {
            mAlarm.setTrigger("EveryWeek");
        }
        data.append(mAlarm.getTrigger());data.append("</Trigger>");
        data.append("<DaysSpecial>");data.append(repeat);data.append("</DaysSpecial>");
        data.append("<Method>");data.append(mAlarm.getType());data.append("</Method>");
        data.append("<Context>");data.append(encode(mAlarm.getContext()));data.append("</Context>");
        data.append("<Volume>");data.append(mAlarm.getVolume());data.append("</Volume>");
        data.append("<Enable>");data.append(mAlarm.isEnable()?1:0);data.append("</Enable>");
        data.append("</AlarmInfo>");
        return data.toString();
    }

    /**
     * 解析设备返回的闹钟数据
     */
    public static List<LPAlarmList> parse(String data) {
        List<LPAlarmList> mAlarmList = new ArrayList<>();
        try {
            // Every opening or closing ItemN tag becomes the same marker, and the -1 limit keeps
            // empty pieces. For "<List><Item1>A</Item1><Item2>B</Item2></List>" the split gives
            // ["<List>", "A", "", "B", "</List>"], and the text before the first marker and after
            // the last one is nulled out.
            data = data.replaceAll("<(/?)Item\\d+>", "<SPLITE_ITEM>");
            String[] params = data.split("<SPLITE_ITEM>", -1);
            params[0] = null;
            params[params.length - 1] = null;

            for (String param : params) {
                // Null slots and short pieces, such as the empty one between adjacent item tags,
                // are skipped. Fragments that fail to parse come back null and are dropped.
                if (param == null || param.length() <= 10) {
                    continue;
                }
                LPAlarmList mAlarm = covert2AlarmInfo(param);
                if (mAlarm != null) {
                    mAlarmList.add(mAlarm);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mAlarmList;
    }

    public static final class AlarmContextHandlerImpl extends DefaultHandler {
        /**
         * Holds the text seen since the previous end tag. endElement reads it and then clears it,
         * so after trimming each leaf element sees only its own content.
         */
        private StringBuffer buf;
        private LPAlarmList mLpAlarmList = new LPAlarmList();

        @Override
        public void startDocument() {
            buf = new StringBuffer();
        }

        public void characters(char ch[], int start, int length) {
            buf.append(ch, start, length);
        }

        // 不解析外部实体
        @Override
        public InputSource resolveEntity(String publicId, String systemId) {
            // External entities resolve to empty input, so a DOCTYPE reference adds no content and
            // the parser fetches nothing from outside.
            return new InputSource(new StringReader(""));
        }

        @Override
        public void endDocument() {
        }

        @Override
        public void endElement(String uri, String localName, String qName) {
            if (qName.equals("Time")) {
                mLpAlarmList.setTime(buf.toString().trim());
            } else if (qName.equals("Trigger")) {
                // Only these three values are copied. Any other text leaves the trigger at
                // whatever LPAlarmList already held.
                if (buf.toString().trim().equals("Once")) {
                    mLpAlarmList.setTrigger("Once");
                } else if (buf.toString().trim().equals("EveryWeek")) {
                    mLpAlarmList.setTrigger("EveryWeek");
                } else if (buf.toString().trim().equals("EveryDay")) {
                    mLpAlarmList.setTrigger("EveryDay");
                }
            } else if (qName.equals("Enable")) {
                String isEnable = buf.toString().trim();

                // Only "1" enables the alarm; "0", empty or any other text disables it.
                if (isEnable.toString().equals("1")) {
                    mLpAlarmList.setEnable(true);
                } else {
                    mLpAlarmList.setEnable(false);
                }
            } else if (qName.equals("DaysSpecial")) {
                String weeks = buf.toString().trim();
                mLpAlarmList.setRepeat(weeks);
            } else if (qName.equals("Context")) {
                String context = buf.toString().trim();
                mLpAlarmList.setContext(context);
            } else if (qName.equals("Volume")) {
                String context = buf.toString().trim();
                mLpAlarmList.setVolume(context);
            } else if (qName.equals("Method")) {
                String context = buf.toString().trim().toString();
                if (context.equals("PlayQueue")) {
                    mLpAlarmList.setType("PlayQueue");
                } else if (context.equals("PlayKeyMap")) {
                    mLpAlarmList.setType("PlayKeyMap");
                }
            } else if (qName.equals("Name")) {
                String name = buf.toString().trim();
                mLpAlarmList.setAlarmName(name);
            }
            // The buffer is cleared after every end tag, including unhandled ones such as
            // AlarmInfo, so leftover text never carries into the next field.
            buf.delete(0, buf.length());
        }


        public LPAlarmList getAlarmClockList() {
            return mLpAlarmList;
        }
    }
}
