/*
 * Static helpers that read device facts (install id, carrier, connection class, local IPv4
 * address, form factor) and write diagnostic logs about the build, packaged native libraries,
 * native load failures and proxy settings. Each method stands alone and takes what it needs as
 * arguments. The only persisted state is the install id, kept in default shared preferences.
 */
package net.midanex.sdk.internal.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Process;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.preference.PreferenceManager;

import com.lanmezo.pratik.logs.Logger;

import java.io.File;
import java.io.IOException;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.NetworkInterface;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.SocketException;
import java.net.URI;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import net.midanex.sdk.Rtcc;
import net.midanex.sdk.internal.RtccExceptions;
import net.midanex.sdk.util.FlipTable;
import net.midanex.sdk.util.OldLogger;

public final class Utils {
    private Utils() {
    }

    /**
     * Coarse connection class returned by networkType; value is its short label.
     */
    public enum NetworkType {
        UNKNOWN(""),
        MOBILE_2G("2G"),
        MOBILE_3G("3G"),
        MOBILE_4G("4G"),
        MOBILE_5G("5G"),
        WIFI("wifi");
        @NonNull
        public final String value;

        NetworkType(@NonNull String value) {
            this.value = value;
        }
    }


    /**
     * Removes duplicates by passing the ids through a HashSet, so the result's order is not the
     * input order; three entries with one repeated give two. A null array returns null, and null
     * entries collapse to one.
     */
    @Nullable
    public static String[] consolidateUidInput(@Nullable String uids[], @NonNull OldLogger logger) {
        if (uids == null)
            return null;

        final Set<String> uidsConsolidated = new HashSet<>();
        for (String uid : uids) {
            uidsConsolidated.add(uid);
        }

        return uidsConsolidated.toArray(new String[uidsConsolidated.size()]);
    }

    public static String hardware(Context context) {
        return net.midanex.sdk.util.Utils.deviceName(context);
    }

    /**
     * Returns a per-install random id in 0..46655 (36^3), created on first call and stored under
     * "ID"; a missing value (-1) or one outside that range is replaced with a fresh one. The write
     * uses apply, so it completes asynchronously.
     */
    @SuppressLint("TrulyRandom")
    public static int installId(@NonNull Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        int id = preferences.getInt("ID", -1);
        if (id < 0 || id >= 36 * 36 * 36) {
            id = new SecureRandom().nextInt(36 * 36 * 36);
            preferences.edit().putInt("ID", id).apply();
        }
        return id;
    }

    /**
     * Name of the registered network operator as reported by the telephony service.
     */
    @NonNull
    public static String networkCarrier(@NonNull Context context) {
        final TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return telephonyManager.getNetworkOperatorName();
    }

    /**
     * Logs a two-column table of build facts at info level.
     */
    public static void printVersion() {
        Logger.INSTANCE.i("Rtcc\n" + FlipTable.of(new String[]{"Rtcc", " \u00a9 2017 Acme Media "}, new String[][]{
                {"Type", "release"},
                {"Version", Rtcc.VERSION_NAME + " (82360)"},
                {"Code", String.valueOf(Rtcc.VERSION_CODE)},
                {"Date", "2025-05-27 12:27:34 UTC"},
                {"Git", "#f45e809b"}
        }), null);
    }

    /**
     * Reads the app's own APK as a zip and groups entries under lib/ by their parent directory
     * name, taken as the ABI, collecting file names per ABI and across all of them. If every ABI
     * holds the same set it returns quietly; otherwise it logs a warning table of each ABI's
     * libraries and those it lacks. An APK that cannot be opened is skipped without logging.
     */
    public static void detectMissingNativeLibsFromAbi(Context context) {
        ZipFile apk;

        try {
            apk = new ZipFile(context.getApplicationInfo().sourceDir);
        } catch (IOException e) {
            return; // don't log
        }

        final Set<String> allLibs = new HashSet<>();
        final Map<String, Set<String>> libs = new HashMap<>();

        for (final Enumeration<? extends ZipEntry> zipEntries = apk.entries(); zipEntries.hasMoreElements(); ) {
            final ZipEntry entry = zipEntries.nextElement();
            if (!entry.getName().startsWith("lib/")) continue;

            final File f = new File(entry.getName());
            final String abi = f.getParentFile().getName();

            if (!libs.containsKey(abi)) {
                libs.put(abi, new HashSet<String>());
            }

            final String name = f.getName();
            libs.get(abi).add(name);
            allLibs.add(name);
        }

        try {
            apk.close();
        } catch (IOException ignored) {
        }

        // check if each abi supports all libs => it means all abis contain the same libs
        final Set<Set<String>> setOfSetsOfLibs = new HashSet<>(libs.values());

        // Identical per-ABI sets collapse into one element, so one element, or none when there are
        // no lib/ entries, means nothing is missing. If arm64-v8a holds libA.so and libB.so while
        // x86 holds only libA.so, there are two sets and the x86 row reports [libB.so] as missing.
        if (setOfSetsOfLibs.size() <= 1) return; // all libs supported by all abis

        final List<String> abis = new ArrayList<>(libs.keySet());

        // Sorting ABIs and library names keeps the logged table in a stable order between runs.
        Collections.sort(abis);

        final String[][] rows = new String[abis.size()][];
        for (int i = 0; i < abis.size(); ++i) {
            rows[i] = new String[3];
            rows[i][0] = abis.get(i);

            final List<String> abiLibs = new ArrayList<>(libs.get(abis.get(i)));
            Collections.sort(abiLibs);

            final List<String> missingLibs = new ArrayList<>(allLibs);
            missingLibs.removeAll(abiLibs);
            Collections.sort(missingLibs);

            rows[i][1] = abiLibs.toString();
            rows[i][2] = missingLibs.toString();
        }

        OldLogger.get(OldLogger.Internal.ENGINE).w("Some libraries are missing from supported ABIs!\n" +
                FlipTable.of(new String[]{"ABI", "Libs packaged in apk", "Libs missing"}, rows));
    }

