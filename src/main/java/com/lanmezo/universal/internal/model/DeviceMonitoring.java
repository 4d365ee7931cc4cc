/*
 * Collects the device's battery, Wi-Fi and mobile-data status, plus the call user's identity, and
 * sends it as JSON on the device-status data channel while a call is active and connected. create
 * builds an instance and takes a first snapshot. start registers battery and Wi-Fi broadcast
 * receivers and a telephony listener, refreshes the snapshot and sends it once; stop unregisters
 * them again. Each callback builds a fresh Battery, Wifi or Sim value and hands it to that class's
 * update. update stores the value and reports a change only when it differs, so a status goes out
 * only when something changed. The isMonitoring flag keeps start and stop from registering or
 * unregistering twice.
 */
package com.lanmezo.universal.internal.model;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Parcelable;
import android.telephony.PhoneStateListener;
import android.telephony.ServiceState;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.lanmezo.common.DataChannelAction;
import com.lanmezo.pratik.InstantAppWrapper;
import com.lanmezo.pratik.utils.SdkUtilsKt;
import com.lanmezo.pratik.utils.Utils;
import com.lanmezo.universal.api.Transient;
import com.lanmezo.universal.model.Moshi;
import com.squareup.moshi.Json;

import net.midanex.sdk.Call;
import net.midanex.sdk.Rtcc;

public class DeviceMonitoring {

    /**
     * These four sections form the reported status. A null section means that source returned
     * nothing, for example Wi-Fi that is off or mobile data that is not connected.
     */
    @Json(name = "wifi") @Nullable private Wifi wifi;
    @Json(name = "user") @Nullable private final User user;
    @Json(name = "battery") @Nullable private Battery battery;
    @Json(name = "sim") @Nullable private Sim sim;

    @Transient @NonNull private final Context context;
    /**
     * True from startMonitoring until stopMonitoring. It prevents double registration, and it
     * prevents unregistering receivers that were never registered, which Android rejects with an
     * exception.
     */
    @Transient private boolean isMonitoring;

