/*
 * Holds the remote configuration that arrives as JSON, mapping each snake_case key onto a field
 * through Jackson 1.x annotations, with getter and setter pairs for most keys. Jackson builds an
 * instance through the no-argument constructor. It then fills values through the annotated
 * setters, or directly through the annotated fields for keys such as assets_count and the two
 * heuritech thresholds, which lack setters. A few getters substitute defaults for missing values,
 * and because serialization reads through those getters, the defaults are written back out.
 * saveToLocal hands the filled instance to DataManager.
 */
package com.lanteren.android.webservices.data;

import android.content.Context;

import com.lanteren.android.helper.DataManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.codehaus.jackson.annotate.JsonAnyGetter;
import org.codehaus.jackson.annotate.JsonCreator;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonPropertyOrder;
import org.codehaus.jackson.map.annotate.JsonSerialize;

/**
 * The unused-declaration warning is suppressed because some fields, such as assets_count, are read
 * and written only by Jackson reflection and have no accessor. The property order fixes which keys
 * are written first on serialization. Keys not in the list, such as atg_root_url, images_url or
 * the heuritech thresholds, are written after the listed ones.
 */
@SuppressWarnings("UnusedDeclaration")
@JsonPropertyOrder({"assets_count", "cart_url", "check_url", "product_list_url", "open_pop_up_url", "go_back_url",
        "click_collect_label", "store_locator_url", "share_app_url", "share_app_url_tiny", "lv_store_lang", "has_tealium", "share_product_subject", "share_product_text", "landing_page_images",
        "delivery_title", "delivery_text", "payment_title", "payment_text", "return_exchange_title", "return_exchange_text",
        "additional_information_title", "customer_service_title", "customer_service_text", "product_care",
        "customer_service_phone_number", "legal_privacy_url", "contact_form_url", "call_for_inquiry", "add_to_cart_url",
        "find_sku_live_data_url", "product_page_url", "confirmation_page_url", "chat", "device_exceptions", "unlocked_by_default" })
@JsonSerialize
public class LVSync implements Serializable {
    // Fixed stream version for Java serialization. Changing it makes instances serialized before
    // the change fail to deserialize with an InvalidClassException.
    private static final long serialVersionUID = 1076021789556489136L;

    /**
     * The number of images for the facets
     */
    @JsonProperty("assets_count")
    private Integer assets_count;
    /**
     * For IOT, the root url of the management
     */
    @JsonProperty("hv2_iot_root_url")
    private String hv2_iot_root_url;
    /**
     * For IOT, the p12 sync url
     */
    @JsonProperty("p12_sync_url")
    private String p12_sync_url;
    /**
     * The root url of the atg web site
     */
    @JsonProperty("atg_root_url")
    private String atg_root_url;
    /**
     * Heuritech parameter, high threshold value
     */
    @JsonProperty("heuritech_high_threshold")
    private Float heuritechHighThreshold;
    /**
     * Heuritech parameter, low threshold value
     */
    @JsonProperty("heuritech_low_threshold")
    private Float heuritechLowThreshold;
    /**
     * The root url of the SF web site
     */
    @JsonProperty("sf_root_url")
    private String sf_root_url;

    /**
     * The default language for the SF web site
     */
    @JsonProperty("sf_lang")
    private String sf_lang;

    /**
     * The url of the website
     */
    @JsonProperty("lv_website_url")
    private String filterUrl;
    /**
     * The url that can be called to find multiple skus
     */
    @JsonProperty("find_multiple_sku_url")
    private String findMultipleSkuUrl;
    /**
     * The url that can be called with multiple sku to find a list of skus and live data (stock, price, ...)
     */
    @JsonProperty("find_sku_live_data_url")
    private String find_sku_live_data_url;
    /**
     * The url that can be called with parameters to open the pop up inside the app and fill the contact us information
     */
    @JsonProperty("open_pop_up_url")
    private String open_pop_up_url;
    /**
     * The url to go back to the website
     */
    @JsonProperty("go_back_url")
    private String go_back_url;
    /**
     * The url to go to the cart page
     */
    @JsonProperty("cart_url")
    private String cart_url;
    /**
     * The url to go to the add to cart page
     */
    @JsonProperty("add_to_cart_url")
    private String add_to_cart_url;
    /**
     * The url of the product page
     */
    @JsonProperty("product_page_url")
    private String product_page_url;
    /**
     * The url where we can check the items in the cart
     */
    @JsonProperty("check_url")
    private String check_url;

