/*
 * String helpers: one extracts a bare file name from a slash-separated path, the other cuts a
 * price string down to its whole-number digits.
 */
package com.lanteren.android.utils;

import android.util.Log;

public class StringUtils {

  public static String getFileName(String path) {
    String fileName = path;
    String[] pathArray = path.split("/");
    // split drops trailing empty strings, so "a/b/" yields "b", while "/" yields an empty array
    // and is returned unchanged; "dir/photo.tar.gz" gives "photo".
    if (pathArray.length > 0) {
      fileName = pathArray[pathArray.length - 1];
      if (fileName.contains(".")) {
        fileName = fileName.substring(0, fileName.indexOf("."));
      }
    }
    return fileName;
  }

  public static String getTealiumPrice(String price) {
      int indexComma = price.indexOf(",");
      Log.d("pricee", "return price " + price);

      // The comma is searched first, so "1.299,00" cuts at index 5 to "1.299" and then strips to
      // "1299". Without a comma, "19.99" cuts at the dot to "19".
      if (indexComma <0) {
        indexComma =  price.indexOf(".");
      }

      //Remove all but digit if price contain "." or ","
      if (indexComma > 0) {
          price = price.substring(0, indexComma);
          price = price.replaceAll("[^\\d]", "");
          Log.d("pricee", "return price " + price);
      }
      return price;
  }
}
