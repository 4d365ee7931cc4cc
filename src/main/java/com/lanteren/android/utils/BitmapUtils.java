/*
 * Turns a Base64 image string into a Bitmap by stripping a PNG data-URI header, decoding the
 * Base64 text to bytes and decoding those bytes as an image. Any exception is logged and produces
 * null.
 */
package com.lanteren.android.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.util.Log;

public class BitmapUtils {
  public static Bitmap decodeBase64(String image) {
    Bitmap bitmap = null;

    try {
      byte[] bitmapData = Base64.decode(normalize(image), Base64.DEFAULT);
      // BitmapFactory returns null instead of throwing when the bytes are not a decodable image,
      // so a null result can come from either path.
      bitmap = BitmapFactory.decodeByteArray(bitmapData, 0, bitmapData.length);
    } catch (Exception e) {
      Log.e("BitmapUtils", "Error decoding base64", e);
    }

    return bitmap;
  }

  private static String normalize(String source) {
    // Only this exact PNG prefix is recognised; a null source throws here, and the caller's catch
    // turns that into a null bitmap.
    if( source.startsWith("data:image/png;base64,") ) {
      return source.replaceAll("data:image/png;base64,", "");
    }

    return source;
  }
}
