/*
 * Loads the SDK configuration, which is stored as Base64 text that decodes to a UTF-8 JSON object,
 * and turns it into an immutable SdkConfig. load picks the first available source in a fixed
 * order: a config.json in the app's external files folder, then a caller-given asset or file path,
 * then the packaged asset perfectlib/config.json. Every source goes through loadWithRetry, which
 * opens a fresh stream through a Callable for each of up to three attempts. The volatile config
 * field starts as an empty SdkConfig whose loaded flag is false.
 */
package com.renvivel.perfectlib.ymk;

import android.text.TextUtils;
import android.util.Base64;

import com.renvivel.common.PfCommons;
import com.renvivel.common.utility.Log;
import com.renvivel.perfectlib.photo.template.DataLoader;
import com.google.common.base.MoreObjects;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class SdkConfigLoader {

  /**
   * Starts as an empty SdkConfig with every field null and loaded false; volatile makes a
   * reference assigned on one thread visible to readers on other threads.
   */
  public static volatile SdkConfig config = new SdkConfig();

  /**
   * Reads the whole stream in 2048-char chunks, then decodes the Base64 text and parses the bytes
   * as UTF-8 JSON; closing the reader also closes the stream. Malformed Base64 makes Base64.decode
   * throw IllegalArgumentException, and text that is not a JSON object throws JSONException.
   */
  public static SdkConfig parse(InputStream is) throws IOException, JSONException {
    final String base64;
    try (Reader reader = new InputStreamReader(is)) {
      StringBuilder builder = new StringBuilder();
      char[] buffer = new char[2048];
      int len_;
      while ((len_ = reader.read(buffer)) != -1) {
        builder.append(buffer, 0, len_);
      }
      base64 = builder.toString();
    }
    final JSONObject jo = new JSONObject(
        new String(Base64.decode(base64, Base64.NO_WRAP), StandardCharsets.UTF_8)
    );
    return new SdkConfig(jo);
  }

  /**
   * The callable must return an InputStream. Every Throwable from opening, casting or parsing is
   * caught and logged, and the next attempt gets a new stream. After the third failure an
   * IOException is thrown that carries errMsg and the last failure as its cause.
   */
  public static SdkConfig loadWithRetry(String errMsg, Callable callable) throws IOException {

    Throwable throwable = null;
    int invocationCount = 0;
    int remainingCount = 3;

    while (remainingCount > 0) {
      try (final InputStream is = (InputStream) callable.call()) {
        return parse(is);
      } catch (Throwable t) {
        throwable = t;
      }

      Log.w("SdkConfig", "Parse configuration file failed.", throwable);

      // Waits 500 ms only between attempts, so three failures cost two waits. If the thread is
      // interrupted, the interrupt flag is restored and the loop goes on; a later sleep then
      // throws at once, so the remaining waits are skipped.
      if (remainingCount > 1) {
        try {
          TimeUnit.MILLISECONDS.sleep(500);
        } catch (final InterruptedException e) {
          Thread.currentThread().interrupt();
        }
      }

      // Traces as 0→1 with 2 left, 1→2 with 1 left, 2→3 with 0 left, which ends the loop after
      // exactly three attempts.
      invocationCount++;
      remainingCount = 3 - invocationCount;
    }

    throw new IOException(errMsg, throwable);
  }

  /**
   * A config.json in the external files folder wins over both arguments whenever it exists.
   */
  public static SdkConfig load(String assetOrFilePath, boolean isAsset) throws IOException {
    //*************************************************************************
    //* for test, the test file will override the packaged config.json
    //*************************************************************************
    final File possibleConfigFileName = new File(PfCommons.getApplicationContext().getExternalFilesDir(null), "config.json");
    if (possibleConfigFileName.exists()) {
      Callable callable = new androidx.work.impl.utils.a_2(possibleConfigFileName, 5);
      final SdkConfig sdkConfig = loadWithRetry("load test config.json from '" + possibleConfigFileName + "' failed", callable);
      Log.println(3, "SdkConfig", "use the test config.json from '" + possibleConfigFileName + "'");
      return sdkConfig;
    }

    // A null or empty path skips straight to the packaged asset; isAsset chooses only the
    // DataLoader mode and the error text.
    if (!TextUtils.isEmpty(assetOrFilePath)) {
      Callable callable;
      if (isAsset) {
        callable = new DataLoader(assetOrFilePath, 2);
      } else {
        callable = new DataLoader(assetOrFilePath, 3);
      }
      final SdkConfig sdkConfig;
      if (isAsset) {
        sdkConfig = loadWithRetry("load specified asset config.json from '" + assetOrFilePath + "' failed", callable);
      } else {
        sdkConfig = loadWithRetry("load specified file config.json from '" + assetOrFilePath + "' failed", callable);
      }
      Log.println(3, "SdkConfig", "use the specified file config.json from '" + assetOrFilePath + "'");
      return sdkConfig;
    }

    // Last resort: the config packaged in the app's assets.
    Callable callable = new DataLoader("perfectlib/config.json", 2);
    final SdkConfig sdkConfig = loadWithRetry("load 'perfectlib/config.json' from asset failed", callable);
    Log.println(3, "SdkConfig", "use the 'perfectlib/config.json' from asset");
    return sdkConfig;
  }

  /**
   * Immutable snapshot of one parsed config; loaded is true only for instances built from JSON.
   */
  public static final class SdkConfig {

    public final String countlyId;
    public final String countlyDomain;
    public final String apiKey;
    public final String platform;
    public final String product;
    public final String version;
    public final String versionType;
    public final List<String> domains;
    public final HairStyleLicense hairStyleLicense;
    public final boolean loaded;

    /**
     * Each string field is the toString of whatever JSON value is under its key, so the number 3
     * becomes "3". A missing key gives null, and an explicit JSON null gives the text "null".
     */
    public SdkConfig(JSONObject jo) {
      // Optional fields, allowed to be null.
      Object tmp = jo.opt("COUNTLY_ID");
      countlyId = (tmp == null ? null : tmp.toString());
      tmp = jo.opt("COUNTLY_DOMAIN");
      countlyDomain = (tmp == null ? null : tmp.toString());
      tmp = jo.opt("API_KEY");
      apiKey = (tmp == null ? null : tmp.toString());
      tmp = jo.opt("PARAMETER_PLATFORM");
      platform = (tmp == null ? null : tmp.toString());
      tmp = jo.opt("PARAMETER_PRODUCT");
      product = (tmp == null ? null : tmp.toString());
      tmp = jo.opt("PARAMETER_VERSION");
      version = (tmp == null ? null : tmp.toString());
      tmp = jo.opt("PARAMETER_VERSION_TYPE");
      versionType = (tmp == null ? null : tmp.toString());

      // A missing or non-array DOMAINS gives null rather than an empty list. Otherwise empty or
      // null entries are dropped, so ["a.com", "", 3] becomes the unmodifiable list ["a.com",
      // "3"].
      final JSONArray jsonArray = jo.optJSONArray("DOMAINS");
      if (jsonArray == null) {
        domains = null;
      } else {
        final List<String> list = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); ++i) {
          final String s = jsonArray.optString(i, null);
          if (!TextUtils.isEmpty(s)) {
            list.add(s);
          }
        }
        domains = Collections.unmodifiableList(list);
      }

      // A license exists only when END_POINT, CLIENT_ID and SECRET_KEY are all non-empty; checking
      // stops at the first missing one, which is logged, and the license is left null.
      final HairStyleLicense license;
      final JSONObject hairStyleJo = jo.optJSONObject("HAIR_STYLE_LICENSE");
      if (hairStyleJo == null) {
        Log.println(3, "SdkConfig", "no HAIR_STYLE_LICENSE in config.json");
        license = null;
      } else {
        final Object o = hairStyleJo.opt("END_POINT");
        final String endPoint = (o == null ? null : o.toString());
        if (TextUtils.isEmpty(endPoint)) {
          Log.println(3, "SdkConfig", "no END_POINT under HAIR_STYLE_LICENSE in config.json");
          license = null;
        } else {
          final Object o1 = hairStyleJo.opt("CLIENT_ID");
          final String clientId = (o1 == null ? null : o1.toString());
          if (TextUtils.isEmpty(clientId)) {
            Log.println(3, "SdkConfig", "no CLIENT_ID under HAIR_STYLE_LICENSE in config.json");
            license = null;
          } else {
            final Object o2 = hairStyleJo.opt("SECRET_KEY");
            final String secretKey = (o2 == null ? null : o2.toString());
            if (TextUtils.isEmpty(secretKey)) {
              Log.println(3, "SdkConfig", "no SECRET_KEY under HAIR_STYLE_LICENSE in config.json");
              license = null;
            } else {
              license = new HairStyleLicense(endPoint, clientId, secretKey);
            }
          }
        }
      }
      hairStyleLicense = license;
      loaded = true;
    }

    /**
     * Empty placeholder used as the initial config value.
     */
    public SdkConfig() {

      countlyId = null;
      countlyDomain = null;
      apiKey = null;

      platform = null;
      product = null;
      version = null;
      versionType = null;

      domains = null;

      hairStyleLicense = null;

      loaded = false;
    }

    /**
     * Leaves out hairStyleLicense and loaded.
     */
    @Override
    public final String toString() {

      MoreObjects.ToStringHelper toStringHelper =
          MoreObjects.toStringHelper(SdkConfig.class.getSimpleName());

      toStringHelper.add("COUNTLY_ID", countlyId);
      toStringHelper.add("COUNTLY_DOMAIN", countlyDomain);
      toStringHelper.add("API_KEY", apiKey);
      toStringHelper.add("PARAMETER_PLATFORM", platform);
      toStringHelper.add("PARAMETER_PRODUCT", product);
      toStringHelper.add("PARAMETER_VERSION", version);
      toStringHelper.add("PARAMETER_VERSION_TYPE", versionType);
      toStringHelper.add("DOMAINS", domains);

      return toStringHelper.toString();
    }

    /**
     * Holds the three values, which the JSON constructor has checked to be non-empty.
     */
    public static final class HairStyleLicense {

      public final String endPoint;
      public final String clientId;
      public final String secretKey;

      public HairStyleLicense(String endPoint, String clientId, String secretKey) {
        this.endPoint = endPoint;
        this.clientId = clientId;
        this.secretKey = secretKey;
      }
    }
  }
}