    /**
     * Builds, but does not throw, a runtime exception describing a failed native library load,
     * with the link error set as its cause, and returns it for the caller to throw.
     */
    public static RuntimeException throwAbiIncompatibilityError(Context context,
                                                                UnsatisfiedLinkError e) {
        String bucketPath = context.getApplicationInfo().nativeLibraryDir;

        File bucket = new File(bucketPath);
        StringBuilder msg = new StringBuilder("Unable to load Rtcc native library [libRtcc.so] from [");
        msg.append(bucketPath).append(']');

        msg.append("\nBucket [").append(bucket.getName()).append("] is ");
        // File.list returns null when the directory is missing or unreadable, which is reported as
        // empty; an existing empty directory prints [] instead.
        String[] libs = bucket.list();
        if (libs == null) {
            msg.append("empty");
        } else {
            msg.append("forced by ").append(Arrays.toString(libs));
        }

        File parent = bucket.getParentFile();
        File[] abiBuckets = parent.listFiles();

        // Sibling directories of the native library directory are listed only when there are at
        // least two, each with its contents; a sibling that is not a directory prints null.
        if (abiBuckets != null && abiBuckets.length > 1) {

            msg.append("\nAvailable ABI buckets: [");

            for (int i = 0; i < abiBuckets.length; i++) {
                File abiBucket = abiBuckets[i];

                msg.append(abiBucket.getName()).append(" -> ").append(Arrays.toString(abiBucket.list()));
                if (i < abiBuckets.length - 1) {
                    msg.append(", ");
                }
            }

            msg.append(']');
        }

        msg.append("\nPlease consider ABI filtering solutions: [packagingOptions], [APK splits] or [abiFilters]");

        RuntimeException exception;
        exception = RtccExceptions.newRuntimeException(msg.toString());
        exception.initCause(e);
        return exception;
    }