    /**
     * The url where we can have a list of products for a specific page
     */
    @JsonProperty("product_list_url")
    private String product_list_url;
    /**
     * The url where we are redirected when the order has completed successfully
     */
    @JsonProperty("confirmation_page_url")
    private String confirmation_page_url;
    /**
     * The watch  sku list to be displayed in fast watch option
     */
    @JsonProperty("watch_skus")
    private List<String> watchSkus;
    /**
     * The watch accessories sku list to be displayed in fast watch option
     */
    @JsonProperty("watch_accessories_skus")
    private List<String> watchAccessoriesSkus;
    /**
     * The Read-To-Wear Best Sellers product list to be displayed in "Best Sellers" carousel
     */
    @JsonProperty("best_sellers_skus")
    private List<String> bestSellersSkus;

    // Starts as an empty list, so a payload without device_exceptions leaves an empty list rather
    // than null. An explicit JSON null goes through setDeviceExceptions and does store null, which
    // is why the getter guards again.
    @JsonProperty("device_exceptions")
    private List<String> device_exceptions = new ArrayList<String>();

    /**
     * The Small Leather Goods and Horizon bags grouped together in a product list to be displayed in product facet menu
     */
    @JsonProperty("horizon_skus")
    private List<String> luggageSkus;

    /**
     * The root url for the images
     */
    @JsonProperty("images_url")
    private String imageUrl;
    /**
     * A detailed label for the click & collect reservation feature
     */
    @JsonProperty("click_collect_label")
    private String clickCollectLabel;
    /**
     * Google Play share link
     */
    @JsonProperty("share_app_url")
    private String share_app_url;

    /**
     * The subject of a product share
     */
    @JsonProperty("share_product_subject")
    private String share_product_subject;

    /**
     * Short Google Play share link
     */
    @JsonProperty("share_app_url_tiny")
    private String share_app_url_tiny;

    /**
     * A text to display with a Product share link
     */
    @JsonProperty("share_product_text")
    private String share_product_text;
    /**
     * The store locator url
     */
    @JsonProperty("store_locator_url")
    private String store_locator_url;

    /**
     * The atg locale for all web service calls
     */
    @JsonProperty("lv_store_lang")
    private String lv_store_lang;

    /**
     * Do we call the tealium
     */
    @JsonProperty("has_tealium")
    private Boolean has_tealium;

    /**
     * Images to display on the home screen
     */
    @JsonProperty("landing_page_images")
    private Map<String, HomeScreen> landing_page_images;

    // Bound only through the annotation. An absent key leaves null, and the getter returns it with
    // no fallback.
    @JsonProperty("call_for_inquiry")
    private String call_for_inquiry;

    // This field and the following title and text fields, down to customer_service_phone_number,
    // are plain strings with no defaults. Each stays null when its key is missing, so callers must
    // check before display, unlike getConfirmation_page_url, which substitutes an empty string.
    @JsonProperty("payment_text")
    private String payment_text;

    @JsonProperty("payment_title")
    private String payment_title;

    @JsonProperty("return_exchange_text")
    private String return_exchange_text;

    @JsonProperty("return_exchange_title")
    private String return_exchange_title;

    @JsonProperty("delivery_title")
    private String delivery_title;

    @JsonProperty("delivery_text")
    private String delivery_text;

    @JsonProperty("product_care")
    private String product_care;

    @JsonProperty("additional_information_title")
    private String additional_information_title;

    @JsonProperty("customer_service_title")
    private String customer_service_title;

