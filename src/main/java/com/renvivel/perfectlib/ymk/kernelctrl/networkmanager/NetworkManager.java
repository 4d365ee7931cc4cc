/*
 * Adds app and locale query parameters to HttpRequest objects, keeps server domains in volatile
 * static fields, and builds endpoint URLs from them. The domain fields start null and are assigned
 * here only by updateDomains, so it must run with an InitResponse before the Uris builders or
 * toHeServerUri give usable results. The ENABLE_PREVIEW_MODE preference picks testbed over
 * production domains. replaceHeDomain reads its domain from MakeupPreferences rather than from the
 * field, and isNetworkConnected queries the system connectivity service.
 */
package com.renvivel.perfectlib.ymk.kernelctrl.networkmanager;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.renvivel.common.utility.HttpRequest;
import com.renvivel.common.utility.Log;
import com.renvivel.perfectlib.exceptions.LocaleCodeNotSetException;
import com.renvivel.perfectlib.ymk.Globals;
import com.renvivel.perfectlib.ymk.SdkConfigLoader;
import com.renvivel.perfectlib.ymk.kernelctrl.networkmanager.task.InitResponse;
import com.renvivel.perfectlib.ymk.kernelctrl.preference.MakeupPreferences;
import com.renvivel.perfectlib.ymk.utility.SettingHelper;
import com.renvivel.perfectlib.ymk.widgetpool.aboutPage.PackageNameHelper;
import com.google.common.base.Preconditions;

import java.net.URI;

public final class NetworkManager {

    /**
     * Adds the app parameters first and lang last. An empty or null locale code throws
     * LocaleCodeNotSetException after the app parameters are already on the request.
     */
    public static void addLocaleParams(final HttpRequest request) {
        addAppParams(request);
        final String localeCode = SettingHelper.getLanguageLocaleCode();
        if (TextUtils.isEmpty(localeCode)) {
            throw new LocaleCodeNotSetException();
        }
        request.addParameter(localeCode, "lang");
    }

    /**
     * Adds the four config fields plus packagename unconditionally, unlike
     * HttpRequestProviderAppender, which skips any already present.
     */
    public static void addAppParams(final HttpRequest request) {
        request.addParameter(SdkConfigLoader.config.platform, "platform");
        request.addParameter(SdkConfigLoader.config.product, "product");
        request.addParameter(SdkConfigLoader.config.version, "version");
        request.addParameter(SdkConfigLoader.config.versionType, "versiontype");
        request.addParameter(PackageNameHelper.getPackageName(), "packagename");
    }

    public enum TaskPriority {
        LOWEST_TASK_PRIORITY,
        HIGHEST_TASK_PRIORITY,;
    }

    public static final class StatusErrorException extends RuntimeException {
    }

    public static enum ResponseStatus {
        OK, ERROR, NOTFOUND, EXPIRED, EXCEEDLIMITATION, NOTALLOWED,;
    }

    /**
     * Written by updateDomains and read by the getters and Uris builders. volatile makes a new
     * value visible to other threads without locking.
     */
    public static volatile String uriDomain;
    public static volatile String heServerDomain;
    public static volatile String aiApiDomain;

    /**
     * The URI of the given address, or null when it is empty or not a valid URI.
     */
    public static java.net.URI toUri(String url) {
        // TextUtils.isEmpty covers both null and the empty string.
        if (android.text.TextUtils.isEmpty(url)) {
            return null;
        }
        try {
            return new java.net.URI(url);
        } catch (java.net.URISyntaxException e) {
            return null;
        }
    }

    /**
     * Both getters return the current field value, which is null until updateDomains assigns it.
     */
    public static String getUriDomain() {
        return uriDomain;
    }

    public static String getHeServerDomain() {
        return heServerDomain;
    }

    /**
     * Holder class: INSTANCE is built when Singleton is first initialized, on first access such as
     * getInstance.
     */
    public static abstract class Singleton {
        public static final NetworkManager INSTANCE = new NetworkManager();
    }

    public static NetworkManager getInstance() {
        return Singleton.INSTANCE;
    }

    /**
     * heServerDomain is always copied from the response. uriDomain and aiApiDomain take the
     * testbed pair when ENABLE_PREVIEW_MODE is true, and the production pair otherwise; the
     * default is false.
     */
    public static void updateDomains(final InitResponse response) {
        final String productionDomain = response.getProductionDomain();
        final String testbedDomain = response.getTestbedDomain();
        // Assigned before the first log line, so the log shows the new value.
        heServerDomain = response.getHeServerDomain();
        final String aiProductionDomain = response.getAiApiDomain();
        final String aiTestbedDomain = response.getAiTestApiDomain();

        Log.println(3,
            "NetworkManager", "Update domain from response, " +
            "production=" + productionDomain + ", " +
            "testbed=" + testbedDomain + ", " +
            "heServerDomain=" + heServerDomain + ", " +
            "aiProductionDomain=" + aiProductionDomain + ", " +
            "aiTestbedDomain=" + aiTestbedDomain);
        final boolean enablePreviewMode = MakeupPreferences.getInstance().getBoolean("ENABLE_PREVIEW_MODE", false);
        uriDomain = enablePreviewMode ? testbedDomain : productionDomain;
        aiApiDomain = enablePreviewMode ? aiTestbedDomain : aiProductionDomain;

        Log.println(3, "NetworkManager",
            "Update domain from response, sUriDomain=" + uriDomain + ", aiApiDomain=" + aiApiDomain);
    }

