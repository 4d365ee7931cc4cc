/*
 * Keeps process-wide caches of campaign sync data, watch sync data and a derived list of help
 * articles. These are backed by the default shared preferences as strings made by
 * ObjectSerializer. The readers getLVSync and loadWatchSync fill a static field from preferences
 * on first use. The writers replace that field and store the serialized form under the key the
 * reader uses, so later reads in the process skip deserialization. updateCampaigns merges fresh
 * LVSync data into the cached instance, persists it, drops the article cache and sends a "newfeed"
 * broadcast. All state is static, so every caller shares one copy.
 */
package com.lanteren.android.helper;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.lanteren.android.horizon.model.entity.CityGuideSync;
import com.lanteren.android.watch.data.WatchSync;
import com.lanteren.android.webservices.data.ArticleInfo;
import com.lanteren.android.webservices.data.LVSync;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import unnamed.Logger;
import com.fenbenor.utils.ObjectSerializer;
import unnamed.WebServiceType;

public class DataManager {
    private static final String TAG = DataManager.class.getSimpleName();
    private static final WebServiceType nullWebService = null;

    public static WebServiceType getNullWebService() {
        return nullWebService;
    }

    /**
     * Lazily filled caches shared by all callers; null means not yet loaded or cleared, which
     * makes the next getter read shared preferences again.
     */
    private static WatchSync watchSync = null;
    private static LVSync lvSync = null;
    /**
     * Built from the cached LVSync by getArticleInfos and handed to callers by reference.
     */
    private static List<ArticleInfo> articleInfos = null;
    public enum ArticleType{
        None, ProductDetail, ProductCare, Delivery, Payment, Exchange, Service
    }

    /**
     * Synchronized, so concurrent first calls deserialize and create only one instance; later
     * calls return the cached object without touching preferences. If the stored string is absent,
     * throws, or restores to null, a fresh LVSync is created and written back with saveToLocal, so
     * callers always get a non-null object.
     */
    public static synchronized LVSync getLVSync(final Context context) {
        if (lvSync == null) {
            SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
            String saved = null;
            try {
                // Same key that saveCampaigns and clearCampaigns write.
                saved = pref.getString("store campagins", null);
                lvSync = (LVSync) ObjectSerializer.deserialize(saved);
            } catch (IOException | ClassNotFoundException e) {
                Logger.log(TAG, "getLVSync", e);
                lvSync = null;
            }
            if (lvSync == null) {
                lvSync = new LVSync();
                lvSync.saveToLocal(context);
            }
        }
        return lvSync;
    }

