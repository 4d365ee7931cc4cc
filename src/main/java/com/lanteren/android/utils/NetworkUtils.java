package com.lanteren.android.utils;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * Network utilities
 */
public class NetworkUtils {
  /**
   * Check there is internet connection availiable
   *
   * @return true if google.com could be resolved
   */
  public static boolean isInternetAvailable() {
    // A successful DNS lookup counts as online; this blocks, so it must not run on the main
    // thread.
    try {
      InetAddress addr = InetAddress.getByName("google.com");
      if (!addr.equals("")) {
        return true;
      }
    } catch (UnknownHostException e) {
      e.printStackTrace();
      // Any lookup failure is treated as no connection.
      return false;
    }

    return false;
  }

}