    @NonNull
    @SuppressLint("MissingPermission")
    public static NetworkType networkType(@NonNull Context context) {

        // Both ACCESS_NETWORK_STATE and READ_PHONE_STATE must be granted to this process,
        // otherwise UNKNOWN is returned without querying any system service.
        boolean hasNetworkPermission = context.checkPermission(Manifest.permission.ACCESS_NETWORK_STATE, Process.myPid(), Process.myUid()) ==
                PackageManager.PERMISSION_GRANTED;
        boolean hasPhonePermission = context.checkPermission(Manifest.permission.READ_PHONE_STATE, Process.myPid(), Process.myUid()) ==
                PackageManager.PERMISSION_GRANTED;
        if (!hasNetworkPermission || !hasPhonePermission) {
            return NetworkType.UNKNOWN;
        }

        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        // No active network, or one not yet connected, gives UNKNOWN.
        if (info == null || !info.isConnected()) {
            return NetworkType.UNKNOWN;
        }
        // Wi-Fi, WiMAX and Ethernet are all reported as WIFI.
        if (info.getType() == ConnectivityManager.TYPE_WIFI
                || info.getType() == ConnectivityManager.TYPE_WIMAX
                || info.getType() == ConnectivityManager.TYPE_ETHERNET) {
            return NetworkType.WIFI;
        }

        // For cellular connections the telephony subtype picks the generation; any subtype not
        // listed gives UNKNOWN.
        if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
            TelephonyManager telephonyManager = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE));
            switch (telephonyManager.getNetworkType()) {
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                case TelephonyManager.NETWORK_TYPE_CDMA:
                case TelephonyManager.NETWORK_TYPE_EDGE:
                case TelephonyManager.NETWORK_TYPE_IDEN:
                case TelephonyManager.NETWORK_TYPE_GPRS:
                case TelephonyManager.NETWORK_TYPE_GSM:
                    return NetworkType.MOBILE_2G;
                case TelephonyManager.NETWORK_TYPE_UMTS:
                case TelephonyManager.NETWORK_TYPE_EVDO_B:
                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                case TelephonyManager.NETWORK_TYPE_EHRPD:
                case TelephonyManager.NETWORK_TYPE_HSDPA:
                case TelephonyManager.NETWORK_TYPE_HSPA:
                case TelephonyManager.NETWORK_TYPE_HSPAP:
                case TelephonyManager.NETWORK_TYPE_HSUPA:
                case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                    return NetworkType.MOBILE_3G;
                case TelephonyManager.NETWORK_TYPE_LTE:
                case TelephonyManager.NETWORK_TYPE_IWLAN:
                case 19: // LTE_CA, hidden in the public SDK
                    return NetworkType.MOBILE_4G;
                case TelephonyManager.NETWORK_TYPE_NR:
                    return NetworkType.MOBILE_5G;
                case TelephonyManager.NETWORK_TYPE_UNKNOWN:
                default:
                    return NetworkType.UNKNOWN;
            }
        }

        // Other connection types, such as Bluetooth or VPN, fall through to UNKNOWN.
        return NetworkType.UNKNOWN;
    }

    public static String getLocalIp(@NonNull OldLogger log) {

        Inet4Address bestAddress = null;
        Inet4Address secondaryBestAddress = null;
        try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();

            while (interfaces.hasMoreElements()) {
                NetworkInterface networkInterface = interfaces.nextElement();
                String interfaceName = networkInterface.getName();

                if (TextUtils.isEmpty(interfaceName)) {
                    continue;
                }

                Enumeration<InetAddress> addresses = networkInterface.getInetAddresses();
                while (addresses.hasMoreElements()) {
                    InetAddress address = addresses.nextElement();
                    if (address instanceof Inet4Address) {
                        if (interfaceName.startsWith("wlan")) { // Wifi interface
                            bestAddress = (Inet4Address) address;
                        } else if (interfaceName.startsWith("rmnet")) { // Mobile interface
                            secondaryBestAddress = (Inet4Address) address;
                        }
                    }
                }
            }

        } catch (SocketException e) {
            log.e("getLocalIp()", e);
        }

        if (bestAddress != null) {
            return bestAddress.getHostAddress();
        }
        if (secondaryBestAddress != null) {
            return secondaryBestAddress.getHostAddress();
        }

        return "127.0.0.1";
    }

    /**
     * Classifies the device by its smallest screen side in dp from the full display metrics: 600
     * dp or more returns 5, otherwise 6. A 1080x2400 px screen at density 2.625 is about 411x914
     * dp, smallest 411, so 6; 1600x2560 px at density 2.0 is 800 dp, so 5.
     */
    public static int findDeviceType(@NonNull Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getRealMetrics(metrics);
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;
        float widthDp = width / metrics.density;
        float heightDp = height / metrics.density;

        float smallestWidth = Math.min(widthDp, heightDp);

        if (smallestWidth >= 720) {
            //Device is a 10" tablet
            return 5;
        }
        if (smallestWidth >= 600) {
            //Device is a 7" tablet
            return 5;
        }

        //Device is a smartphone
        return 6;
    }

    /**
     * Asks the default ProxySelector which proxies it would use for a fixed HTTPS address and logs
     * one line per entry at debug level: Direct connection when the proxy has no address,
     * otherwise the proxy with host and port and either the resolved IP or [unresolved].
     */
    public static void debugProxy() {
        final List<Proxy> proxies = ProxySelector.getDefault().select(URI.create("https://www.google.com"));
        StringBuilder s = new StringBuilder();
        for (Proxy proxy : proxies) {
            SocketAddress addr = proxy.address();
            if (addr == null) {
                s.append("Direct connection\n");
            } else {
                s.append(proxy.toString());

                if (addr instanceof InetSocketAddress) {
                    InetSocketAddress saddr = (InetSocketAddress) addr;
                    s.append(' ').append(saddr.getHostName()).append(':').append(saddr.getPort());
                    // Checked first because getAddress returns null for an unresolved address.
                    if (saddr.isUnresolved()) {
                        s.append(" [unresolved]");
                    } else {
                        InetAddress iaddr = saddr.getAddress();
                        s.append(" [").append(iaddr.getHostAddress()).append(']');
                    }
                }
                s.append('\n');
            }
        }
        Logger.INSTANCE.d("ProxyDebug" + s.toString(), null);
    }
}