    /**
     * apply() updates the in-memory preferences at once and writes to disk in the background, so a
     * read right after this sees the value; the other writers here use it the same way.
     */
    public static void saveSkuNumber(final Context context, final int value) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt("SKUNUMBER", value);
        editor.apply();
    }

    /**
     * Only persists, keeping no static copy. If serialization throws, nothing is put, the apply()
     * commits an unchanged editor, and any earlier stored value stays in place.
     */
    public static void saveCityGuideSync(final Context context, final CityGuideSync data) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        SharedPreferences.Editor editor = pref.edit();
        String saved = null;
        try {
            saved = ObjectSerializer.serialize(data);
            editor.putString("store_cityguidesync", saved);
        } catch (IOException e) {
            Logger.log(TAG, "saveCityGuideSync", e);
        }
        editor.apply();
    }

    /**
     * The static cache is replaced before serializing, so loadWatchSync returns this data within
     * the process even when the write fails; the string goes under the key loadWatchSync reads.
     */
    public static void saveWatchSync(final Context context, final WatchSync data) {
        watchSync = data;
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        SharedPreferences.Editor editor = pref.edit();
        String saved = null;
        try {
            saved = ObjectSerializer.serialize(data);
            editor.putString("store watchsync", saved);
        } catch (IOException e) {
            Logger.log(TAG, "saveWatchSync", e);
        }
        editor.apply();
    }

    /**
     * Replaces the cached LVSync wholesale, unlike updateCampaigns, which copies fields into the
     * existing instance; the cache is set even if serialization then fails.
     */
    public static void saveCampaigns(final Context context, final LVSync newSync) {
        lvSync = newSync;
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        SharedPreferences.Editor editor = pref.edit();
        String saved = null;
        try {
            saved = ObjectSerializer.serialize(newSync);
            editor.putString("store campagins", saved);
        } catch (IOException e) {
            Logger.log(TAG, "saveCampaigns", e);
        }
        editor.apply();
    }

    public static void setBootstrapCached(final Context context, final boolean cached) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean("is bootstrap_cached", cached);
        editor.apply();
    }

    /**
     * Stores a serialized empty LVSync rather than removing the key, then nulls the cache so the
     * next getLVSync deserializes that empty object. If serialization fails, the earlier string
     * stays stored and the next getLVSync restores it.
     */
    public static void clearCampaigns(final Context context) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        SharedPreferences.Editor editor = pref.edit();
        String saved = null;
        try {
            saved = ObjectSerializer.serialize(new LVSync());
            editor.putString("store campagins", saved);
            editor.apply();
        } catch (IOException e) {
            Logger.log(TAG, "clearCampaigns", e);
        }
        lvSync = null;
    }

    /**
     * Copies each listed field from syncSrc into the cached instance, so objects already holding
     * that instance see the new values; any LVSync state not set here keeps its previous value. A
     * null syncSrc throws on the first getter.
     */
    public static void updateCampaigns(final Context context, final LVSync syncSrc) {
        // This local shadows the static field but refers to the same object, since getLVSync
        // returns the cache.
        LVSync lvSync = DataManager.getLVSync(context);
        lvSync.setLanding_page_images(syncSrc.getLanding_page_images ());
        lvSync.setAtg_root_url(syncSrc.getAtg_root_url());
        lvSync.setHv2_iot_root_url(syncSrc.getHv2_iot_root_url());
        lvSync.setSf_root_url(syncSrc.getSf_root_url());
        lvSync.setP12_sync_url(syncSrc.getP12_sync_url());
        lvSync.setSf_lang(syncSrc.getSf_lang());
        lvSync.setDeviceExceptions(syncSrc.getDevice_Exceptions());
        lvSync.setCart_url(syncSrc.getCart_url());
        lvSync.setCheck_url(syncSrc.getCheck_url());
        lvSync.setProduct_list_url(syncSrc.getProduct_list_url());
        lvSync.setOpen_pop_up_url(syncSrc.getOpen_pop_up_url());
        lvSync.setGo_back_url(syncSrc.getGo_back_url());
        lvSync.setStore_locator_url(syncSrc.getStore_locator_url());
        lvSync.setShare_app_url(syncSrc.getShare_app_url());
        lvSync.setLv_store_lang(syncSrc.getLv_store_lang());
        lvSync.setHas_tealium(syncSrc.getHas_tealium());
        lvSync.setDelivery_text(syncSrc.getDelivery_text());
        lvSync.setDelivery_title(syncSrc.getDelivery_title());
        lvSync.setPayment_title(syncSrc.getPayment_title());
        lvSync.setPayment_text(syncSrc.getPayment_text());
        lvSync.setReturn_exchange_text(syncSrc.getReturn_exchange_text());
        lvSync.setReturn_exchange_title(syncSrc.getReturn_exchange_title());
        lvSync.setAdditional_information_title(syncSrc.getAdditional_information_title());
        lvSync.setCustomer_service_title(syncSrc.getCustomer_service_title());
        lvSync.setCustomer_service_text(syncSrc.getCustomer_service_text());
        lvSync.setProduct_care(syncSrc.getProduct_care());
        lvSync.setCustomer_service_phone_number(syncSrc.getCustomer_service_phone_number());
        lvSync.setLegal_privacy_url(syncSrc.getLegal_privacy_url());
        lvSync.setContact_form_url(syncSrc.getContact_form_url());
        lvSync.setCall_for_inquiry(syncSrc.getCall_for_inquiry());
        lvSync.setshare_product_subject(syncSrc.getShare_product_subject());
        lvSync.setShare_product_text(syncSrc.getShare_product_text());
        lvSync.setAdd_to_cart_url(syncSrc.getAdd_to_cart_url());
        lvSync.setFind_sku_live_data_url(syncSrc.getFind_sku_live_data_url());
        lvSync.setProduct_page_url(syncSrc.getProduct_page_url());
        lvSync.setConfirmation_page_url(syncSrc.getConfirmation_page_url());
        lvSync.setClickCollectLabel(syncSrc.getClickCollectLabel());
        lvSync.setWatchSkus(syncSrc.getWatchSkus());
        lvSync.setWatchAccessoriesSkus(syncSrc.getWatchAccessoriesSkus());
        lvSync.setLuggageSkus(syncSrc.getLuggageSkus());
        lvSync.setImageUrl(syncSrc.getImageUrl());
        lvSync.setFilterUrl(syncSrc.getFilterUrl());
        lvSync.setFindMultipleSkuUrl(syncSrc.getFindMultipleSkuUrl());
        lvSync.setBestSellersSkus(syncSrc.getBestSellersSkus());

        // save to local
        lvSync.saveToLocal(context);
        // Drop the cached article list so the next getArticleInfos rebuilds it from this update.
        articleInfos = null;
        // Sent after saving and resetting the article list, so receivers that call back into this
        // class read the merged data.
        sendNewFeedBroadcast(context);
    }

    /**
     * Unlike getLVSync this can return null: if nothing is stored or restoring fails, the field
     * stays null and every later call retries the read. Any Exception is only logged.
     */
    public static WatchSync loadWatchSync(final Context context) {
        if (watchSync == null) {
            try {
                SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
                final String watchSyncStr = pref.getString("store watchsync", null);
                watchSync = (WatchSync) ObjectSerializer.deserialize(watchSyncStr);
            } catch (Exception e) {
                Logger.log(TAG, "loadWatchSync", e);
            }
        }

        return watchSync;
    }

    /**
     * Builds the help-article list once and then reuses it until updateCampaigns drops it. An
     * empty result is rebuilt on every call until some article qualifies.
     */
    public static List<ArticleInfo> getArticleInfos(final Context context) {
        LVSync lvSync = getLVSync(context);
        // An empty list is treated like a missing one and rebuilt on each call; entries are added
        // in the order delivery, payment, exchange, service, each only when its fields qualify.
        if (articleInfos == null || articleInfos.isEmpty()) {
            articleInfos = new ArrayList<>();
            if (!TextUtils.isEmpty(lvSync.getDelivery_title())&&!TextUtils.isEmpty(lvSync.getDelivery_text())){
                ArticleInfo articleInfo = new ArticleInfo();
                articleInfo.setTitle(lvSync.getDelivery_title());
                articleInfo.setContent(lvSync.getDelivery_text());
                articleInfo.setType(LVDataManager.ArticleType.Delivery);
                articleInfos.add(articleInfo);
            }
            // Payment needs only a title; its text may be empty or null. Example: a payment title
            // set and every other title empty gives a one-item list holding a Payment entry.
            if (!TextUtils.isEmpty(lvSync.getPayment_title())){
                ArticleInfo articleInfo = new ArticleInfo();
                articleInfo.setTitle(lvSync.getPayment_title());
                articleInfo.setContent(lvSync.getPayment_text());
                articleInfo.setType(LVDataManager.ArticleType.Payment);
                articleInfos.add(articleInfo);
            }
            if (!TextUtils.isEmpty(lvSync.getReturn_exchange_title())&&!TextUtils.isEmpty(lvSync.getReturn_exchange_text())){
                ArticleInfo articleInfo = new ArticleInfo();
                articleInfo.setTitle(lvSync.getReturn_exchange_title());
                articleInfo.setContent(lvSync.getReturn_exchange_text());
                articleInfo.setType(LVDataManager.ArticleType.Exchange);
                articleInfos.add(articleInfo);
            }
            if (!TextUtils.isEmpty(lvSync.getCustomer_service_title())&&!TextUtils.isEmpty(lvSync.getCustomer_service_text())){
                ArticleInfo articleInfo = new ArticleInfo();
                articleInfo.setTitle(lvSync.getCustomer_service_title());
                articleInfo.setContent(lvSync.getCustomer_service_text());
                articleInfo.setType(LVDataManager.ArticleType.Service);
                articleInfos.add(articleInfo);
            }
        }
        // Returns the cached list itself, so changes a caller makes to it alter what later callers
        // get.
        return articleInfos;

    }

    public static boolean hasCartUrl(final Context context){
        LVSync lvSync = getLVSync(context);
        // True only for a non-null, non-empty cart URL; a string of spaces counts as present.
        return lvSync.getCart_url() != null && lvSync.getCart_url().length() > 0;
    }

    private static void sendNewFeedBroadcast(final Context context) {
        // An implicit broadcast with action "newfeed" and no extras; here it is sent only from
        // updateCampaigns.
        context.sendBroadcast(new Intent("newfeed"));
    }
}