    @JsonProperty("customer_service_text")
    private String customer_service_text;

    @JsonProperty("customer_service_phone_number")
    private String customer_service_phone_number;

    // Like the other URLs here, contact_form_url and legal_privacy_url are returned as received,
    // with no validation or trimming of the string.
    @JsonProperty("contact_form_url")
    private String contact_form_url;

    @JsonProperty("legal_privacy_url")
    private String legal_privacy_url;

    // Catch-all map emitted by the @JsonAnyGetter below. Each entry becomes an extra top-level key
    // when this object is serialized. Nothing in this class adds to it, so it stays empty unless a
    // caller changes the map that getAdditionalProperties returns.
    private final Map<String, Object> additionalProperties = new HashMap<String, Object>();

    // Jackson needs this no-argument creator. It instantiates the object empty and then applies
    // each key present in the JSON, so any field whose key is missing keeps its initial value:
    // null, or the empty list for device_exceptions.
    @JsonCreator
    public LVSync() {
    }

    // The JSON key for every accessor comes from its annotation, not from the method name. For
    // example, getImageUrl binds images_url and getFilterUrl binds lv_website_url, so renaming a
    // method alone does not change the wire format.
    @JsonProperty("atg_root_url")
    public String getAtg_root_url() {
        return atg_root_url;
    }

    @JsonProperty("add_to_cart_url")
    public String getAdd_to_cart_url() {
        return add_to_cart_url;
    }

    @JsonProperty("cart_url")
    public String getCart_url() {
        return cart_url;
    }

    @JsonProperty("check_url")
    public String getCheck_url() {
        return check_url;
    }

    @JsonProperty("images_url")
    public String getImageUrl() {
        return imageUrl;
    }

    @JsonProperty("share_app_url")
    public String getShare_app_url() {
        return share_app_url;
    }

    @JsonProperty("share_product_text")
    public String getShare_product_text() {
        return share_product_text;
    }

    @JsonProperty("store_locator_url")
    public String getStore_locator_url() {
        return store_locator_url;
    }

    @JsonProperty("lv_store_lang")
    public String getLv_store_lang() {
        // Falls back to the device locale when the key was missing. Locale.toString() produces the
        // language_COUNTRY form, for example en_US for English in the United States. Because
        // Jackson serializes through this getter, a saved copy will then contain that locale
        // string instead of null.
        return lv_store_lang == null ? Locale.getDefault().toString() : lv_store_lang;
    }

    @JsonProperty("has_tealium")
    public Boolean getHas_tealium() {
        return has_tealium;
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        // Returns the live map itself, not a copy. Entries a caller puts here appear as top-level
        // keys the next time the object is serialized, including by saveToLocal.
        return this.additionalProperties;
    }

    @JsonProperty("atg_root_url")
    public void setAtg_root_url(String atg_root_url) {
        this.atg_root_url = atg_root_url;
    }

    @JsonProperty("add_to_cart_url")
    public void setAdd_to_cart_url(String add_to_cart_url) {
        this.add_to_cart_url = add_to_cart_url;
    }

    @JsonProperty("cart_url")
    public void setCart_url(String cart_url) {
        this.cart_url = cart_url;
    }

    @JsonProperty("check_url")
    public void setCheck_url(String check_url) {
        this.check_url = check_url;
    }

    @JsonProperty("images_url")
    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    @JsonProperty("share_app_url")
    public void setShare_app_url(String share_app_url) {
        this.share_app_url = share_app_url;
    }

    @JsonProperty("share_product_text")
    public void setShare_product_text(String share_product_text) {
        this.share_product_text = share_product_text;
    }

    @JsonProperty("store_locator_url")
    public void setStore_locator_url(String store_locator_url) {
        this.store_locator_url = store_locator_url;
    }

    @JsonProperty("lv_store_lang")
    public void setLv_store_lang(String lv_store_lang) {
        this.lv_store_lang = lv_store_lang;
    }

