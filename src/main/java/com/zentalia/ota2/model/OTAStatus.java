/*
 * Value object for an OTA status report. It is created only from JSON that holds both status and
 * progress. The percent and remaining-time fields are filled in later through setters. The static
 * convert returns null when either key is missing or the text is not valid JSON, so callers must
 * check for null.
 */
package com.zentalia.ota2.model;

import org.json.JSONException;
import org.json.JSONObject;

public class OTAStatus {

  public static final int MV_UP_STATUS_UNKNOWN         =0;
  public static final int MV_UP_STATUS_DOWNLOAD_START   =1;
  public static final int MV_UP_STATUS_DOWNLOAD_FAILED     =2;
  public static final int MV_UP_STATUS_WRITE_START             =3;
  public static final int MV_UP_STATUS_WRITE_FINISH               =4;
  public static final int MV_UP_STATUS_WRITE_FAILED            =5;
  public static final int MV_UP_STATUS_COMPLETE      =6;
  public static final int MV_UP_STATUS_NOT_IN_OTA           =8;

  private  int progress;
  private int status;
  /**
   * convert never sets the phase percentages. They stay 0 until their setters are called.
   */
  private int downloadPercent =0;
  private int updatePercent = 0;
  private int rebootPercent = 0;
  /**
   * Stays -1 until setRemainTime is called or the public field is written directly.
   */
  public long remainTime  = -1;

  public OTAStatus(int status, int progress) {
    this.status = status;
    this.progress = progress;
  }

  public static OTAStatus convert(String response) {
    try {
      JSONObject jsonObject = new JSONObject(response);
      // For example, {"status":1} gives null, while {"status":1,"progress":40} gives status 1 with
      // progress 40. A non-numeric value makes getInt throw, which also gives null.
      if (jsonObject.has("status") && jsonObject.has("progress")) {
        return new OTAStatus(jsonObject.getInt("status"), jsonObject.getInt("progress"));
      } else {
        return null;
      }
    } catch (JSONException e) {
      e.printStackTrace();
      return null;
    }
  }

  public int getDownloadPercent() {
    return downloadPercent;
  }

  public int getProgress() {
    return progress;
  }

  public int getRebootPercent() {
    return rebootPercent;
  }

  public long getRemainTime() {
    return remainTime;
  }

  public int getStatus() {
    return status;
  }

  public int getUpdatePercent() {
    return updatePercent;
  }

  public void setDownloadPercent(int downloadPercent) {
    this.downloadPercent = downloadPercent;
  }

  public void setProgress(int progress) {
    this.progress = progress;
  }

  public void setRebootPercent(int rebootPercent) {
    this.rebootPercent = rebootPercent;
  }

  public void setRemainTime(long remainTime) {
    this.remainTime = remainTime;
  }

  public void setStatus(int status) {
    this.status = status;
  }

  public void setUpdatePercent(int updatePercent) {
    this.updatePercent = updatePercent;
  }

  @Override
  public String toString() {
    // remainTime is left out of the text form.
    return "OTAStatus{" +
            "status=" + status +
            ", progress=" + progress +
            ", downloadPercent=" + downloadPercent +
            ", updatePercent=" + updatePercent +
            ", rebootPercent=" + rebootPercent +
            '}';
  }
}
