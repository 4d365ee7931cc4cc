/*
 * Builds string maps of analytics dimensions and hands them to Tealium.track, using the type
 * "view" for page loads and content views, "link" for most events, and null for the onEvent and
 * onLink helpers. Keys and values are generally run through normalize first, so characters other
 * than ASCII letters, digits and '/' become '_'. addLanguageLocaleDetailsToParams adds the
 * country, language and applanguage entries for every trackEvent variant and for page loads. The
 * class keeps no state, so its methods can be called in any order, and a null argument that gets
 * normalized throws a NullPointerException.
 */
package com.lanteren.tealium;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.fenbenor.utils.DeviceInfoHelper;
import com.tealium.library.Tealium;
import com.lanteren.android.LVApplication;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public final class TealiumUtils {

    public static final String DS_CEVENT = "Event";

    public static final String DS_APPLANGUAGE = "applanguage";
    public static final String DS_COUNTRY = "country";
	public static final String DS_LANGUAGE = "language";
	public static final String DS_SITE_ID = "site_id";
	public static final String DS_PAGE_NAME = "page_name";
	public static final String DS_PAGE_TYPE = "page_type";
    public static final String DS_ORIENTATION = "orientation";

    public static final String DS_EVENT = "event";
	public static final String DS_EVENT_VALUE = "event_value";
	public static final String DS_EVENT_LABEL = "event_label";
	public static final String DS_EVENT_CATEGORY = "event_category";
	public static final String DS_EVENT_ACTION = "event_action";

	public static final String DS_PRODUCT_CATEGORY = "product_category";
	public static final String DS_PRODUCT_SKU = "product_sku";
	public static final String DS_PRODUCT_STOCK = "product_stock";
	public static final String DS_PRODUCT_PRICE = "product_price";
	public static final String DS_PRODUCT_CURRENCY = "currency";
	public static final String DS_PRODUCT_AMOUNT = "amount";
	public static final String DS_PRODUCT_QUANTITY = "product_quantity";

	public static final String DS_POSITION = "position";
	public static final String DS_LINK = "link";
	public static final String DS_DISPLAY_GRID = "display_grid";

    public static final String DS_ORIGIN = "origin";
    public static final String DS_PROPERTIES = "properties";

	public static final String DS_SEARCH_COUNT = "isearch_result";
	public static final String DS_SEARCH_FILTER = "isearch_allfilter";
	public static final String DS_SEARCH_LAST_FILTER = "isearch_lastfilter";

	public static final String CAMPAIGNID = "LVPASS_";

    /**
     * Content parameter which describes the type of the content viewed.
     */
    public static final String DS_CONTENT_TYPE = "content_type";

    /**
     * Content parameter which describes the id of the content viewed.
     */
    public static final String DS_CONTENT_ID = "content_id";

    public static final String DS_NETWORK = "network";
    public static final String DS_DEVICE = "device";
    public static final String DS_DETAIL = "detail";

	public static final String ACCOUNT = "TEALIUM_ACCOUNT";

	public static final String PROFILE = "TEALIUM_PROFILE";

	public static final String KEY_TEALIUM_PARAMS =  "key_tealium_params";

    public static String getEnvironment() {
        return "prod";
    }

    /**
     * Fills country and language from the localisation tag when it contains a hyphen, so "fr-CA"
     * gives language "fr" and country "CA" unnormalized, and "zh-Hant-TW" gives country "Hant"
     * because only index 1 is read; a tag without a hyphen falls back to the Locale's normalized
     * three-letter ISO codes.
     */
    private static void addLanguageLocaleDetailsToParams(HashMap<String, String> params) {
        Locale localisation = LVApplication.getLocale();
        String tag = LVApplication.getLocalisationTag();
        String[] splittedTag = tag.split("-");
        if(splittedTag.length > 1) {
            params.put(TealiumUtils.DS_COUNTRY, splittedTag[1]);
            params.put(TealiumUtils.DS_LANGUAGE, splittedTag[0]);
        } else {
            params.put(TealiumUtils.DS_COUNTRY, normalize(localisation.getISO3Country()));
            params.put(TealiumUtils.DS_LANGUAGE, normalize(localisation.getISO3Language()));
        }
            // applanguage always comes from the Locale as language_country, for example "en_US",
            // and is never normalized, so it can differ from the tag-derived keys above.
            String localisationString = localisation.getLanguage() + "_" + localisation.getCountry();
            params.put(TealiumUtils.DS_APPLANGUAGE, localisationString);
    }

    /**
     * Generates params for the page load action.
     * Derives dimensions like DS_LANGUAGE, DS_COUNTRY, DS_APPLANGUAGE, DS_SITE_ID, DS_DEVICE and DS_ORIENTATION
     * @param ctx Context for derivation of dimensions.
     * @param pageName Dimension DS_PAGE_NAME
     * @param pageType Dimension DS_PAGE_TYPE
     * @return The params for the onPageLoad action.
     */
    public static HashMap<String, String> createOnPageLoadStub(Context ctx, String pageName, String pageType) {
        // Configuration.ORIENTATION_LANDSCAPE is 2, so every other value, including undefined or
        // square, takes the portrait branch.
        int orientationCode = ctx.getResources().getConfiguration().orientation;
        String deviceId = (DeviceInfoHelper.onTablet(ctx))?"tablet":"mobile";
        String orientation = (orientationCode == 2)?"landscape":"portait";
        HashMap<String, String> params = new HashMap<String, String>();
        // These literal keys match the DS_ constants, and the values can be normalized twice when
        // called from trackPage without any effect, because '_' maps to itself.
        params.put("page_name", normalize(pageName));
        params.put("page_type", normalize(pageType));
        params.put("site_id", "LVPassApp");
        addLanguageLocaleDetailsToParams(params);
        params.put("device", deviceId);
        params.put("orientation", orientation);
        return params;
    }

    /**
     * Sends only event_label, without the locale dimensions or a track type.
     */
    public static void onEvent(Context ctx, String eventName) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("event_label", normalize(eventName));
        Tealium.track(ctx, params, null);
    }

    public static void onLink(Context ctx, String position, String linkName) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("position", normalize(position));
        params.put("link", normalize(linkName));
        Tealium.track(ctx, params, null);
    }

    /**
     * Same as the Context overload, except that the View itself is passed to Tealium.track.
     */
    public static void onLink(View v, String position, String linkName) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("position", normalize(position));
        params.put("link", normalize(linkName));
        Tealium.track(v, params, null);
    }

    /**
     * putAll writes the stub into the caller's map, so the map must be mutable and is changed
     * after the call, and stub values win over caller entries with the same key. After
     * normalizeAll, keys such as "a-b" and "a b" both become "a_b", and only one of them survives.
     */
    public static void trackPage(Activity ctx, String pageName, String pageType, Map<String, String> additionalParams) {
        Map<String, String> stub = createOnPageLoadStub(ctx, normalize(pageName), normalize(pageType));
        additionalParams.putAll(stub);
        Map<String, String> normalizedAdditionalParams = normalizeAll(additionalParams);
        Tealium.track(ctx, normalizedAdditionalParams, "view");
    }

    public static void trackPage(Activity ctx, String pageName, String pageType) {
        Map<String, String> stub = createOnPageLoadStub(ctx, normalize(pageName), normalize(pageType));
        Tealium.track(ctx, stub, "view");
    }

    /**
     * A null Context is passed, so only the parameter map and the "link" type reach Tealium.
     */
    public static void trackEvent(String category, String action) {
        HashMap<String, String> stub = new HashMap<String, String>();
        addLanguageLocaleDetailsToParams(stub);
        stub.put(DS_EVENT_ACTION, normalize(action));
        stub.put(DS_EVENT_CATEGORY, normalize(category));
        Tealium.track(null, stub, "link");
    }

    public static void trackEvent(String category, String action, Map<String, String> additionalParams) {
        HashMap<String, String> stub = new HashMap<String, String>();
        addLanguageLocaleDetailsToParams(stub);
        stub.put(DS_EVENT_ACTION, normalize(action));
        stub.put(DS_EVENT_CATEGORY, normalize(category));
        // Merged last, so caller entries can replace event_action, event_category or the locale
        // keys.
        stub.putAll(normalizeAll(additionalParams));
        Tealium.track(null, stub, "link");
    }

    public static void trackEvent(Map<String, String> params) {
        HashMap<String, String> stub = new HashMap<String, String>();
        addLanguageLocaleDetailsToParams(stub);
        // Caller entries override the locale keys added just before, because they are merged
        // afterwards.
        stub.putAll(normalizeAll(params));
        Tealium.track(null, stub, "link");
    }

    /**
     * Tracks a view event into Tealium
     */
    public static void trackEvent(String category, String action, String contentId, String contentType) {
        HashMap<String, String> stub = new HashMap<String, String>();
        addLanguageLocaleDetailsToParams(stub);
        stub.put(DS_EVENT_ACTION, normalize(action));
        stub.put(DS_EVENT_CATEGORY, normalize(category));
        stub.put(DS_CONTENT_ID, normalize(contentId));
        stub.put(DS_CONTENT_TYPE, normalize(contentType));
        // Unlike the other trackEvent overloads, this one is sent with the type "view".
        Tealium.track(null, stub, "view");
    }

    /**
     * Tracks a view event with custom parameters given as key/value pairs.
     * Nothing is tracked if the number of arguments is odd.
     */
    public static void trackEventWithCustomParams(String... parameters) {
        if(parameters.length % 2 == 0) {
            HashMap<String, String> map = new HashMap<String, String>();
            addLanguageLocaleDetailsToParams(map);
            // Reads pairs at i and i+1, so ("k1","v1","k1","v2") keeps "v2", and a pair keyed
            // "country" replaces the locale value.
            for(int i = 0; i < parameters.length; i += 2) {
                map.put(normalize(parameters[i]), normalize(parameters[i+1]));
            }
            Tealium.track(null, map, "view");
        }

    }

    /**
     * Generates Tealium keys by replacing every character other than letters, digits and '/' with '_'.
     */
    private static String normalize(String in) {
        // For example, "Men's Bags" becomes "Men_s_Bags", and "é" becomes "_", because only ASCII
        // letters are kept.
        return in.replaceAll("[^A-Za-z0-9/]", "_");
    }

    /**
     * Returns a new map and leaves the input untouched; a null key or value throws, and keys that
     * normalize to the same string collapse into one entry whose value depends on HashMap
     * iteration order.
     */
    private static Map<String, String> normalizeAll(Map<String, String> in) {
        Map<String, String> out = new HashMap<String, String>();
        for(Map.Entry<String, String> entry : in.entrySet()) {
            out.put(normalize(entry.getKey()), normalize(entry.getValue()));
        }
        return out;
    }


}