    public static String replaceHeDomain(final String urlString) {
        String domain = null;
        try {
            final MakeupPreferences pref = MakeupPreferences.getInstance();
            domain = pref.getString("HE_SERVER_DOMAIN", null);
            Preconditions.checkState(!TextUtils.isEmpty(domain));
            return urlString
                .replace("${DOMAIN}", domain)
                .replace("${domain}", domain);

        } catch (final Throwable e) {
            Log.e("NetworkManager", "getHeDomainString failed. domain=" + domain + ", url=" + urlString, e);
            return urlString
                .replace("${DOMAIN}", "")
                .replace("${domain}", "");
        }
    }

    /**
     * Uses the heServerDomain field, not the preference. If the field is null, String.replace
     * throws and the catch returns the empty URI from URI.create(""); a string that is not a valid
     * URI takes the same path.
     */
    public static URI toHeServerUri(final String urlString) {
        try {
            final String domain = getHeServerDomain();
            return URI.create(urlString
                .replace("${DOMAIN}", domain)
                .replace("${domain}", domain));
        } catch (final Throwable e) {
            Log.e("NetworkManager", "getHeDomainUri", e);
            return URI.create("");
        }
    }

    /**
     * Returns false when the service is missing or not a ConnectivityManager, when no active
     * network is reported, or when that network is not connected.
     */
    public static boolean isNetworkConnected() {
        final Object networkService = Globals.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (!(networkService instanceof ConnectivityManager)) {
            return false;
        }

        // getActiveNetworkInfo can return null when no network is active, hence the null check.
        final NetworkInfo networkInfo = ((ConnectivityManager) networkService).getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * Each builder appends a fixed path to uriDomain as read at call time. While uriDomain is null
     * the URL starts with the text "null", since StringBuilder.append writes a null String that
     * way, giving "null/service/V2/get-app-setting".
     */
    public static abstract class Uris {
        /**
         * Any content already in urlBuffer ends up before the domain; every caller here passes a
         * new, empty builder.
         */
        private static String concatStrings(final String domain, final String path, final StringBuilder urlBuffer) {
            return urlBuffer.append(domain).append(path).toString();
        }

        public static String getAppSetting() {
            return concatStrings(uriDomain, "/service/V2/get-app-setting", new StringBuilder());
        }

        public static String getConditionalInfo() {
            return concatStrings(uriDomain, "/service/V2/get-conditional-info", new StringBuilder());
        }

        public static String getGenericStoreItemByGuid() {
            return concatStrings(uriDomain, "/service/V2/getGenericStoreItemByGuid", new StringBuilder());
        }

        public static String getGenericStoreItemList() {
            return concatStrings(uriDomain, "/service/V2/getGenericStoreItemList", new StringBuilder());
        }

        public static String getGenericTag() {
            return concatStrings(uriDomain, "/service/channel/getGenericTag", new StringBuilder());
        }

        public static String getIdSystemData() {
            return concatStrings(uriDomain, "/service/V3/getIDSystemData", new StringBuilder());
        }

        public static String getLookList() {
            return concatStrings(uriDomain, "/service/sdk/getLookList", new StringBuilder());
        }

        public static String getMakeupItemByGuidsV2() {
            return concatStrings(uriDomain, "/service/V2/getMakeupItemByGuids", new StringBuilder());
        }

        public static String getMakeupItemListV3() {
            return concatStrings(uriDomain, "/service/V3/getMakeupItemList", new StringBuilder());
        }

        public static String getProductGUIDBySkuGUID() {
            return concatStrings(uriDomain, "/service/V2/getProductGUIDBySkuGUID", new StringBuilder());
        }

        public static String getProductMapping() {
            return concatStrings(uriDomain, "/service/sdk/getProductMapping", new StringBuilder());
        }

        public static String getProductMaskByProductGUIDs() {
            return concatStrings(uriDomain, "/service/V2/getProductMaskByProductGUIDs", new StringBuilder());
        }

        public static String getProductMaskList() {
            return concatStrings(uriDomain, "/service/V2/getProductMaskList", new StringBuilder());
        }

        public static String getSelraTiaRecommendInfo() {
            return concatStrings(uriDomain, "/service/sdk/getSelraTiaRecommendInfo", new StringBuilder());
        }

        public static String getSkinCareProduct() {
            return concatStrings(uriDomain, "/service/V2/getSkincareProduct", new StringBuilder());
        }

        public static String getSkuByCustShadeIds() {
            return concatStrings(uriDomain, "/service/sdk/getSkuByCustShadeIds", new StringBuilder());
        }

        public static String getSkuByGuids() {
            return concatStrings(uriDomain, "/service/sdk/getSkuByGuids", new StringBuilder());
        }

        public static String getSkuGUIDsByType() {
            return concatStrings(uriDomain, "/service/sdk/getSkuGUIDsByType", new StringBuilder());
        }

        public static String getTemplateByGuid() {
            return concatStrings(uriDomain, "/service/V2/getTemplateByGuid", new StringBuilder());
        }
    }
}