    @JsonProperty("has_tealium")
    public void setHas_tealium(Boolean has_tealium) {
        this.has_tealium = has_tealium;
    }

    @JsonProperty("open_pop_up_url")
    public String getOpen_pop_up_url() {
        return open_pop_up_url;
    }

    @JsonProperty("open_pop_up_url")
    public void setOpen_pop_up_url(String open_pop_up_url) {
        this.open_pop_up_url = open_pop_up_url;
    }

    @JsonProperty("go_back_url")
    public String getGo_back_url() {
        return go_back_url;
    }

    @JsonProperty("go_back_url")
    public void setGo_back_url(String go_back_url) {
        this.go_back_url = go_back_url;
    }

    @JsonProperty("product_page_url")
    public String getProduct_page_url() {
        return product_page_url;
    }

    @JsonProperty("product_page_url")
    public void setProduct_page_url(String product_page_url) {
        this.product_page_url = product_page_url;
    }

    @JsonProperty("product_list_url")
    public void setProduct_list_url(String product_list_url) {
        this.product_list_url = product_list_url;
    }

    @JsonProperty("product_list_url")
    public String getProduct_list_url() {
        return product_list_url;
    }

    @JsonProperty("hv2_iot_root_url")
    public String getHv2_iot_root_url() {
        return hv2_iot_root_url;
    }

    @JsonProperty("hv2_iot_root_url")
    public void setHv2_iot_root_url(String hv2_iot_root_url) {
        this.hv2_iot_root_url = hv2_iot_root_url;
    }

    @JsonProperty("sf_root_url")
    public void setSf_root_url(String sf_root_url) {
        this.sf_root_url = sf_root_url;
    }

    @JsonProperty("sf_root_url")
    public String getSf_root_url() {
        return sf_root_url;
    }

    @JsonProperty("contact_form_url")
    public String getContact_form_url() {
        return contact_form_url;
    }

    @JsonProperty("legal_privacy_url")
    public String getLegal_privacy_url() {
        return legal_privacy_url;
    }

    @JsonProperty("contact_form_url")
    public void setContact_form_url(String contact_form_url) {
        this.contact_form_url = contact_form_url;
    }

    @JsonProperty("legal_privacy_url")
    public void setLegal_privacy_url(String legal_privacy_url) {
        this.legal_privacy_url = legal_privacy_url;
    }

    @JsonProperty("find_multiple_sku_url")
    public String getFindMultipleSkuUrl() {
        return findMultipleSkuUrl;
    }

    @JsonProperty("find_multiple_sku_url")
    public void setFindMultipleSkuUrl(String findMultipleSkuUrl) {
        this.findMultipleSkuUrl = findMultipleSkuUrl;
    }

    @JsonProperty("call_for_inquiry")
    public String getCall_for_inquiry() {
        return call_for_inquiry;
    }

    @JsonProperty("call_for_inquiry")
    public void setCall_for_inquiry(String call_for_inquiry) {
        this.call_for_inquiry = call_for_inquiry;
    }

    @JsonProperty("watch_skus")
    public List<String> getWatchSkus() {
        // The list getters return the stored list itself, so edits by a caller change this
        // configuration and whatever is saved afterwards. They return null when the key was
        // missing, unlike getDevice_Exceptions.
        return watchSkus;
    }

    @JsonProperty("watch_skus")
    public void setWatchSkus(List<String> watchSkus) {
        this.watchSkus = watchSkus;
    }

    @JsonProperty("watch_accessories_skus")
    public List<String> getWatchAccessoriesSkus() {
        return watchAccessoriesSkus;
    }

    @JsonProperty("best_sellers_skus")
    public List<String> getBestSellersSkus() {
        return bestSellersSkus;
    }

    @JsonProperty("watch_accessories_skus")
    public void setWatchAccessoriesSkus(List<String> watchAccessoriesSkus) {
        this.watchAccessoriesSkus = watchAccessoriesSkus;
    }