    @Transient
    private final BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            if (Battery.update(DeviceMonitoring.this, Battery.extract(intent))) {
                trigger();
            }
        }
    };

    @Transient
    private final BroadcastReceiver wifiReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            // If the intent carries a NetworkInfo for a non-Wi-Fi network, such as a mobile
            // connectivity change, the broadcast is ignored. Otherwise the info, or null when
            // absent, is passed to fetch, which drops Wi-Fi that is neither connected nor
            // connecting.
            final Parcelable parcelable = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
            final boolean isNetwork = parcelable instanceof NetworkInfo;
            if (isNetwork && ((NetworkInfo) parcelable).getType() != ConnectivityManager.TYPE_WIFI) return;
            if (Wifi.update(DeviceMonitoring.this, Wifi.fetch(context, isNetwork ? (NetworkInfo) parcelable : null))) {
                trigger();
            }
        }
    };

    @Transient
    private final PhoneStateListener simListener = new PhoneStateListener() {

        // Last strength seen by onSignalStrengthsChanged. The data and service callbacks reuse it
        // so their re-read does not reset the strength to the default. It is null until the first
        // signal report.
        SignalStrength signalStrength;

        @Override
        public void onDataConnectionStateChanged(int state, int networkType) {
            super.onDataConnectionStateChanged(state, networkType);
            if (Sim.update(DeviceMonitoring.this, Sim.fetch(context, signalStrength))) {
                trigger();
            }
        }

        @Override
        public void onServiceStateChanged(ServiceState serviceState) {
            super.onServiceStateChanged(serviceState);
            if (Sim.update(DeviceMonitoring.this, Sim.fetch(context, signalStrength))) {
                trigger();
            }
        }

        @Override
        public void onSignalStrengthsChanged(SignalStrength signalStrength) {
            super.onSignalStrengthsChanged(signalStrength);
            this.signalStrength = signalStrength;
            if (Sim.update(DeviceMonitoring.this, Sim.fetch(context, signalStrength))) {
                trigger();
            }
        }
    };

    private void trigger() {
        final Rtcc rtcc = Rtcc.instance();
        final Call call = rtcc.call().get();

        // only send while a call is active and connected
        if (call == null ||
                call.status() != Call.Status.ACTIVE ||
                rtcc.status() != Rtcc.Status.CONNECTED) {
            return;
        }

        // Serializes this object with Moshi and sends it on the DEVICE_STATUS channel, so the
        // sections just replaced by update are what get reported.
        DataChannelAction.DEVICE_STATUS.send(Moshi.toJson(DeviceMonitoring.class, this));
    }

    /**
     * Does nothing for null, like start and stop, so callers holding no instance can call these
     * wrappers unconditionally.
     */
    public static void trigger(DeviceMonitoring object) {
        if (object == null) return;
        object.trigger();
    }

    /**
     * Maps each SDK user kind to the reported identity. Internal and unrecognized users send their
     * "uid" extra. External users send suffix and uid. Six-digit users send suffix and pin. With
     * no user the section is null.
     */
    private DeviceMonitoring(Context context, net.midanex.sdk.User user) {
        // The application context is kept so the long-lived receivers and listener do not hold on
        // to an activity.
        this.context = context.getApplicationContext();
        if (user instanceof net.midanex.sdk.User.Internal) {
            this.user = new User();
            this.user.uid = user.extras().getString("uid");
        } else if (user instanceof net.midanex.sdk.User.External) {
            this.user = new DeviceMonitoring.User();
            this.user.suffix = ((net.midanex.sdk.User.External) user).suffix();
            this.user.uid = ((net.midanex.sdk.User.External) user).uid();
        } else if (user instanceof net.midanex.sdk.User.SixDigits) {
            this.user = new DeviceMonitoring.User();
            this.user.suffix = ((net.midanex.sdk.User.SixDigits) user).suffix();
            this.user.pin = ((net.midanex.sdk.User.SixDigits) user).pin();
        } else if (user != null) {
            this.user = new User();
            this.user.uid = user.extras().getString("uid");
        } else {
            this.user = null;
        }
        // Takes a snapshot at construction so the fields are filled before monitoring starts.
        refresh();
    }

    private void refresh() {
        // Reads all three sources directly, without comparing to earlier values and without
        // sending.
        this.battery = Battery.fetch(context);
        this.sim = Sim.fetch(context);
        this.wifi = Wifi.fetch(context);
    }

    public static void start(DeviceMonitoring object) {
        if (object == null) return;
        object.startMonitoring();
    }

    private void startMonitoring() {
        if (isMonitoring) return;
        // Sim.LISTEN selects the same three telephony events that simListener overrides.
        Utils.Companion.registerReceiverCompat(context, batteryReceiver, Battery.getBatteryIntentFilter());
        Utils.Companion.registerReceiverCompat(context, wifiReceiver, Wifi.getWifiIntentFilter());
        ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE))
                .listen(simListener, Sim.LISTEN);
        this.isMonitoring = true;
        // Sources may have changed since construction, so they are re-read. One status is then
        // sent right away, even if no broadcast ever arrives.
        refresh();
        trigger();
    }

    public static void stop(DeviceMonitoring object) {
        if (object == null) return;
        object.stopMonitoring();
    }

    private void stopMonitoring() {
        if (!isMonitoring) return;
        // Mirrors startMonitoring: both receivers are removed, and LISTEN_NONE stops every
        // telephony callback to simListener.
        context.unregisterReceiver(batteryReceiver);
        context.unregisterReceiver(wifiReceiver);
        ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE))
                .listen(simListener, PhoneStateListener.LISTEN_NONE);
        this.isMonitoring = false;
    }

    @NonNull
    public static DeviceMonitoring create(Context context, @Nullable net.midanex.sdk.User uid) {
        return new DeviceMonitoring(context, uid);
    }

    @Override
    public String toString() {
        return "DeviceMonitoring{" +
                "wifi=" + wifi +
                ", user=" + user +
                ", battery=" + battery +
                ", sim=" + sim +
                ", isMonitoring=" + isMonitoring +
                '}';
    }

    /**
     * Only the fields matching the SDK user kind are set; the others stay null.
     */
    public static class User {

        @Json(name = "uid") String uid;
        @Json(name = "suffix") String suffix;
        @Json(name = "pin") String pin;

        private User() {
        }

        @Override
        public String toString() {
            return "User{" +
                    "uid='" + uid + '\'' +
                    ", suffix='" + suffix + '\'' +
                    ", pin='" + pin + '\'' +
                    '}';
        }
    }

    public static class Battery {

        public enum Plugged {
            @Json(name = "AC") AC,
            @Json(name = "USB") USB,
            @Json(name = "WIRELESS") WIRELESS
        }

        /**
         * level holds a percentage computed in extract, not the raw battery level.
         */
        @Json(name = "level") @IntRange final int level;
        @Json(name = "charging") final boolean charging;
        @Json(name = "plugged") @Nullable final Plugged plugged;

        private static final IntentFilter INTENT_FILTER =
                new IntentFilter(Intent.ACTION_BATTERY_CHANGED);

        /**
         * The same filter serves both the receiver registration and the sticky read in fetch.
         */
        public static IntentFilter getBatteryIntentFilter() {
            return INTENT_FILTER;
        }

        private Battery(@IntRange int level, boolean charging, @Nullable Plugged plugged) {
            this.level = level;
            this.charging = charging;
            this.plugged = plugged;
        }

        @Nullable
        public static Battery extract(Intent intent) {
            if (intent == null) {
                return null;
            }

            int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
            int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
            // Integer division scales the level to a percentage. For example, level 57 with scale
            // 200 gives 28. Missing extras default to level 0 and scale 100.
            int percentage = level * 100 / scale;

            int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
            // A full battery still counts as charging.
            boolean charging = status == BatteryManager.BATTERY_STATUS_CHARGING
                    || status == BatteryManager.BATTERY_STATUS_FULL;

            int plug = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
            // Stays null when the device is unplugged or the plug value is not one of the three
            // known sources.
            Plugged protocol = null;
            if (plug == BatteryManager.BATTERY_PLUGGED_USB) {
                protocol = Plugged.USB;
            } else if (plug == BatteryManager.BATTERY_PLUGGED_AC) {
                protocol = Plugged.AC;
            } else if (plug == BatteryManager.BATTERY_PLUGGED_WIRELESS) {
                protocol = Plugged.WIRELESS;
            }

            return new Battery(percentage, charging, protocol);
        }

        @Nullable
        public static Battery fetch(Context context) {
            // registerReceiver with a null receiver returns the last sticky battery intent without
            // subscribing, so this only reads the current state.
            return extract(context.registerReceiver(null, INTENT_FILTER));
        }

        /**
         * Stores the new value and returns true when it differs: value replacing null, null
         * replacing a value, or a different value per equals. Returns false when both are null or
         * equal, so callers send only on a real change.
         */
        public static boolean update(@NonNull DeviceMonitoring monitoring, Battery battery) {
            if (monitoring.battery != null || battery != null) {
                if (monitoring.battery == null || !monitoring.battery.equals(battery)) {
                    monitoring.battery = battery;
                    return true;
                }
            }
            return false;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            Battery battery = (Battery) o;

            if (level != battery.level) return false;
            if (charging != battery.charging) return false;
            return plugged == battery.plugged;
        }

        @Override
        public int hashCode() {
            int result = level;
            result = 31 * result + (charging ? 1 : 0);
            result = 31 * result + (plugged != null ? plugged.hashCode() : 0);
            return result;
        }

        @Override
        public String toString() {
            return "Battery{" +
                    "level=" + level +
                    ", charging=" + charging +
                    ", plugged=" + plugged +
                    '}';
        }
    }

    public static class Wifi {

        @Json(name = "ssid") final String ssid;
        @Json(name = "speed") final String speed;
        @Json(name = "strength") @IntRange final int strength;

        /**
         * Network state, Wi-Fi on/off, signal strength and general connectivity changes all reach
         * wifiReceiver.
         */
        private static final IntentFilter INTENT_FILTER = new IntentFilter() {
            {
                addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
                addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
                addAction(WifiManager.RSSI_CHANGED_ACTION);
                addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            }
        };

        public static IntentFilter getWifiIntentFilter() {
            return INTENT_FILTER;
        }

        private Wifi(String ssid, int speed, @IntRange int strength) {
            // A null SSID stays null, a placeholder SSID becomes empty, and one pair of
            // surrounding quotes is removed, so "\"Home\"" becomes Home. A link speed of 54
            // becomes "54 Mbps"; zero or negative becomes null.
            this.ssid = ssid == null ? null : isUnknownSsid(ssid) ? "" : ssid.replaceAll("^\"(.*)\"$", "$1");
            this.speed = speed > 0 ? speed + " Mbps" : null;
            this.strength = strength;
        }

        public static Wifi fetch(Context context) {
            // With no NetworkInfo, the connected-or-connecting check is skipped, and only the
            // Wi-Fi state and connection info decide.
            return fetch(context, null);
        }

        public static Wifi fetch(Context context, NetworkInfo info) {
            // Instant apps report no Wi-Fi section.
            if (InstantAppWrapper.isInstantApp(context)) return null;

            final WifiManager wifiManager = (WifiManager) context.getApplicationContext()
                    .getSystemService(Context.WIFI_SERVICE);

            final boolean wifiEnabled = wifiManager.isWifiEnabled();
            final int wifiState = wifiManager.getWifiState();
            if (!wifiEnabled) {
                // wifi disabled
                return null;
            } else if (wifiState != WifiManager.WIFI_STATE_ENABLED) {
                // wifi not in ENABLED state
                return null;
            } else if (info != null && !info.isConnectedOrConnecting()) {
                // no network
                return null;
            }

            final WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            if (wifiInfo == null) return null;

            final String ssid = wifiInfo.getSSID();
            final int speed = wifiInfo.getLinkSpeed();
            // Maps RSSI onto five levels, 0 to 4.
            final int strength = WifiManager.calculateSignalLevel(wifiInfo.getRssi(), 5);
            // A placeholder SSID alone does not mean there is no link; the speed must also be -1.
            if (isUnknownSsid(ssid) && speed == -1) {
                // no connection
                return null;
            }

            return new Wifi(ssid, speed, strength);
        }

        private static boolean isUnknownSsid(String ssid) {
            return "<unknown ssid>".equals(ssid)
                    || "0x".equals(ssid);
        }

        /**
         * Same change rule as Battery.update.
         */
        public static boolean update(DeviceMonitoring monitoring, Wifi wifi) {
            if (monitoring.wifi != null || wifi != null) {
                if (monitoring.wifi == null || !monitoring.wifi.equals(wifi)) {
                    monitoring.wifi = wifi;
                    return true;
                }
            }
            return false;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            Wifi wifi = (Wifi) o;

            if (strength != wifi.strength) return false;
            // Compares ssid, speed and strength, so a new strength level alone counts as a change
            // for update.
            if (ssid != null ? !ssid.equals(wifi.ssid) : wifi.ssid != null) return false;
            return speed != null ? speed.equals(wifi.speed) : wifi.speed == null;
        }

        @Override
        public int hashCode() {
            int result = ssid != null ? ssid.hashCode() : 0;
            result = 31 * result + (speed != null ? speed.hashCode() : 0);
            result = 31 * result + strength;
            return result;
        }

        @Override
        public String toString() {
            return "Wifi{" +
                    "ssid='" + ssid + '\'' +
                    ", speed='" + speed + '\'' +
                    ", strength=" + strength +
                    '}';
        }
    }

    public enum Type {
        @Json(name = "2G") _2G,
        @Json(name = "3G") _3G,
        @Json(name = "4G") _4G,
        @Json(name = "5G") _5G,
        @Json(name = "WIFI") WIFI,
        @Json(name = "UNKNOWN") UNKNOWN
    }

    public static class Sim {

        /**
         * Bit mask of the three telephony events that simListener handles.
         */
        static final int LISTEN =
                PhoneStateListener.LISTEN_DATA_CONNECTION_STATE |
                        PhoneStateListener.LISTEN_SIGNAL_STRENGTHS |
                        PhoneStateListener.LISTEN_SERVICE_STATE;

        @Json(name = "carrier") @Nullable final String carrier;
        @Json(name = "type") @NonNull final Type type;
        @Json(name = "strength") @IntRange final int strength;

        public static Sim fetch(Context context) {
            return fetch(context, null);
        }

        /**
         * Returns null when there is no telephony service, when mobile data is not connected, or
         * when reading the data state throws SecurityException. Otherwise it returns the carrier
         * name, the connection type and a 0 to 4 strength level.
         */
        public static Sim fetch(Context context, SignalStrength signalStrength) {
            final TelephonyManager telephonyManager = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonyManager == null) return null;

            final Type type = findMobileType(telephonyManager);
            if (type == null) return null;

            // only report while mobile data is connected
            try {
                if (telephonyManager.getDataState() != TelephonyManager.DATA_CONNECTED) return null;
            } catch (SecurityException e) {
                e.printStackTrace();
                return null;
            }

            final String carrier = telephonyManager.getNetworkOperatorName();
            int strength = findSignalStrength(signalStrength);
            return new Sim(type, carrier, strength);
        }

        /**
         * Used when no SignalStrength has been received or reading its level fails, so such
         * reports show level 4.
         */
        private static final int DEFAULT_SIGNAL_STRENGTH_VALUE = 4;

        private Sim(@NonNull Type type, @Nullable String carrier, int strength) {
            this.carrier = carrier;
            this.type = type;
            this.strength = strength;
        }

        private static Type findMobileType(TelephonyManager tm) {
            // In instant apps, and on API 30 or above without READ_PHONE_STATE, the type is
            // reported as UNKNOWN without calling getNetworkType.
            final Context context = Rtcc.instance().context();
            if (InstantAppWrapper.isInstantApp(context) || (SdkUtilsKt.isAtLeastSdk30() &&
                    context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_DENIED)) {
                return Type.UNKNOWN;
            }

            switch (tm.getNetworkType()) {
                case TelephonyManager.NETWORK_TYPE_UNKNOWN:
                    return Type.UNKNOWN;

                case TelephonyManager.NETWORK_TYPE_1xRTT:
                case TelephonyManager.NETWORK_TYPE_CDMA:
                case TelephonyManager.NETWORK_TYPE_EDGE:
                case TelephonyManager.NETWORK_TYPE_GPRS:
                case TelephonyManager.NETWORK_TYPE_IDEN:
                case TelephonyManager.NETWORK_TYPE_GSM:
                    return Type._2G;

                case TelephonyManager.NETWORK_TYPE_EHRPD:
                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                case TelephonyManager.NETWORK_TYPE_EVDO_B:
                case TelephonyManager.NETWORK_TYPE_HSDPA:
                case TelephonyManager.NETWORK_TYPE_HSPA:
                case TelephonyManager.NETWORK_TYPE_HSPAP:
                case TelephonyManager.NETWORK_TYPE_HSUPA:
                case TelephonyManager.NETWORK_TYPE_UMTS:
                case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                    return Type._3G;

                case TelephonyManager.NETWORK_TYPE_LTE:
                case TelephonyManager.NETWORK_TYPE_IWLAN:
                case 19: // LTE carrier aggregation, hidden constant
                    return Type._4G;

                case TelephonyManager.NETWORK_TYPE_NR:
                    return Type._5G;

                // Network types not listed above are reported as 3G.
                default:
                    return Type._3G;
            }
        }

        @TargetApi(23)
        public static int findSignalStrength(SignalStrength signalStrength) {
            // A null signalStrength, or an exception from getLevel, leaves the default of 4.
            int strength = DEFAULT_SIGNAL_STRENGTH_VALUE;
            try {
                if (signalStrength != null) {
                    strength = signalStrength.getLevel();
                }
            } catch (Exception ignored) {

            }
            return strength;
        }

        /**
         * Same change rule as Battery.update.
         */
        public static boolean update(DeviceMonitoring monitoring, Sim sim) {
            if (monitoring.sim != null || sim != null) {
                if (monitoring.sim == null || !monitoring.sim.equals(sim)) {
                    monitoring.sim = sim;
                    return true;
                }
            }
            return false;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            Sim sim = (Sim) o;

            if (strength != sim.strength) return false;
            if (carrier != null ? !carrier.equals(sim.carrier) : sim.carrier != null) return false;
            return type == sim.type;
        }

        @Override
        public int hashCode() {
            int result = carrier != null ? carrier.hashCode() : 0;
            result = 31 * result + type.hashCode();
            result = 31 * result + strength;
            return result;
        }

        @Override
        public String toString() {
            return "Sim{" +
                    "carrier='" + carrier + '\'' +
                    ", type=" + type +
                    ", strength=" + strength +
                    '}';
        }
    }

}
