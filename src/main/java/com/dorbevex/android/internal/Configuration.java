/*
 * Keeps the SDK's process-wide settings in one enum instance. `init` stores the application
 * context and opens a private SharedPreferences file, and most static accessors then read or write
 * that file or the context through INSTANCE. Other values come from the manifest's application
 * metadata (domain, environment, handler and configuration class names, save flags), from a second
 * "pending" preferences file opened through SdkContext, from the display and from Build. Package
 * info, interface idiom and country code are cached lazily on the instance. Registered listeners
 * hear when the combined location-logging permission flips. Many accessors dereference `settings`
 * or `context` without a check, so `init` must run first; only some guard against a null
 * `settings`.
 */
package com.dorbevex.android.internal;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.WindowManager;

import com.norlenor.NorleNor;
import com.dorbevex.android.MessageHandler;
import com.dorbevex.android.internal.listener.FaSdkReceiver;
import com.dorbevex.android.internal.object.campaigns.InAppCampaign;
import com.dorbevex.android.internal.service.CampaignService;
import com.dorbevex.android.internal.service.RequestService;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import unnamed.DefaultMessageHandler;
import unnamed.GcmUtils;
import unnamed.Logger;
import unnamed.PushUtils;
import unnamed.PrefsUtils;
import unnamed.SdkContext;
import unnamed.TimeUtils;

/**
 * Provides access to global static configuration for the NorleNor SDK.
 */
@SuppressWarnings({"WeakerAccess"})
public enum Configuration {

  // The sole instance; its fields hold the context, preferences and caches, and the static methods
  // reach them through it, so this state is shared across the whole process.
  INSTANCE;

  private static final String TAG = SdkContext.class.getName();
  private static final String sdkPlatform = "Android";
  private static final String sdkVersion = "5.6.1";
  private static final String deviceType = Build.MANUFACTURER;
  private static final String deviceModel = Build.MODEL;
  private static final String deviceOs = Build.VERSION.RELEASE;
  private static final String IDIOM_PHONE = "phone";
  private static final String IDIOM_TABLET = "tablet";
  private static final String IDIOM_WEARABLE = "wearable";
  // `init` opens this file, and `getFollowAppKey` and `saveFollowAppKey` also open it directly
  // through the context they are given, so those two work before `init`.
  private static final String PREFS_NAME = "dorbevex_preferences";
  // Keys from here to GCM_SENDER_ENABLED are read from the manifest's metadata bundle, except
  // SETTING_CAMPAIGN_ENABLE and GCM_SENDER_ENABLED, which are stored in the SDK preferences file.
  private static final String MANIFEST_MESSAGE_HANDLER = "com.norlenor.deeplinking.handler";
  private static final String MANIFEST_GCM_SENDER_ID = "com.norlenor.gcm.senderid";
  private static final String MANIFEST_CONFIGURATION = "com.norlenor.configuration";
  private static final String SETTING_CAMPAIGN_ENABLE = "com.norlenor.campaign.enable";
  private static final String MANIFEST_DOMAIN = "com.norlenor.environment.domain";
  private static final String MANIFEST_ENVIRONMENT = "com.norlenor.environment";
  private static final String GCM_SENDER_ENABLED = "com.norlenor.gcm.gcm_enabled";
  // Held in memory only, through `setCurrentCampaign` and `getCurrentCampaign`; it is never
  // persisted and is lost when the process ends.
  private static InAppCampaign currentCampaign;
  private static final String SETTING_DEVICE_TOKEN = "device_token";
  private static final String SETTING_IN_APP_ENABLE = "com.norlenor.message.inapp.enable";
  private static final String SETTING_PUSH_ENABLE = "com.norlenor.message.push.enable";
  private static final String CUSTOMER_ID = "customer_id";
  private static final String SETTING_APP_LAUNCH_COUNT = "app_launch_count";
  private static final String SETTING_COLLECT_LOGS_AUTHORIZATION = "collect_logs_authorization";
  private static final String SETTING_COLLECT_LOCATION_LOGS_AUTHORIZATION = "collect_location_logs_authorization";
  private static final String SETTING_SENDER_ID = "sender_id";
  private static final String KEY_LOCAL_DEVICE_ID = "com.norlenor.android.device_id";
  private static final String SETTING_PUSH_AUTHORIZATION = "push_authorization";
  private static final String KEY_FAID = "com.norlenor.android.faid";
  private static final String KEY_LAST_TIME = "com.norlenor.android.lastime";
  private static final String KEY_LAST_DELAY = "com.norlenor.android.delay";
  private static final String SETTING_OPTOUT = "optout";
  private static final String SETTING_COUNTRY_CODE = "country_code";
  // In-memory pause flag, false at start. The synchronized `setPauseCampaignDisplay` writes it,
  // while `isCampaignPaused` reads it without the lock.
  private static boolean pauseCampaignDisplay;
  // `context` and `settings` stay null until `init` runs.
  private Context context;
  private Platform platform = Platform.DEFAULT;
  private SharedPreferences settings;
  // Set once by `init`; any later `init` call returns early, so the first context passed in is the
  // one that stays.
  private boolean init = false;
  // Maximum background time within a session, in seconds. It is not persisted, so every process
  // start begins at 120.
  private int sessionDuration = 120;
  private PackageInfo packageInfo = null;
  private String dorbeVexId;
  private String interfaceIdiom;
  private String countryCode;