    @JsonProperty("best_sellers_skus")
    public void setBestSellersSkus(List<String> bestSellersSkus) {
        this.bestSellersSkus = bestSellersSkus;
    }

    // These two accessors carry no @JsonProperty. The key click_collect_label is bound through the
    // annotation on the field.
    public String getClickCollectLabel() { return clickCollectLabel; }

    public void setClickCollectLabel(String clickCollectLabel) { this.clickCollectLabel = clickCollectLabel; }

    // The JSON key horizon_skus is stored in luggageSkus. Search by the key, not the method name,
    // when tracing where the payload value ends up.
    @JsonProperty("horizon_skus")
    public List<String> getLuggageSkus() {
        return luggageSkus;
    }

    @JsonProperty("horizon_skus")
    public void setLuggageSkus(List<String> luggageSkus) {
        this.luggageSkus = luggageSkus;
    }

    @JsonProperty("find_sku_live_data_url")
    public String getFind_sku_live_data_url() {
        return find_sku_live_data_url;
    }

    @JsonProperty("find_sku_live_data_url")
    public void setFind_sku_live_data_url(String find_sku_live_data_url) {
        this.find_sku_live_data_url = find_sku_live_data_url;
    }

    @JsonProperty("sf_lang")
    public void setSf_lang(String sf_lang) {
        this.sf_lang = sf_lang;
    }

    @JsonProperty("sf_lang")
    public String getSf_lang() {
        return sf_lang;
    }

    @JsonProperty("heuritech_high_threshold")
    public Float getHeuritechHighThreshold() {
        // Uses 0.85 when heuritech_high_threshold was absent. There is no setter, so Jackson
        // assigns the field directly. Serialization goes through this getter, so the default 0.85
        // is written out and becomes an explicit value in any saved copy.
        return heuritechHighThreshold == null ? 0.85F : heuritechHighThreshold;
    }

    @JsonProperty("heuritech_low_threshold")
    public Float getHeuritechLowThreshold() {
        // Uses 0.15 when heuritech_low_threshold was absent. Together with the high default, this
        // gives the range 0.15 to 0.85. Values read from JSON are used as they are, with no range
        // or ordering check between the two.
        return heuritechLowThreshold == null ? 0.15F : heuritechLowThreshold;
    }

    @JsonProperty("p12_sync_url")
    public String getP12_sync_url() {
        return p12_sync_url;
    }

    @JsonProperty("p12_sync_url")
    public void setP12_sync_url(String p12_sync_url) {
        this.p12_sync_url = p12_sync_url;
    }

    @JsonProperty("landing_page_images")
    public Map<String, HomeScreen> getLanding_page_images() {
        // Returns the map as received, keyed by the JSON object's keys. It is null when
        // landing_page_images is missing, so callers iterating it must guard against null.
        return landing_page_images;
    }

    @JsonProperty("landing_page_images")
    public void setLanding_page_images(Map<String, HomeScreen> images) {
        this.landing_page_images = images;
    }

    @JsonProperty("lv_website_url")
    public String getFilterUrl() {
        // lv_website_url is exposed under the name filterUrl, both here and in the setter below.
        return filterUrl;
    }

    @JsonProperty("lv_website_url")
    public void setFilterUrl(String filterUrl) {
        this.filterUrl = filterUrl;
    }

    @JsonProperty("payment_title")
    public String getPayment_title() {
        return payment_title;
    }

    @JsonProperty("return_exchange_text")
    public String getReturn_exchange_text() {
        return return_exchange_text;
    }

    @JsonProperty("return_exchange_title")
    public String getReturn_exchange_title() {
        return return_exchange_title;
    }

    @JsonProperty("delivery_title")
    public String getDelivery_title() {
        return delivery_title;
    }

    @JsonProperty("delivery_text")
    public String getDelivery_text() {
        return delivery_text;
    }

    @JsonProperty("product_care")
    public String getProduct_care() {
        return product_care;
    }

    @JsonProperty("additional_information_title")
    public String getAdditional_information_title() {
        return additional_information_title;
    }

