/*
 * Holds static, process-wide timeout values and builds a default JSON header list. A setter call
 * changes what every later getter caller reads.
 */
package com.zentalia.network;

import java.util.ArrayList;
import java.util.List;

public class OkHttpDataUtil {
  private static int ConnectTimeOut = 15;
  private static int ReadTimeOut = 30;
  private static int WriteTimeOut = 10;

  public static int getConnectTimeOut() {
    return ConnectTimeOut;
  }

  public static List<HttpRequestUtils.Param> getHeaders() {
    // A new list is built on each call, so a caller may add headers without affecting later calls.
    final List<HttpRequestUtils.Param> headers = new ArrayList<>();
    headers.add(new HttpRequestUtils.Param("Content-Type", "application/json"));
    return headers;
  }

  public static int getReadTimeOut() {
    return ReadTimeOut;
  }

  public static int getWriteTimeOut() {
    return WriteTimeOut;
  }

  /**
   * Stores the value as given, with no range check.
   */
  public static void setConnectTimeOut(int ConnectTimeOut) {
    OkHttpDataUtil.ConnectTimeOut = ConnectTimeOut;
  }

  public static void setReadTimeOut(int ReadTimeOut) {
    OkHttpDataUtil.ReadTimeOut = ReadTimeOut;
  }

  public static void setWriteTimeOut(int WriteTimeOut) {
    OkHttpDataUtil.WriteTimeOut = WriteTimeOut;
  }
}