  // Calls each listener on the caller's thread with the new combined value. The list is iterated
  // directly, so a listener that adds or removes listeners from inside its callback makes the
  // ArrayList iterator throw.
  private static void notifyCanCollectLocationLogsChanged(boolean canCollectLocationLogs) {
    for (ConfigurationChangeListener listener : INSTANCE.listeners) {
      listener.onCanCollectLocationLogsChanged(canCollectLocationLogs);
    }
  }

  // Plain ArrayList. A listener added twice is called twice, and `removeListener` removes only one
  // of its copies.
  private final List<ConfigurationChangeListener> listeners = new ArrayList<>();

  // The lock guards the lazy load. A failed load leaves the field null, so the next call tries
  // again.
  private synchronized PackageInfo getCachedPackageInfo() {
    if (packageInfo == null) {
      packageInfo = loadPackageInfo();
    }
    return packageInfo;
  }

  // Asks for flags 0, so only the basic fields such as versionCode and versionName are filled. It
  // returns null and logs when the package can't be found.
  private PackageInfo loadPackageInfo() {
    PackageInfo packageInfo = null;
    try {
      PackageManager manager = context.getPackageManager();
      packageInfo = manager.getPackageInfo(
          context.getPackageName(), 0);
    } catch (PackageManager.NameNotFoundException e) {
      Logger.log(TAG, "cannot load version name", e);
    }
    return packageInfo;
  }

  // Each save helper commits through PrefsUtils and uses `settings` without a check, so calling
  // one before `init` throws a NullPointerException.
  @SuppressLint("CommitPrefEdits")
  private void saveIntSetting(String key, int value) {
    SharedPreferences.Editor editor = settings.edit();

    editor.putInt(key, value);

    PrefsUtils.commit(editor);
  }

  @SuppressLint("CommitPrefEdits")
  private void saveLongSetting(String key, long value) {
    SharedPreferences.Editor editor = settings.edit();
    editor.putLong(key, value);
    PrefsUtils.commit(editor);
  }

  @SuppressLint("CommitPrefEdits")
  private void saveStringSetting(String key, String value) {
    SharedPreferences.Editor editor = settings.edit();
    // Null removes the key instead of storing null, so later reads get the caller's default back.
    // For example, `getDeviceId` retries the lookup next time.
    if (value == null) {
      editor.remove(key);
    } else {
      editor.putString(key, value);
    }
    PrefsUtils.commit(editor);
  }

  @SuppressLint("CommitPrefEdits")
  private void saveBooleanSetting(String key, boolean value) {
    SharedPreferences.Editor editor = settings.edit();
    editor.putBoolean(key, value);
    PrefsUtils.commit(editor);
  }

  // Estimates the physical size from pixels divided by dpi. For example, 1080x1920 px at 420 dpi
  // gives 2.57 by 4.57 inches, a diagonal of about 5.24, so the result is phone unless the device
  // is a watch. 1600x2560 at 320 dpi gives 5 by 8 inches, a diagonal of about 9.43, so the result
  // is tablet.
  private String determineInterfaceIdiom() {
    try {
      DisplayMetrics metrics = context.getResources().getDisplayMetrics();
      float widthInches = metrics.widthPixels / metrics.xdpi;
      float heightInches = metrics.heightPixels / metrics.ydpi;
      double diagonalInches = Math.sqrt(
          Math.pow(widthInches, 2) + Math.pow(heightInches, 2)
      );
      if (diagonalInches >= 6.0) {
        return IDIOM_TABLET;
      } else {
        if (isWearable()) {
          return IDIOM_WEARABLE;
        }
      }
    } catch (Exception e) {
      // Any error while reading metrics falls through to phone.
      Logger.log(TAG, "An issue occured when determining idioms", e);
    }

    return IDIOM_PHONE;
  }

  /**
   * @return A configuration based on the configuration class name present in the AndroidManifest.xml.
   * If this configuration has not been found in the AndroidManifest, a default configuration will be used.
   */
  public static NorleNor.Configuration getCustomizedConfiguration(Context context) {

    // Any failure to read the application info leaves `ai` null, and then the default
    // configuration is built.
    ApplicationInfo ai = null;
    try {
      ai = context.getPackageManager()
          .getApplicationInfo(context.getPackageName(),
              PackageManager.GET_META_DATA);
    } catch (Throwable ignore) {
    }

    NorleNor.Configuration configuration;

    if (ai != null) {
      Bundle bundle = ai.metaData;
      try {
        // Metadata that is missing makes `bundle` null, and a key that is missing makes the name
        // null. Either way `getString` or `forName` throws, and the catch below falls back to the
        // default, as it also does for a class of the wrong type.
        String configurationName = bundle.getString(MANIFEST_CONFIGURATION);
        // The named class must have a public no-argument constructor and extend
        // NorleNor.Configuration, or the default is used instead.
        Class<?> clazz = Class.forName(configurationName);
        configuration = (NorleNor.Configuration) clazz.newInstance();
      } catch (Exception e) {
        Logger.log(TAG, "No Configuration found in manifest. NorleNor SDK will use the default configuration.");
        configuration = new NorleNor.Configuration();
      }

    } else {
      configuration = new NorleNor.Configuration();
    }

    // Logs the defaults of whichever configuration was chosen, so the log shows whether the
    // manifest class took effect.
    Logger.log(TAG, "OptInAnalyticsDefault: " + configuration.getOptInAnalyticsDefault());
    Logger.log(TAG, "DataWalletEnabledDefault: " + configuration.isDataWalletEnabled());
    Logger.log(TAG, "DataWalletPathPolicyDefault: " + configuration.getDefaultPolicyFilePath());

    return configuration;
  }