    @JsonProperty("customer_service_title")
    public String getCustomer_service_title() {
        return customer_service_title;
    }

    @JsonProperty("customer_service_text")
    public String getCustomer_service_text() {
        return customer_service_text;
    }

    @JsonProperty("customer_service_phone_number")
    public String getCustomer_service_phone_number() {
        return customer_service_phone_number;
    }

    @JsonProperty("payment_title")
    public void setPayment_title(String payment_title) {
        this.payment_title = payment_title;
    }

    @JsonProperty("return_exchange_text")
    public void setReturn_exchange_text(String return_exchange_text) {
        this.return_exchange_text = return_exchange_text;
    }

    @JsonProperty("return_exchange_title")
    public void setReturn_exchange_title(String return_exchange_title) {
        this.return_exchange_title = return_exchange_title;
    }

    @JsonProperty("delivery_title")
    public void setDelivery_title(String delivery_title) {
        this.delivery_title = delivery_title;
    }

    @JsonProperty("delivery_text")
    public void setDelivery_text(String delivery_text) {
        this.delivery_text = delivery_text;
    }

    @JsonProperty("product_care")
    public void setProduct_care(String product_care) {
        this.product_care = product_care;
    }

    @JsonProperty("additional_information_title")
    public void setAdditional_information_title(String additional_information_title) {
        this.additional_information_title = additional_information_title;
    }

    @JsonProperty("customer_service_title")
    public void setCustomer_service_title(String customer_service_title) {
        this.customer_service_title = customer_service_title;
    }

    @JsonProperty("customer_service_text")
    public void setCustomer_service_text(String customer_service_text) {
        this.customer_service_text = customer_service_text;
    }

    @JsonProperty("customer_service_phone_number")
    public void setCustomer_service_phone_number(String customer_service_phone_number) {
        this.customer_service_phone_number = customer_service_phone_number;
    }

    @JsonProperty("confirmation_page_url")
    public String getConfirmation_page_url() {
        // Never returns null. For example, a payload without confirmation_page_url yields "", so a
        // caller can compare or match a loaded URL against it without a null check. Serialization
        // through this getter then writes "" instead of null.
        return confirmation_page_url == null ? "" :  confirmation_page_url;
    }

    @JsonProperty("confirmation_page_url")
    public void setConfirmation_page_url(String confirmation_page_url) {
        this.confirmation_page_url = confirmation_page_url;
    }

    @JsonProperty("payment_text")
    public void setPayment_text(String payment_text) {
        this.payment_text = payment_text;
    }

    @JsonProperty("payment_text")
    public String getPayment_text() {
        return payment_text;
    }

    @JsonProperty("device_exceptions")
    public List<String> getDevice_Exceptions() {
        // The field starts as an empty list but can become null through the setter. In that case a
        // new empty list is returned each call and is not stored, so items added to that returned
        // list are lost.
        return device_exceptions == null ? new ArrayList<String>() : device_exceptions;
    }

    @JsonProperty("device_exceptions")
    public void setDeviceExceptions (List<String> device_exceptions) {
        // Accepts null as it is. The getter above compensates on every read.
        this.device_exceptions = device_exceptions;
    }

    /**
     * Saves this sync configuration locally.
     */
    @SuppressWarnings("ConstantConditions")
    public void saveToLocal(Context context) {
        // With no Context, the method returns without saving and without signalling anything, so
        // the caller cannot tell that nothing was persisted.
        if (context == null)
            return;
        // Passes the whole object, including any additionalProperties entries and the getter
        // defaults, to DataManager.saveCampaigns.
        DataManager.saveCampaigns(context, this);
    }

    @JsonProperty("share_product_subject")
    public String getShare_product_subject() {
        return share_product_subject;
    }

    // The method name is lowercase after set, but Jackson still binds share_product_subject
    // through the annotation.
    @JsonProperty("share_product_subject")
    public void setshare_product_subject(String share_product_subject) {
        this.share_product_subject = share_product_subject;
    }

}
