/*
 * Keeps a process-wide scan start time in a static field and builds a small JSON string holding a
 * single timestamp.
 */
package com.lp.ble.statistic;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 蓝牙数据统计
 */
public class BleStatistic {

    public static long scanStartTime;

    public static void setScanStartTime(long time) {
        scanStartTime = time;
    }

    /**
     * Returns "" instead of throwing if JSONObject.put fails. Otherwise a value of 1000 yields
     * {"timestamp":1000}.
     */
    public static String toTimestampJson(long timestamp) {
        JSONObject jsonObject = new JSONObject();
        String jsonString = "";
        try {
            jsonObject.put("timestamp", timestamp);
            jsonString = jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonString;
    }
}