  // Needs both flags. The general flag defaults to true and the location flag to false, so this
  // stays false until location collection is authorized explicitly.
  public static boolean canCollectLocationLogs() {
    return Configuration.getCollectLogsAuthorization() && Configuration.getCollectLocationLogsAuthorization();
  }

  public static boolean canCollectLogs() {
    return Configuration.getCollectLogsAuthorization();
  }

  // The fallback sender id used by `getGcmSenderId`, `saveGcmSenderId` and
  // `loadGcmSenderIdFromManifest`.
  public static String defaultGcmSenderID() {
    return "GCM_SENDER_ID_PLACEHOLDER";
  }

  // Does nothing before `init`. `isCampaignEnabled` reads this key with a default of true.
  public static void disableCampaigns() {
    if (INSTANCE.settings != null) {
      INSTANCE.saveBooleanSetting(SETTING_CAMPAIGN_ENABLE, false);
    }
  }

  // Converts dp to pixels with the default display's metrics. For example, 16 dp at density 2.0
  // gives 32 px, and 10.5 dp at 1.5 gives 15.75, which the int cast truncates to 15. With no
  // window manager it returns 0.
  public static int fromDp(double dps) {
    DisplayMetrics dm = new DisplayMetrics();
    WindowManager windowManager = (WindowManager) INSTANCE.context.getSystemService(Context.WINDOW_SERVICE);
    if (windowManager == null) {
      return 0;
    }
    windowManager.getDefaultDisplay().getMetrics(dm);
    return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) dps, dm);

  }

  public static int getAppLaunchCount() {
    SharedPreferences prefs = INSTANCE.settings;
    // Returns 0 until `incrementAppLaunchCount` first runs.
    return prefs.getInt(SETTING_APP_LAUNCH_COUNT, 0);
  }

  /**
   * @param context The context.
   * @return The application name.
   */
  public static String getApplicationName(Context context) {
    ApplicationInfo applicationInfo = context.getApplicationInfo();
    return applicationInfo.loadLabel(context.getPackageManager()).toString();
  }

  /**
   * @return The build number
   */
  public static int getBuildNumber() {
    PackageInfo packageInfo = INSTANCE.getCachedPackageInfo();
    if (packageInfo != null) {
      return packageInfo.versionCode;
    }
    // -1 means the package info could not be loaded.
    return -1;
  }

  /**
   * @return The application package name.
   */
  public static String getBundleId() {
    return INSTANCE.context.getPackageName();
  }

  /**
   * @return The application version name.
   */
  public static String getBundleVersionName() {
    PackageInfo packageInfo = INSTANCE.getCachedPackageInfo();
    if (packageInfo != null && packageInfo.versionName != null) {
      return packageInfo.versionName;
    }
    return null;
  }

  public static boolean getCollectLocationLogsAuthorization() {
    return INSTANCE.settings.getBoolean(SETTING_COLLECT_LOCATION_LOGS_AUTHORIZATION, false);
  }

  public static boolean getCollectLogsAuthorization() {
    return INSTANCE.settings.getBoolean(SETTING_COLLECT_LOGS_AUTHORIZATION, true);
  }

  public static String getCountryCode() {
    // The lazy cache reads preferences only while the field is null, so while no code is stored,
    // every call goes back to the preferences file.
    if (INSTANCE.countryCode == null) {
      INSTANCE.countryCode = INSTANCE.settings.getString(SETTING_COUNTRY_CODE, null);
    }
    return INSTANCE.countryCode;
  }

  public static InAppCampaign getCurrentCampaign() {
    return currentCampaign;
  }

  /**
   * @return 'normal' for low, medium and high densities, 'hdpi' for xhigh, xxhigh and xxxhigh
   * densities, 'retina' otherwise
   */
  public static String getDeviceDensity() {
    DisplayMetrics dm = new DisplayMetrics();
    WindowManager windowManager = (WindowManager) INSTANCE.context.getSystemService(Context.WINDOW_SERVICE);
    if (windowManager == null) {
      return "retina";
    }
    windowManager.getDefaultDisplay().getMetrics(dm);
    // Densities not listed here, such as DENSITY_TV or DENSITY_420, fall to "retina", as does
    // having no window manager.
    switch (dm.densityDpi) {
      case DisplayMetrics.DENSITY_LOW:
      case DisplayMetrics.DENSITY_MEDIUM:
      case DisplayMetrics.DENSITY_HIGH:
        return "normal";
      case DisplayMetrics.DENSITY_XHIGH:
      case DisplayMetrics.DENSITY_XXHIGH:
      case DisplayMetrics.DENSITY_XXXHIGH:
        return "hdpi";
      default:
        return "retina";
    }
  }

  /**
   * @return The width and height of the device in dp unit.
   */
  public static int[] getDeviceDimensionInDp() {
    DisplayMetrics dm = new DisplayMetrics();
    WindowManager windowManager = (WindowManager) INSTANCE.context.getSystemService(Context.WINDOW_SERVICE);
    if (windowManager == null) {
      return new int[]{0, 0};
    }
    windowManager.getDefaultDisplay().getMetrics(dm);

    // Divides pixels by the density scale and rounds. For example, 1080x1920 px at density 2.625
    // gives 411.4 and 731.4, so the result is {411, 731}, with width first.
    int height = Math.round(dm.heightPixels / dm.density);
    int width = Math.round(dm.widthPixels / dm.density);

    return new int[]{width, height};
  }

  public static String getDeviceId() {
    String deviceId = INSTANCE.settings.getString(KEY_LOCAL_DEVICE_ID, null);
    // A stored value that is blank or whitespace counts as absent. ANDROID_ID is then read and
    // cached; if it is null, `saveStringSetting` removes the key, so the next call looks it up
    // again.
    if (deviceId == null || deviceId.trim().length() == 0) {
      deviceId = Settings.Secure.getString(INSTANCE.context.getContentResolver(), Settings.Secure.ANDROID_ID);
      INSTANCE.saveStringSetting(KEY_LOCAL_DEVICE_ID, deviceId);
    }

    return deviceId;
  }

  public static String getDeviceModel() { return deviceModel; }

  /**
   * @return the current Remote Notification device registration token.
   */
  @SuppressLint("CommitPrefEdits")
  public static synchronized String getDeviceToken() {
    // Takes the same class lock as `setDeviceToken`, so a read never overlaps a write made through
    // that setter.
    return INSTANCE.settings.getString(SETTING_DEVICE_TOKEN, null);
  }

  public static String getDeviceType() {
    return deviceType;
  }

  public static String getDomain() {
    // The app context from SdkContext supplies the package manager and INSTANCE.context supplies
    // the package name, so both must be set. The manifest value wins, then the pending
    // preferences, then a fixed default.
    Context context = SdkContext.getAppContext();
    ApplicationInfo ai = null;
    try {
      ai = context.getPackageManager().getApplicationInfo(INSTANCE.context.getPackageName(), PackageManager.GET_META_DATA);
    } catch (Throwable ignore) {
    }

    String manifestDomain = null;
    if (ai != null && ai.metaData != null) {
      Bundle bundle = ai.metaData;
      // Metadata can be null when the manifest declares none; the manifest is then skipped.
      manifestDomain = bundle.getString(MANIFEST_DOMAIN);
    }
    return manifestDomain != null ? manifestDomain : context
        .getSharedPreferences("dorbevex_pending", Context.MODE_PRIVATE)
        .getString("com.dorbevex.prefs.key_domain", "backend.example");
  }

  public static String getEnvironment() {
    Context context = SdkContext.getAppContext();

    ApplicationInfo ai = null;
    try {
      ai = context.getPackageManager().getApplicationInfo(INSTANCE.context.getPackageName(), PackageManager.GET_META_DATA);
    } catch (Throwable ignore) {
    }

    String manifestEnvironment = null;
    if (ai != null && ai.metaData != null) {
      Bundle bundle = ai.metaData;
      // Same lookup order as `getDomain`, with a different key and default.
      manifestEnvironment = bundle.getString(MANIFEST_ENVIRONMENT);
    }
    return manifestEnvironment != null ? manifestEnvironment : context
        .getSharedPreferences("dorbevex_pending", Context.MODE_PRIVATE)
        .getString("com.dorbevex.prefs.key_environment", "");
  }

  /**
   * Returns the stored DorbeVexKey.
   */
  public static String getFollowAppKey(Context context) {
    SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);

    // Retrieve the key from SharedPreferences if it exists else fall back to the current id.
    return prefs.getString(KEY_FAID, getDorbeVexId());
  }

  public static synchronized String getDorbeVexId() {
    return INSTANCE.dorbeVexId;
  }

  public static String getGcmSenderId() {
    // A saved id wins; otherwise the default id is returned.
    return INSTANCE.settings.getString(SETTING_SENDER_ID, defaultGcmSenderID());
  }

  /**
   * @return The in-app campaign mobile API version with which the SDK is compatible.
   */
  public static String getInAppAPIVersion() {
    return "1.0";
  }

  public static String getInterfaceIdiom() {
    // Computed once per process. The check isn't locked, so two threads may both compute it, but
    // they get the same answer.
    if (INSTANCE.interfaceIdiom == null) {
      INSTANCE.interfaceIdiom = INSTANCE.determineInterfaceIdiom();
    }
    return INSTANCE.interfaceIdiom;
  }

  public static String getLang() {
    Locale locale;
    // Before Android N only the single locale field exists; from N on, the first entry of the
    // locale list is the primary one. `toString` gives forms such as "en_US".
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
      locale = INSTANCE.context.getResources().getConfiguration().locale;
    } else {
      locale = INSTANCE.context.getResources().getConfiguration().getLocales().get(0);
    }
    return locale.toString();
  }

  /**
   * @return The maximum time in background within a session (for example 120 seconds for 2min).
   */
  public static int getMaximumBackgroundTimeWithinSession() {
    return INSTANCE.sessionDuration;
  }

  public static String getMcc() {
    // The platform reports 0 when the code is unknown, which gives "0" here; `getMnc` works the
    // same way.
    return Integer.toString(INSTANCE.context.getResources().getConfiguration().mcc);
  }

  public static String getMnc() {
    return Integer.toString(INSTANCE.context.getResources().getConfiguration().mnc);
  }

  public static String getOs() { return deviceOs; }

  public static Platform getPlatform() {
    return INSTANCE.platform;
  }

  public static String getProtocol() {
    Context context = SdkContext.getAppContext();
    return context.getSharedPreferences("dorbevex_pending", Context.MODE_PRIVATE)
        .getString("com.dorbevex.prefs.key_protocol", "https");
  }

  public static boolean getPushAuthorization() {
    // True only if the user flag, which defaults to true, and the system-level check in PushUtils
    // both allow push.
    boolean userAuthorization = INSTANCE.settings.getBoolean(SETTING_PUSH_AUTHORIZATION, true);
    boolean systemAuthorization = PushUtils.isPushEnabled(INSTANCE.context);
    return userAuthorization && systemAuthorization;
  }

  public static int getRequestRetryCount() {
    return 10;
  }

  public static int getRequestTimeout() {
    return 25 * 1000;
  }

  public static String getSdkPlatform() {
    return "Android";
  }

  /**
   * @return The SDK version.
   */
  public static String getSdkVersion() {
    return "5.6.1";
  }

  @SuppressWarnings("UnusedDeclaration")
  public static float getSessionTimeout() {
    return Configuration.getMaximumBackgroundTimeWithinSession();
  }

  public static int getTimezone() {
    TimeZone timeZone = TimeZone.getDefault();
    // The offset at the current instant, daylight saving included, converted from milliseconds to
    // seconds. For example, UTC+2 gives 7200 and UTC-5 gives -18000.
    return timeZone.getOffset((new Date()).getTime()) / 1000;
  }

  public static String getUserId() {
    return INSTANCE.settings.getString(CUSTOMER_ID, null);
  }

  // The read and the write are separate steps, so two concurrent increments can both read the same
  // value and one count is lost.
  public static void incrementAppLaunchCount() { INSTANCE.saveIntSetting(SETTING_APP_LAUNCH_COUNT, getAppLaunchCount() + 1); }

  /**
   * Stores the context and opens the SDK preferences; later calls are ignored.
   */
  public static void init(Context context) {
    // The check isn't synchronized, so callers should run `init` once, early, from one thread.
    if (INSTANCE.init) {
      return;
    }
    INSTANCE.context = context;
    INSTANCE.settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    INSTANCE.init = true;
  }

  /**
   * @return <code>true</code> if the application is in debug mode.
   * ie: android:debuggable="true"
   */
  public static boolean isApplicationInDebug() {
    // Returns false before `init` instead of failing.
    if (INSTANCE.context == null) {
      return false;
    }

    return ((INSTANCE.context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
  }

  /**
   * @return <code>true</code> if campaign enabled, <code>false</code> if not.
   */
  public static boolean isCampaignEnabled() {
    // Watches always report false, whatever the stored flag. Before `init` the stored flag can't
    // be read, so the result is true.
    if (isWearable()) {
      return false;
    }

    return (INSTANCE.settings != null) ? INSTANCE.settings.getBoolean(SETTING_CAMPAIGN_ENABLE, true) : true;
  }

  /**
   * @return the status of Pause / Resume.
   */
  public static boolean isCampaignPaused() {
    return pauseCampaignDisplay;
  }

  public static boolean isGcmRegistrationEnabled() {
    // Before `init` the result is true, matching the stored default.
    if (INSTANCE.settings == null) {
      return true;
    }

    return INSTANCE.settings.getBoolean(GCM_SENDER_ENABLED, true);
  }

  public static boolean isJailbroken() {
    try {
      // Any existing path gives true. The `||` stops checking files after the first hit, and any
      // error, such as a SecurityException, gives false.
      String[] paths = {"/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/su", "/system/bin/.ext/.su",
          "/system/usr/we-need-root/su-backup", "/system/xbin/mu", "/system/app/Superuser.apk"};
      boolean exists = false;
      for (String path : paths) {
        exists = exists || new File(path).exists();
      }

      return exists;
    } catch (Throwable ignore) {
      return false;
    }
  }

  public static boolean isWearable() {
    try {
      PackageManager packageManager = INSTANCE.context.getPackageManager();
      // The system has a feature (Google Android Wear)
      return packageManager.hasSystemFeature(PackageManager.FEATURE_WATCH);
    } catch (Exception e) {
      return false;
    }
  }

  public static String loadGcmSenderIdFromManifest() {
    try {
      PackageManager packageManager = INSTANCE.context.getPackageManager();
      ApplicationInfo appInfo
          = packageManager.getApplicationInfo(INSTANCE.context.getPackageName(), PackageManager.GET_META_DATA);
      Bundle bundle = appInfo.metaData;
      String sender = bundle.getString(Configuration.MANIFEST_GCM_SENDER_ID);

      // The result is either the default id alone, or the default id and the manifest's sender
      // joined by a comma, such as default + "," + sender.
      if (TextUtils.isEmpty(sender)) {
        return Configuration.defaultGcmSenderID();
      }

      return Configuration.defaultGcmSenderID() + "," + sender;
    } catch (Throwable ignore) {
      return Configuration.defaultGcmSenderID();
    }
  }

  /**
   * Uses reflection to load the {@link MessageHandler} class named in the manifest,
   * falling back to {@link unnamed.DefaultMessageHandler}.
   */
  public static MessageHandler loadMessageHandlerFromManifest() {
    try {
      PackageManager packageManager = INSTANCE.context.getPackageManager();
      ApplicationInfo appInfo =
          packageManager.getApplicationInfo(INSTANCE.context.getPackageName(), PackageManager.GET_META_DATA);
      Bundle bundle = appInfo.metaData;
      // Missing metadata, a missing or unknown class name, a class that isn't a MessageHandler, or
      // a class without a public no-argument constructor all end up in the catch and return the
      // default handler. Each call builds a new instance.
      String className = bundle.getString(MANIFEST_MESSAGE_HANDLER);
      Class<?> handlerClass = Class.forName(className);
      return (MessageHandler) handlerClass.newInstance();
    } catch (Throwable ex) {
      return new DefaultMessageHandler();
    }
  }

  public static void pushAuthorization(String title, String message, String positiveTitle, String negativeTitle, Activity activity) {
    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
    // Both buttons share this listener. Any other button code returns without saving. Dismissing
    // the dialog with Back never calls onClick, so the stored choice stays as it was.
    DialogInterface.OnClickListener dialogListener = new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
        boolean push = false;
        dialog.dismiss();
        switch (which) {
          case DialogInterface.BUTTON_POSITIVE:
            push = true;
            break;

          case DialogInterface.BUTTON_NEGATIVE:
            push = false;
            break;
          default:
            return;
        }
        setPushAuthorization(push);
      }
    };
    builder.setTitle(title).
        setMessage(message).
        setPositiveButton(positiveTitle, dialogListener).
        setNegativeButton(negativeTitle, dialogListener);

    AlertDialog alertDialog = builder.create();
    alertDialog.show();
  }

  /**
   * Deletes the current GCM token, then hands over to the request service.
   */
  public static void resetToken() {
    try {
      // If `deleteToken` throws, `refreshToken` is skipped, because both calls are in the same
      // try, and only the stack trace is printed.
      GcmUtils.getInstance(INSTANCE.context).deleteToken(SdkContext.getSenderId(), "GCM");
      RequestService.refreshToken();
    } catch (IOException e) {
      e.printStackTrace();
    }
  }

  /**
   * Saves the DorbeVexKey.
   */
  public static void saveFollowAppKey(Context context, String key) {
    // Writes through the given context rather than INSTANCE, so it works before `init`.
    SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
    editor.putString(KEY_FAID, key);
    PrefsUtils.commit(editor);
  }

  public static void saveGcmSenderId(String id) {
    // Null is stored as the default id rather than removing the key.
    if (id == null) {
      id = defaultGcmSenderID();
    }
    INSTANCE.saveStringSetting(SETTING_SENDER_ID, id);
  }

  public static void saveLastTimeDelay(long time) {
    if (INSTANCE.settings != null) {
      // Stores the time that `shouldRequest` measures from. Before `init` this does nothing.
      INSTANCE.saveLongSetting(KEY_LAST_TIME, time);
    }
  }

  /**
   * @param delay The minimal amount of time to wait between two consecutive requests.
   */
  public static void saveRequestDelay(long delay) {
    if (INSTANCE.settings != null) {
      INSTANCE.saveLongSetting(KEY_LAST_DELAY, delay);

      // Request code 0 and FLAG_UPDATE_CURRENT make every call reuse the same PendingIntent, so
      // the repeating alarm set below replaces the earlier one instead of adding another.
      Intent intent = new Intent(INSTANCE.context, FaSdkReceiver.class);
      intent.setAction("com.dorbevex.android.send");

      AlarmManager alarmManager = (AlarmManager) INSTANCE.context.getSystemService(Context.ALARM_SERVICE);
      PendingIntent pendingIntent = PendingIntent.getBroadcast(INSTANCE.context, 0, intent,
          PendingIntent.FLAG_UPDATE_CURRENT);

      // AlarmManager RTC times are wall-clock milliseconds, so the delay is taken as milliseconds
      // plus a 2000 ms margin. For example, a delay of 60000 first fires about 62 seconds from now
      // and then roughly every 62 seconds, since the alarm is inexact.
      final long firstTime = TimeUtils.now() + delay + 2000L;

      // The delay has already been saved by this point, so `shouldRequest` still enforces it even
      // if no alarm gets set.
      if (alarmManager == null) {
        return;
      }
      // same action for next time delays
      alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, firstTime, delay + 2000L, pendingIntent);
    }
  }

  /**
   * Register user id with NorleNor.
   */
  public static void saveUserId(String userId) {
    INSTANCE.saveStringSetting(CUSTOMER_ID, userId);
  }

  public static void sendLocationAuthorization(String title, String message, String positiveTitle, String negativeTitle, Activity activity) {
    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
    // Same button handling as `pushAuthorization`, except that the choice is stored as the
    // location-logs flag.
    DialogInterface.OnClickListener dialogListener = new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
        boolean push = false;
        dialog.dismiss();
        switch (which) {
          case DialogInterface.BUTTON_POSITIVE:
            push = true;
            break;

          case DialogInterface.BUTTON_NEGATIVE:
            push = false;
            break;
          default:
            return;
        }
        setCollectLocationLogsAuthorization(push);
      }
    };
    builder.setTitle(title).
        setMessage(message).
        setPositiveButton(positiveTitle, dialogListener).
        setNegativeButton(negativeTitle, dialogListener);

    AlertDialog alertDialog = builder.create();
    alertDialog.show();
  }

  public static void sendLogAuthorization(String title, String message, String positiveTitle, String negativeTitle, Activity activity) {
    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
    // Same button handling as `pushAuthorization`, except that the choice is stored as the general
    // logs flag.
    DialogInterface.OnClickListener dialogListener = new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
        boolean push = false;
        dialog.dismiss();
        switch (which) {
          case DialogInterface.BUTTON_POSITIVE:
            push = true;
            break;

          case DialogInterface.BUTTON_NEGATIVE:
            push = false;
            break;
          default:
            return;
        }
        setCollectLogsAuthorization(push);
      }
    };
    builder.setTitle(title).
        setMessage(message).
        setPositiveButton(positiveTitle, dialogListener).
        setNegativeButton(negativeTitle, dialogListener);

    AlertDialog alertDialog = builder.create();
    alertDialog.show();
  }

  public static void setCollectLocationLogsAuthorization(boolean collectLocationLogs) {
    // Listeners hear only a change in the combined value. For example, with logs allowed,
    // switching location from false to true notifies true; with logs denied, changing the location
    // flag notifies nothing.
    boolean canCollectLocationLogsBefore = canCollectLocationLogs();
    INSTANCE.saveBooleanSetting(SETTING_COLLECT_LOCATION_LOGS_AUTHORIZATION, collectLocationLogs);
    boolean canCollectLocationLogsAfter = canCollectLocationLogs();
    if (canCollectLocationLogsBefore != canCollectLocationLogsAfter) {
      notifyCanCollectLocationLogsChanged(canCollectLocationLogsAfter);
    }
  }

  public static void setCollectLogsAuthorization(boolean collectLogs) {
    // The general flag also gates location. For example, with location allowed, switching logs
    // from true to false makes the combined value flip and notifies false.
    boolean canCollectLocationLogsBefore = canCollectLocationLogs();
    INSTANCE.saveBooleanSetting(SETTING_COLLECT_LOGS_AUTHORIZATION, collectLogs);
    boolean canCollectLocationLogsAfter = canCollectLocationLogs();
    if (canCollectLocationLogsBefore != canCollectLocationLogsAfter) {
      notifyCanCollectLocationLogsChanged(canCollectLocationLogsAfter);
    }
  }

  public static void setCountryCode(String countryCode) {
    // Updates the cache and the stored value together; null clears both.
    INSTANCE.countryCode = countryCode;
    INSTANCE.saveStringSetting(SETTING_COUNTRY_CODE, countryCode);
  }

  public static void setCurrentCampaign(InAppCampaign campaign) {
    currentCampaign = campaign;
  }

  /**
   * Set the device token.
   */
  @SuppressLint("CommitPrefEdits")
  public static synchronized void setDeviceToken(String token) {
    // Uses `settings` without a null check, so it requires `init`.
    SharedPreferences.Editor editor = INSTANCE.settings.edit();
    editor.putString(SETTING_DEVICE_TOKEN, token);
    PrefsUtils.commit(editor);
  }

  /**
   * @param followAppId The NorleNor key.
   */
  public static synchronized void setDorbeVexId(String followAppId) {
    INSTANCE.dorbeVexId = followAppId;
  }

  /**
   * @param enable Set if you want to send the device token to our backend.
   */
  public static void setGcmRegistrationEnabled(boolean enable) {
    if (INSTANCE.settings == null) {
      return;
    }

    INSTANCE.saveBooleanSetting(GCM_SENDER_ENABLED, enable);
  }

  /**
   * Update the maximum background time within a session such as {@link #sessionDuration}.
   *
   * @param timeInSeconds The length (in second) between which it is still considered the same session.
   */
  public static void setMaximumBackgroundTimeWithinSession(int timeInSeconds) {
    // No range check and no persistence; `getSessionTimeout` returns the same value as a float.
    INSTANCE.sessionDuration = timeInSeconds;
  }

  /**
   * Update the status of the inApp to know if we can be displayed or not.
   *
   * @param pauseOrNot Set to true if you want to pause, false to resume
   */
  public static synchronized void setPauseCampaignDisplay(boolean pauseOrNot) {
    pauseCampaignDisplay = pauseOrNot;
    Logger.log(TAG, "Pause/Resume is : " + pauseOrNot);

    // Pausing only sets the flag, while resuming also asks CampaignService to resume display,
    // under the class lock.
    if (!pauseOrNot) {
      CampaignService.resumeCampaignDisplay();
    }
  }

  public static void setPlatform(Platform platform) {
    INSTANCE.platform = platform;
  }

  /**
   * Saves whether push notifications are allowed.
   */
  @SuppressLint("CommitPrefEdits")
  public static void setPushAuthorization(boolean push) {
    // Writes only when the value differs from what is stored, which defaults to true. A first call
    // with true therefore leaves the preferences unchanged.
    if (INSTANCE.settings.getBoolean(SETTING_PUSH_AUTHORIZATION, true) != push) {
      SharedPreferences.Editor editor = INSTANCE.settings.edit();
      editor.putBoolean(SETTING_PUSH_AUTHORIZATION, push);
      PrefsUtils.commit(editor);
    }
  }

  public static boolean shouldRequest() {
    if (INSTANCE.settings == null) {
      return false;
    }

    // A stored delay of 0, meaning none was saved, always allows a request.
    long delay = INSTANCE.settings.getLong(KEY_LAST_DELAY, 0);

    if (delay == 0) {
      return true;
    }

    long lastTime = INSTANCE.settings.getLong(KEY_LAST_TIME, 0);

    // When a delay exists but no start time was stored, now is stamped and false is returned, so
    // the first request waits a full delay.
    if (lastTime == 0) {
      saveLastTimeDelay(TimeUtils.now());

      return false;
    }

    // The absolute value also covers a clock set backwards. For example, with a delay of 60000,
    // last 1000000 and now 1070000, 70000 exceeds the delay, so the result is true. The stamp is
    // never moved here; only `saveLastTimeDelay` moves it.
    return Math.abs(TimeUtils.now() - lastTime) > delay;
  }

  public static boolean shouldSaveMessageInApp() {
    try {
      PackageManager packageManager = INSTANCE.context.getPackageManager();
      ApplicationInfo appInfo =
          packageManager.getApplicationInfo(INSTANCE.context.getPackageName(), PackageManager.GET_META_DATA);
      Bundle bundle = appInfo.metaData;
      // A missing flag, missing metadata or any lookup error gives false; `shouldSaveMessagePush`
      // does the same with the push key.
      return bundle.getBoolean(SETTING_IN_APP_ENABLE, false);
    } catch (Throwable ignore) {
      return false;
    }
  }

  public static boolean shouldSaveMessagePush() {
    try {
      PackageManager packageManager = INSTANCE.context.getPackageManager();
      ApplicationInfo appInfo =
          packageManager.getApplicationInfo(INSTANCE.context.getPackageName(), PackageManager.GET_META_DATA);
      Bundle bundle = appInfo.metaData;
      return bundle.getBoolean(SETTING_PUSH_ENABLE, false);
    } catch (Throwable ignore) {
      return false;
    }
  }

  public static boolean shouldShowValidator() {
    if (!Configuration.isApplicationInDebug()) { // only for app in debug mode.
      return false;
    }
    // Reads the key that `showValidator` writes, but only in debuggable builds.
    return INSTANCE.settings != null ? INSTANCE.settings.getBoolean("com.norlenor.key_crash_test", false) : false;
  }

  public static void showValidator(boolean show) {
    if (INSTANCE.settings != null) {
      INSTANCE.saveBooleanSetting("com.norlenor.key_crash_test", show);
    }
  }

  // An instance method, so it is called on INSTANCE. It isn't synchronized with the iteration in
  // `notifyCanCollectLocationLogsChanged`.
  public void addListener(ConfigurationChangeListener listener) {
    this.listeners.add(listener);
  }

  public void removeListener(ConfigurationChangeListener listener) {
    this.listeners.remove(listener);
  }

  // DEFAULT until `setPlatform` changes it; the value is in memory only.
  public enum Platform {
    DEFAULT, CORDOVA
  }

  // Called with the new combined value of `canCollectLocationLogs`, and only when that value
  // changes.
  public interface ConfigurationChangeListener {
    void onCanCollectLocationLogsChanged(boolean newValue);
  }
}
