/*
 * Models one alarm and writes it out as an <AlarmInfo> XML element. The time is held as UTC
 * wall-clock text in the DATE_FORMAT pattern: the constructor stamps the current UTC time, and the
 * display getters turn that text into the default zone through convertDateFormat. toXml writes
 * every field, escaping name and context, and may rewrite the trigger; AlarmParser reads the same
 * element shape back. Fields keep their defaults (Once, Stop, volume 50, enabled, all-zero days)
 * until set.
 */
package com.android.wiimu.model.cling_callback.renderingcontrol.alarm;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class AlarmInfo implements Serializable {
    private String name = "";
    /**
     * Starts as the current UTC text from the constructor; setTime stores any string without
     * checking it against DATE_FORMAT.
     */
    private String time = "";
    private AlarmInfo.TriggerType trigger = AlarmInfo.TriggerType.Once;
    private String daysSpecial = AlarmConstants.DEFAULT_DAYS;
    private AlarmInfo.MethodType method = AlarmInfo.MethodType.Stop;
    private String context = "";
    private String volume = DEFAULT_VOLUME;
    public static final String DEFAULT_VOLUME = "50";
    private AlarmInfo.EnableState enable = AlarmInfo.EnableState.Enable;
    /**
     * Pattern used by every formatter here; each call builds its own SimpleDateFormat, so no
     * formatter instance is shared between threads.
     */
    public static final String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";

    public void setContext(String context) {
        this.context = context;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getDaysSpecial() {
        return this.daysSpecial;
    }

    public AlarmInfo.EnableState getEnable() {
        return this.enable;
    }

    /**
     * Returns the current local wall-clock time, unlike currentTimeStamp, which returns the
     * current UTC text.
     */
    public static String currentTimeString() {
        // 获取系统当前时间
        long timeOnMs = System.currentTimeMillis();
        // 转换为指定格式
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
                DATE_FORMAT);
        String systemDateTime = simpleDateFormat
                .format(new Date(timeOnMs));
        return systemDateTime;
    }

    /**
     * Parses the text as UTC and prints it in the default zone with the same pattern, so it is a
     * UTC-to-local conversion; e.g. 10:00:00 UTC becomes 18:00:00 on a device at UTC+8. Text that
     * does not parse comes back unchanged.
     */
    public static String reformatDate(String dateString) {
        return convertDateFormat(dateString, AlarmInfo.DATE_FORMAT, AlarmInfo.DATE_FORMAT);
    }

    /**
     * Stores the decimal text, e.g. 35 becomes "35"; no range is enforced.
     */
    public void setVolume(int vol) {
        volume = String.valueOf(vol);
    }

    public void setDaysSpecial(String daysSpecial) {
        this.daysSpecial = daysSpecial;
    }

    public String getContext() {
        return this.context;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }

    /**
     * Adds timeVal milliseconds to the shifted UTC instant before formatting, giving UTC text for
     * a moment relative to now; e.g. 60000 yields the UTC time one minute ahead, and a negative
     * value gives a past time.
     */
    public static String formatTimeOffset(long timeVal) {
        long timeOnMs = AlarmInfo.currentUtcMillis() + timeVal;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
                DATE_FORMAT);
        return simpleDateFormat.format(new Date(timeOnMs));
    }

    public void setEnable(AlarmInfo.EnableState enable) {
        this.enable = enable;
    }

    /**
     * Moves the current instant back by the zone and DST offsets so that a default-zone formatter
     * prints UTC digits; e.g. at UTC+8 a local 18:00 formats as 10:00. The number is therefore not
     * the real epoch time and suits only default-zone formatting.
     */
    public static long currentUtcMillis() {
        Calendar cal = Calendar.getInstance();
        // 2、取得时间偏移量：
        final int zoneOffset = cal.get(Calendar.ZONE_OFFSET);
        // 3、取得夏令时差：
        final int dstOffset = cal.get(Calendar.DST_OFFSET);
        // 4、从本地时间里扣除这些差量，即可以取得UTC时间：
        cal.add(Calendar.MILLISECOND, -(zoneOffset + dstOffset));
        // UTC时间的毫秒数:
        return cal.getTimeInMillis();
    }

    public void setMethod(AlarmInfo.MethodType method) {
        this.method = method;
    }


    public void setTrigger(AlarmInfo.TriggerType trigger) {
        this.trigger = trigger;
    }


    /**
     * Gives every new alarm a parseable time; copy() later overwrites it with the source alarm's
     * time.
     */
    public AlarmInfo() {
        this.time = currentTimeStamp();
    }

    /**
     * Writes the given fields straight into time, with no zone conversion.
     */
    private void updateTime(int year, int month, int day, int hourOfDay, int minute, int second) {
        this.time = buildDateString(year, month, day, hourOfDay, minute, second);
    }

    /**
     * Pads each field after the year to two digits when it is 9 or less; e.g. month 3, day 7, hour
     * 14, minute 5, second 0 gives "-03-07 14:05:00" after the year. Values are not range-checked.
     */
    private static String buildDateString(int year, int month, int day, int hourOfDay, int minute, int second) {
        StringBuilder builder = new StringBuilder();
        builder.append(year);
        builder.append("-");
        if (month > 9) {
            builder.append(month);
        } else {
            builder.append("0").append(month);
        }
        builder.append("-");
        if (day > 9) {
            builder.append(day);
        } else {
            builder.append("0").append(day);
        }
        builder.append(" ");
        if (hourOfDay > 9) {
            builder.append(hourOfDay);
        } else {
            builder.append("0").append(hourOfDay);
        }
        builder.append(":");
        if (minute > 9) {
            builder.append(minute);
        } else {
            builder.append("0").append(minute);
        }
        builder.append(":");
        if (second > 9) {
            builder.append(second);
        } else {
            builder.append("0").append(second);
        }
        return builder.toString();
    }

    /**
     * Formats the shifted instant from currentUtcMillis in the default zone, which yields the
     * current UTC wall-clock text.
     */
    public static String currentTimeStamp() {
        long timeOnMs = AlarmInfo.currentUtcMillis();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
                DATE_FORMAT);
        return simpleDateFormat.format(new Date(timeOnMs));
    }

    /**
     * Both display getters return the same local-time conversion of time; text that fails to parse
     * is returned as stored.
     */
    public String getFormattedTime() {
        return reformatDate(this.time);
    }

    public String getDisplayTime() {
        return reformatDate(this.time);
    }

    public AlarmInfo.MethodType getMethod() {
        return this.method;
    }

    public String getName() {
        return this.name;
    }

    public AlarmInfo.TriggerType getTrigger() {
        return this.trigger;
    }

    public String getTime() {
        return this.time;
    }

    public String getVolume() {
        return this.volume;
    }

    /**
     * Returns the same XML as toXml, so logging an alarm prints its whole element.
     */
    public String toString() {
        return toXml(this);
    }

    private static String formatMillis(long millis) {
        SimpleDateFormat format = new SimpleDateFormat(DATE_FORMAT);
        String formated = format.format(new Date(millis));
        return formated;
    }

    /**
     * Name and context are XML-escaped before insertion, so '<' or '&' in them keeps the XML
     * well formed.
     */
    public static String toXml(AlarmInfo alarmInfo) {
        // Children are written in a fixed order: Name, Time, Trigger, DaysSpecial, Method,
        // Context, Volume, Enable; Time, DaysSpecial and Volume go in unescaped.
        StringBuffer buffer = new StringBuffer();
        buffer.append("<AlarmInfo>");
        // A null name passes through escapeXml as null, and string concatenation then writes the
        // text "null".
        buffer.append("<Name>" + escapeXml(alarmInfo.name) + "</Name>");
        buffer.append("<Time>" + alarmInfo.time + "</Time>");
        // String.valueOf on the enum gives its name, which equals getValue for EveryDay, so the
        // check below compares like with like.
        String trigger = alarmInfo.getTrigger().getValue();
        String daysSpecial = alarmInfo.daysSpecial;
        // An "every day" alarm with any day switched off is sent as weekly
        if (trigger.equals(String.valueOf(AlarmInfo.TriggerType.EveryDay))
                && daysSpecial != null
                && daysSpecial.indexOf("0") != -1) {
            // e.g. EveryDay with days "1:1:1:1:1:0:0" is sent as EveryWeek, while a pattern with
            // no 0 keeps EveryDay.
            trigger = String.valueOf(AlarmInfo.TriggerType.EveryWeek);
        }

        buffer.append("<Trigger>" + trigger + "</Trigger>");
        buffer.append("<DaysSpecial>" + daysSpecial + "</DaysSpecial>");

        buffer.append("<Method>" + alarmInfo.getMethod().getValue() + "</Method>");
        buffer.append("<Context>" + escapeXml(alarmInfo.context) + "</Context>");

        buffer.append("<Volume>" + alarmInfo.volume + "</Volume>");
        buffer.append("<Enable>" + alarmInfo.getEnable().getValue() + "</Enable>");
        buffer.append("</AlarmInfo>");
        return buffer.toString();
    }

    /**
     * The ampersand is replaced first; replacing it later would turn the "&" of "&lt;" into
     * "&amp;lt;".
     */
    private static String escapeXml(String value) {
        if (value == null) {
            return null;
        }
        return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /**
     * Reads oldDateStr in UTC and writes it in the default zone; on a parse failure it prints the
     * stack trace and returns the input string unchanged.
     */
    public static String convertDateFormat(String oldDateStr, String oldDateFormatStr, String newDateFormatStr) {
        SimpleDateFormat sdf = new SimpleDateFormat(oldDateFormatStr);
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date date = null;
        try {
            date = sdf.parse(oldDateStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // 如果当前时间不满足旧的时间格式，返回原字符串
        if (date == null) {
            return oldDateStr;
        }
        SimpleDateFormat newSdf = new SimpleDateFormat(newDateFormatStr);
        newSdf.setTimeZone(TimeZone.getDefault());
        String newDate = newSdf.format(date.getTime());
        return newDate;
    }

    /**
     * Duplicates every field through the setters, replacing the constructor's timestamp with this
     * alarm's time; all fields are Strings or enums, so the two objects share no mutable state.
     */
    public AlarmInfo copy() {
        AlarmInfo info = new AlarmInfo();
        info.setContext(this.getContext());
        info.setDaysSpecial(this.getDaysSpecial());
        info.setEnable(this.getEnable());
        info.setMethod(this.getMethod());
        info.setName(this.getName());
        info.setTrigger(this.getTrigger());
        info.setTime(this.getTime());
        info.setVolume(this.getVolume());
        return info;
    }

    /**
     * Each value's text is what toXml writes in <Method>; AlarmParser maps every value back except
     * PlayKeyMap.
     */
    public enum MethodType {
        RunScript("RunScript"), PlayUrl("PlayUrl"), PlayQueue("PlayQueue"), PlayKeyMap("PlayKeyMap"), Stop("Stop");

        private String value;

        private MethodType(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Written as "1" or "0"; the parser treats only "1" as enabled.
     */
    public enum EnableState {
        Enable("1"), Disable("0");
        private String value;

        private EnableState(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * The parser restores Once and turns any other trigger text into EveryDay; toXml then sends
     * EveryWeek again whenever the days pattern holds a 0.
     */
    public enum TriggerType {
        Once("Once"), EveryDay("EveryDay"), EveryWeek("EveryWeek"), EveryMonth("EveryMonth");
        private String value;

        private TriggerType(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

}
