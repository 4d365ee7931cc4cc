/*
 * Constants shared by the alarm code; AlarmInfo takes its default day pattern from DEFAULT_DAYS,
 * and AlarmParser filters out alarms named with the CLOCK_QUEUE_NAME text.
 */
package com.android.wiimu.model.cling_callback.renderingcontrol.alarm;

public class AlarmConstants {
    public static final String QUEUE_NAME = "TotalAlarmQueue";//闹钟
    public static final String CLOCK_QUEUE_NAME = "定时关闭_queue_clock";
    public static final int ALARM_QUEUE_SIZE = 4;

    public static final String ALARM_PREFIX = "alarm_";

    /**
     * Seven colon-separated zeros; because it contains a 0, toXml sends an EveryDay alarm with
     * this pattern as EveryWeek.
     */
    public static final String DEFAULT_DAYS = "0:0:0:0:0:0:0";
}
