/*
 * Mutable holder for an OTA progress report. It fills its public fields from a JSON string.
 * convert updates this instance in place and returns it, so a call can be chained. Keys absent
 * from the JSON leave the previous values, or the defaults of 0 and null, unchanged. LPDeviceOTA
 * makes a fresh instance for each poll and compares getStatus with these status codes.
 */
package com.zentalia.ota.model;

import org.json.JSONException;
import org.json.JSONObject;

public class OtaStatus {

  public int status;
  public int count, dcount, wcount;
  public int tsize, dsize, csize, cdsize, cwsize;
  public String name;
  public String ver;
  public  String new_ver;

  /**
   * Codes compared with status. LPDeviceOTA stops polling when it sees 6, COMPLETE.
   */
  public static final int MV_UP_STATUS_UNKNOWN         =0;
  public static final int MV_UP_STATUS_DOWNLOAD_START   =1;
  public static final int MV_UP_STATUS_DOWNLOAD_FAILED     =2;
  public static final int MV_UP_STATUS_WRITE_START             =3;
  public static final int MV_UP_STATUS_WRITE_FINISH               =4;
  public static final int MV_UP_STATUS_WRITE_FAILED            =5;
  public static final int MV_UP_STATUS_COMPLETE      =6;
  public static final int MV_UP_STATUS_REBOOT             =7;
  public static final int MV_UP_STATUS_NOT_IN_OTA           =8;

/**
 * Filled from the "progress" key. It is public like the other fields, so callers may also write it
 * directly.
 */
public  int progress;

  public int getProgress() {
    return progress;
  }

  public int getStatus() {
    return status;
  }


  /**
   * Keys are read in a fixed order, and a bad value stops the reading part-way. For example, if
   * "count" holds non-numeric text, status is already set but count and every later field keep
   * their old values.
   */
  public OtaStatus convert(String data) {
    try {
      JSONObject jsonObject = new JSONObject(data);
      if (jsonObject.has("status")) {
        status = jsonObject.getInt("status");
      }
      if (jsonObject.has("count")) {
        count = jsonObject.getInt("count");
      }
      if (jsonObject.has("dcount")) {
        dcount = jsonObject.getInt("dcount");
      }
      if (jsonObject.has("wcount")) {
        wcount = jsonObject.getInt("wcount");
      }
      if (jsonObject.has("tsize")) {
        tsize = jsonObject.getInt("tsize");
      }
      if (jsonObject.has("dsize")) {
        dsize = jsonObject.getInt("dsize");
      }
      if (jsonObject.has("csize")) {
        csize = jsonObject.getInt("csize");
      }
      if (jsonObject.has("cdsize")) {
        cdsize = jsonObject.getInt("cdsize");
      }
      if (jsonObject.has("cwsize")) {
        cwsize = jsonObject.getInt("cwsize");
      }
      if (jsonObject.has("progress")) {
        progress = jsonObject.getInt("progress");
      }
      if (jsonObject.has("name")) {
        name = jsonObject.getString("name");
      }
      if (jsonObject.has("ver")) {
        ver = jsonObject.getString("ver");
      }
      if (jsonObject.has("new_ver")) {
        new_ver = jsonObject.getString("new_ver");
      }
      return this;
    } catch (JSONException e) {
      e.printStackTrace();
      return this;
    } finally {
      return this;
    }
  }

  @Override
  public String toString() {
    // A CRLF and a comma come before each field after the first, giving one field per line.
    return "status=" + status +
            "\r\n, count=" + count +
            "\r\n, dcount=" + dcount +
            "\r\n, wcount=" + wcount +
            "\r\n, tsize=" + tsize +
            "\r\n, dsize=" + dsize +
            "\r\n, csize=" + csize +
            "\r\n, cdsize=" + cdsize +
            "\r\n, cwsize=" + cwsize +
            "\r\n, progress=" + progress +
            "\r\n, name='" + name + '\'' +
            "\r\n, ver='" + ver + '\'' +
            "\r\n, new_ver='" + new_ver + '\'' ;
  }
}
