/*
 * Reports the progress of a look download. A caller fills a Builder with a status and source, sets
 * the optional fields, then calls send, which builds an MCSDK_download_look event with version "1"
 * parameters and records it. Nothing is sent when the source is UNKNOWN, and sessionId and the
 * source name never reach the parameters.
 */
package com.renvivel.perfectlib.ymk.clflurry;

import android.text.TextUtils;

import java.util.HashMap;

public class MCSDKDownloadLookEvent extends BaseEvent {

  /**
   * Uses the one-argument constructor, so version is null and send writes "ver" into the map
   * itself.
   */
  public MCSDKDownloadLookEvent(String name) {
    super(name);
  }

  public static final class Builder {

    public final Status status;
    public final Source source;

    public String lookGuid;
    public String size;
    public long elapsedMillis;
    public long sessionId;

    public Builder(Status status, Source source) {
      this.status = status;
      this.source = source;
    }

    public final void send() {
      if (source == Source.UNKNOWN) {
        return;
      }

      {
        BaseEvent event = new MCSDKDownloadLookEvent("MCSDK_download_look");

        final HashMap h = new HashMap();
        h.put("ver", "1");
        h.put("status", Status.nameOf(status));
        if (!TextUtils.isEmpty(lookGuid)) {
          h.put("look_guid", lookGuid);
        }
        // Added even when null; setParams then drops it.
        h.put("size", size);
        // The key depends on the status: START_DOWNLOAD with 1200 ms adds diff_time_1 = "1200".
        if (elapsedMillis > 0) {
          h.put(Status.timeKeyOf(status), Long.toString(elapsedMillis));
        }

        event.setParams(h);
        event.record();
      }
    }

    public final void setSessionId(long sessionId) {
      this.sessionId = sessionId;
    }

    /**
     * Converts milliseconds to seconds with three decimals in the default locale, so 1234 becomes
     * "1.234".
     */
    public final void setSizeFromMillis(long millis) {
      this.size = String.format("%1.3f", millis/(double)1000);
    }
  }

  public enum Status {

    CLICK_DOWNLOAD("click_download", ""),
    START_DOWNLOAD("start_download", "diff_time_1"),
    COMPLETE_DOWNLOAD("complete_download", "diff_time_2"),
    LOOK_AVAILABLE("look_available", "diff_time_3"),
    FAIL_DOWNLOAD("fail_download", ""),
    ;

    private final String name;
    private final String timeKey;

    Status(String name, String timeKey) {
      this.name = name;
      this.timeKey = timeKey;
    }

    public static String nameOf(Status s) {
      return s.name;
    }

    public static String timeKeyOf(Status s) {
      return s.timeKey;
    }
  }

  public enum Source {

    UNKNOWN("unknown"),
    STORE("store"),
    CAM("cam"),
    ;

    private final String name;

    Source(String name) {
      this.name = name;
    }

    public final String getName() {
      return name;
    }
  }
}
