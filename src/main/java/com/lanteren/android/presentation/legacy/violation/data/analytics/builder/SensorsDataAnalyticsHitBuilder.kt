/*
 * Turns an in-app dispatch and an analytics hit into a flat map of string keys to values, or into
 * null for hit kinds that are not sent. buildHit picks a branch by hit type. Event hits start from
 * buildEventParams, which adds event fields on top of buildBaseParams. Screen hits add screen
 * fields directly on top of buildBaseParams. buildBaseParams writes environment and login fields,
 * then copies each additional property under its key. Later puts replace earlier ones on the same
 * key, so fields written in buildHit override same-named additional properties.
 */
package com.lanteren.android.presentation.legacy.violation.data.analytics.builder

import com.lanteren.android.data.analytics.builder.AnalyticsHitBuilder
import com.lanteren.android.domain.provider.environment.EnvironmentProvider
import com.lanteren.android.domain.repository.UserPreferencesRepository
import com.lanteren.android.presentation.di.BuildConfigDiModule
import com.lanteren.android.presentation.legacy.violation.data.analytics.AnalyticsConstants.Values
import com.lanteren.foundation.model.domain.model.analytics.AdditionalProperty
import com.lanteren.foundation.model.domain.model.analytics.Hit
import com.lanteren.foundation.model.domain.model.dispatch.InAppDispatch
import com.lanteren.foundation.model.domain.model.dispatch.hasConventionalRegionCode
import javax.inject.Inject

/**
 * Keeps no per-hit state. Each call builds a fresh mutable map, and the user id is read from the
 * preferences repository on every call rather than cached.
 */
class SensorsDataAnalyticsHitBuilder @Inject constructor(
    private val userPreferencesRepository: UserPreferencesRepository,
    private val environmentProvider: EnvironmentProvider
) : AnalyticsHitBuilder<Map<String, Any?>?> {

    /**
     * The when takes the first branch that matches. AddToCartEventHit and BeginCheckoutEventHit
     * must stay above the generic Hit.EventHit branch, or they would only get the common event
     * fields. WebView, anomaly, search result, PDP and A/B test hits return null and produce no
     * map.
     */
    @Suppress("CyclomaticComplexMethod")
    override fun buildHit(dispatch: InAppDispatch, hit: Hit): Map<String, Any?>? = when (hit) {
        is Hit.EventHit.AddToCartEventHit -> {
            // Starts from the full event map, so the item fields below are written last and
            // replace any same-named keys that came from additional properties.
            buildEventParams(dispatch, hit).apply {
                put(ITEM_ID, hit.productSku)
                put(ITEM_NAME, hit.eCommerceValues.productName)
                put(ITEM_CATEGORY, hit.eCommerceValues.category)

                // The price is only written when it converts to a double above zero, and then it
                // goes under both PRICE and VALUE. For example, 1200 becomes 1200.0 under both
                // keys. A null or zero price writes neither key, so a PRICE taken from an
                // additional property is kept.
                hit.eCommerceValues.price
                    ?.takeIf { it.toDouble() > 0 }
                    ?.toDouble()
                    ?.let {
                        put(PRICE, it)
                        put(VALUE, it)
                    }
                // A null or blank currency is skipped, leaving any currency from additional
                // properties in place.
                hit.eCommerceValues.currency
                    ?.takeIf { it.isNotBlank() }
                    ?.let { put(CURRENCY, it) }
                // A quantity of zero, a negative quantity or a null quantity is skipped.
                hit.eCommerceValues.quantity
                    ?.takeIf { it > 0 }
                    ?.let { put(QUANTITY, it) }
            }
        }

        is Hit.EventHit.BeginCheckoutEventHit ->
            buildEventParams(dispatch, hit).apply {
                // Unlike the add-to-cart branch, these values are written without checks, so null
                // currency, quantity or price are stored as null entries. They override the
                // additional-property values for the same keys.
                put(PRODUCT_SKU, hit.joinedProductSkuList)
                put(CURRENCY, hit.currency)
                // Only an explicit true maps to the yes value. Both false and null produce the no
                // value.
                put(
                    BACK_ORDER_STATUS,
                    if (hit.backOrderStatus == true) VALUE_BACKORDER_YES else VALUE_BACKORDER_NO
                )
                put(QUANTITY, hit.quantity)
                put(PRICE, hit.price)
            }

        is Hit.WebViewHit -> null

        is Hit.ScreenHit ->
            buildBaseParams(dispatch, hit).apply {
                put(SCREEN_NAME, hit.screenName)
                put(PAGE_NAME, hit.pageName)
                // The language tag comes from the dispatch, not from the hit.
                put(LANGUAGE, dispatch.languageTagForAnalyticsAsString)
                // The orientation is a fixed constant and does not reflect the device's actual
                // orientation.
                put(SCREEN_ORIENTATION, VALUE_PORTRAIT)
                put(PAGE_TYPE, hit.pageType)

                // The invoicing country is only added when the dispatch passes
                // hasConventionalRegionCode. The region code is lowercased, so "FR" is stored as
                // "fr". Otherwise the key is absent from the map.
                if (dispatch.hasConventionalRegionCode()) {
                    val regionCode = dispatch.dispatchRegionCode.value.lowercase()
                    put(INVOICING_COUNTRY_FOR_SITE, regionCode)
                }
            }

        is Hit.EventHit -> buildEventParams(dispatch, hit)

        is Hit.AnomalyHit -> null
        is Hit.ViewSearchResultHit -> null
        is Hit.ViewItemPDPHit -> null
        is Hit.ABTestHit -> null
    }

    /**
     * Builds the shared base map and then adds the five common event fields. The add-to-cart and
     * begin-checkout branches build on this result and add their own fields.
     */
    private fun buildEventParams(dispatch: InAppDispatch, hit: Hit.EventHit): MutableMap<String, Any?> {
        return buildBaseParams(dispatch, hit).apply {
            put(EVENT_CATEGORY, hit.eventCategory)
            put(EVENT_LABEL, hit.eventLabel)
            put(ACTION_POSITION, hit.eventScreen)
            put(EVENT_ACTION, hit.eventAction)
            put(PAGE_TYPE, hit.pageType)
        }
    }

    /**
     * Builds the map that every hit type shares: application id, environment type and version,
     * login status, and then every additional property the hit carries.
     */
    private fun buildBaseParams(dispatch: InAppDispatch, hit: Hit): MutableMap<String, Any?> {
        val properties = mutableMapOf<String, Any?>()
        // Every hit carries the same application identifier, whatever the dispatch.
        properties[ENVIRONMENT_ID] = APPLICATION_ID_LV_APP
        // The build config and the environment are read, but the environment type is always production
        BuildConfigDiModule.buildConfigProvider
        environmentProvider.environment
        properties[ENVIRONMENT_TYPE] = ENVIRONMENT_TYPE_PRODUCTION

        // The environment version comes from the dispatch, so it can differ between dispatches
        // while the type stays fixed.
        properties[ENVIRONMENT_VERSION] = dispatch.environmentVersionAnalyticValue

        // A non-null, non-blank user id counts as logged in. A null or blank id counts as not
        // logged in. The status is a label only; the id itself is never put in the map.
        properties[USER_LOG_STATUS] =
            userPreferencesRepository.getUserId()
                ?.takeIf { it.isNotBlank() }
                ?.let { USER_LOGGED }
                ?: USER_NOT_LOGGED

        // Additional properties are collected in a separate map and then merged with putAll.
        // Within the list, a later property overwrites an earlier one that writes the same key.
        // For example, a Price followed by an OrderItem leaves the OrderItem price under PRICE.
        buildMap<String, Any?> {
            hit.additionalProperties.forEach {
                when (it) {
                    is AdditionalProperty.ProductSku -> put(PRODUCT_SKU, it.sku)
                    is AdditionalProperty.VtoSkus -> put(VTO_SKU, it.vtoSkus)
                    is AdditionalProperty.LevelName -> put(LEVEL_NAME, it.levelName)
                    is AdditionalProperty.NumberOfResults -> put(NUMBER_OF_RESULTS, it.count)
                    is AdditionalProperty.InternalSearchKeywords -> put(INTERNAL_SEARCH_KEYWORDS, it.keywords)
                    is AdditionalProperty.FilterId -> put(FILTER_ID, it.filterId)
                    is AdditionalProperty.ContentId -> put(CONTENT_ID, it.id)
                    is AdditionalProperty.ContentType -> put(CONTENT_TYPE, it.type)
                    is AdditionalProperty.ArticleId -> put(ARTICLE_ID, it.articleId)
                    is AdditionalProperty.ModuleId -> put(MODULE_ID, it.moduleId)
                    is AdditionalProperty.LookId -> put(LOOK_ID, it.lookId)
                    is AdditionalProperty.OnlineSellable -> put(ONLINE_SELLABLE, it.onlineSellable)
                    is AdditionalProperty.ProductStockStatus ->
                        put(PRODUCT_STOCK_STATUS, it.status)
                    is AdditionalProperty.ExclusiveSaleEligible ->
                        put(EXCLUSIVE_SALE_STATUS, it.eligibility)
                    is AdditionalProperty.CookieConsent -> put(
                        COOKIE_CONSENT,
                        Values.buildConsentString(
                            activateFunctionalConsent = it.functional,
                            activateAnalyticsConsent = it.analytics,
                            activateCustomizationConsent = it.customization,
                            activateAdvertisingConsent = it.advertising,
                            activateAugmentedRealityConsent = it.augmentedReality
                        )
                    )
                    is AdditionalProperty.StoreMode -> {
                        // The store code goes under "storeId", which is a different key from
                        // STORE_ID ("store_id"). StoreMode and StoreId can therefore both appear
                        // in the same map without clashing.
                        put(STORE_RMS_ID, it.rmsCode)
                        put(STORE_MODE, it.isStoreMode)
                    }
                    is AdditionalProperty.Price -> put(PRICE, it.price)
                    is AdditionalProperty.Currency -> put(CURRENCY, it.currency)
                    is AdditionalProperty.WardrobingSum -> put(WARDROBING_SUM, it.wardrobingSum)
                    is AdditionalProperty.Sku -> put(SKU, it.sku)
                    is AdditionalProperty.ProductId -> put(PRODUCT_ID, it.productId)
                    is AdditionalProperty.CertificateId -> put(CERTIFICATE_ID, it.certificateId)
                    is AdditionalProperty.BackOrderStatus ->
                        put(
                            BACK_ORDER_STATUS,
                            if (it.backOrderStatus == true) VALUE_BACKORDER_YES
                            else VALUE_BACKORDER_NO
                        )

                    is AdditionalProperty.Quantity ->
                        put(QUANTITY, it.quantity)

                    is AdditionalProperty.NumberOfAppointments ->
                        put(MY_APPOINTMENT_NUMBER_OF_RESULTS, it.count)
                    is AdditionalProperty.StoreId ->
                        put(STORE_ID, it.storeId)
                    is AdditionalProperty.AppointmentDate ->
                        put(MY_APPOINTMENT_DATE, it.appointmentDate)
                    is AdditionalProperty.AppointmentId ->
                        put(APPOINTMENT_ID, it.appointmentId)
                    is AdditionalProperty.AppointmentSearch ->
                        put(MY_APPOINTMENT_SEARCH, it.appointmentSearch)
                    is AdditionalProperty.PrebookAppointmentDate ->
                        put(MY_PREBOOK_APPOINTMENT_DATE, it.appointmentDate)
                    is AdditionalProperty.PrebookAppointmentType ->
                        put(MY_PREBOOK_APPOINTMENT_TYPE, it.appointmentType)
                    is AdditionalProperty.TotalDigitalOrders ->
                        put(TOTAL_DIGITAL_ORDERS, it.totalDigitalOrders)
                    is AdditionalProperty.TotalRetailOrders ->
                        put(TOTAL_RETAIL_ORDERS, it.totalRetailOrders)
                    is AdditionalProperty.DigitalPurchaseId ->
                        put(DIGITAL_PURCHASE_ID, it.digitalPurchaseId)
                    is AdditionalProperty.RetailPurchaseId ->
                        put(RETAIL_PURCHASE_ID, it.retailPurchaseId)
                    is AdditionalProperty.StoreModeArticle ->
                        put(ARTICLE_ID, it.articleIdentifier)

                    is AdditionalProperty.OrderReturnReasons ->
                        put(REASON_KEY, it.reasons)

                    is AdditionalProperty.NumberOfTypedCharacters ->
                        put(NUMBER_CHARACTERS_TYPED, it.charactersNumber)

                    is AdditionalProperty.CollectionId ->
                        put(COLLECTION_ID, it.collectionId)

                    is AdditionalProperty.Origin -> put(ORIGIN, it.origin)
                    is AdditionalProperty.CategoryId -> put(CATEGORY_ID, it.categoryId)
                    is AdditionalProperty.ChannelId -> put(CHANNEL_ID, it.channelId)

                    is AdditionalProperty.OrderItem -> {
                        // OrderItem writes eight keys at once. Several of them (price, SKU,
                        // quantity, transaction id, shipping method, total amount) are also
                        // written by other property types, so the order of the list decides the
                        // final value.
                        put(TRANSACTION_ID, it.transactionId)
                        put(SHIPPING_METHOD, it.shippingType)
                        put(STATUS_ID, it.statusId)
                        put(TOTAL_AMOUNT, it.totalAmount)
                        put(PRICE, it.price)
                        put(SKU, it.sku)
                        put(QUANTITY, it.quantity)
                        put(SHIPPING_ADDRESS_STATUS, it.shippingAddressStatus)
                    }
                    is AdditionalProperty.CategoryWithImage ->
                        put(CATEGORY_WITH_IMAGE, it.hasImage.toString())
                    is AdditionalProperty.SearchContext ->
                        put(SEARCH_CONTEXT, it.searchContext)
                    is AdditionalProperty.Index ->
                        put(INDEX, it.index)
                    is AdditionalProperty.NativeShare -> put(NATIVE_SHARE, it.isFromNativeShare)

                    is AdditionalProperty.OrderConfirmation -> {
                        // The list fields are flattened into comma-separated strings. SKUs with
                        // ids A1 and B2 become "A1,B2", and prices and quantities use each
                        // element's string form. An empty list gives an empty string, not a
                        // missing key.
                        put(PRODUCT_SKU, it.skus.joinToString(",") { sku -> sku.id })
                        put(PRICE, it.prices.joinToString(","))
                        put(TOTAL_AMOUNT, it.totalAmount)
                        put(CURRENCY, it.currency)
                        put(QUANTITY, it.quantities.joinToString(","))
                        put(SHIPPING_METHOD, it.shippingMethod)
                        put(SHIPPING_COUNTRY, it.shippingCountry)
                        put(SHIPPING_STATE, it.shippingState)
                        put(SHIPPING_COST, it.shippingCost)
                        put(CONTENT_ID, it.contentId)
                        put(TRANSACTION_ID, it.transactionId)
                        put(CART_ID, it.cartId)
                    }
                    is AdditionalProperty.MarketingChannelType ->
                        put(MARKETING_CHANNEL_TYPE, it.channelType)
                    is AdditionalProperty.EntryPoint ->
                        put(ENTRY_POINT, it.entryPoint)
                    is AdditionalProperty.ErrorId ->
                        put(ERROR_ID, it.errorId)
                }
            }
        }.let { properties.putAll(it) }

        // The same mutable map is returned, so callers such as buildEventParams and buildHit keep
        // adding to it.
        return properties
    }

    /**
     * The string values here are the keys and fixed values that appear in the output map. Renaming
     * a constant is harmless, but changing its string changes what the receiving side sees.
     */
    private companion object {
        /** Analytics properties */
        private const val ENVIRONMENT_ID = "environmentId"
        private const val ENVIRONMENT_VERSION = "environmentVersion"
        private const val ENVIRONMENT_TYPE = "environmentType"
        /**
         * Written as the environment type for every hit.
         */
        private const val ENVIRONMENT_TYPE_PRODUCTION = "prd"
        /**
         * Written under ENVIRONMENT_ID for every hit.
         */
        private const val APPLICATION_ID_LV_APP = "LVPassApp"

        /** USER PREFERENCES */
        private const val USER_LOG_STATUS = "user_log_status"
        /**
         * Used when the stored user id is non-null and non-blank.
         */
        private const val USER_LOGGED = "logged_user"
        /**
         * Used when the user id is null or blank.
         */
        private const val USER_NOT_LOGGED = "not_logged_user"

        private const val PRODUCT_SKU = "productSku"
        private const val VTO_SKU = "vtoSku"
        private const val SCREEN_NAME = "screen_name"
        private const val PAGE_NAME = "page_name"
        private const val LANGUAGE = "language"
        /**
         * Only present on screen hits whose dispatch has a conventional region code.
         */
        private const val INVOICING_COUNTRY_FOR_SITE = "invoicingCountryForSite"
        private const val SCREEN_ORIENTATION = "screenOrientation"
        /**
         * The only orientation value this builder ever writes.
         */
        private const val VALUE_PORTRAIT = "portrait"
        private const val PAGE_TYPE = "page_type"

        /** EVENT HITS - COMMONS */
        private const val EVENT_CATEGORY = "event_category"
        private const val EVENT_LABEL = "event_label"
        private const val ACTION_POSITION = "actionPosition"
        private const val EVENT_ACTION = "event_action"

        private const val MY_PREBOOK_APPOINTMENT_DATE = "my_prebook_appointment_date"
        private const val MY_PREBOOK_APPOINTMENT_TYPE = "my_prebook_appointment_type"
        private const val MY_APPOINTMENT_DATE = "my_appointment_date"
        private const val APPOINTMENT_ID = "appointment_id"
        private const val STORE_ID = "store_id"
        private const val MY_APPOINTMENT_NUMBER_OF_RESULTS = "myAppointmentNumberOfResults"
        private const val MY_APPOINTMENT_SEARCH = "my_appointment_search"
        private const val MARKETING_CHANNEL_TYPE = "marketing_channel_type"

        /** COOKIES CONSENT */
        private const val COOKIE_CONSENT = "cookie_consent"

        private const val TOTAL_DIGITAL_ORDERS = "totalDigitalOrders"
        private const val TOTAL_RETAIL_ORDERS = "totalRetailOrders"
        private const val DIGITAL_PURCHASE_ID = "digitalPurchaseId"
        private const val RETAIL_PURCHASE_ID = "retailPurchaseId"

        private const val REASON_KEY = "reason_key"

        private const val NUMBER_CHARACTERS_TYPED = "number_characters_typed"

        private const val BACK_ORDER_STATUS = "backOrderStatus"
        /**
         * Shared by the begin-checkout branch and the BackOrderStatus additional property, so both
         * produce the same pair of values.
         */
        private const val VALUE_BACKORDER_YES = "backOrder_yes"
        private const val VALUE_BACKORDER_NO = "backOrder_no"
        private const val LOOK_ID = "look_id"

        private const val COLLECTION_ID = "collection_id"
        private const val CONTENT_TYPE = "contentType"

        private const val LEVEL_NAME = "level_name"

        private const val ARTICLE_ID = "article_id"
        private const val MODULE_ID = "module_id"

        /**
         * Uppercase "SKU" is a separate key from "productSku". Sku, OrderItem and ProductSku can
         * therefore coexist in one map.
         */
        private const val SKU = "SKU"
        private const val CONTENT_ID = "contentId"

        private const val PRODUCT_STOCK_STATUS = "productStockStatus"
        private const val STORE_MODE = "store_mode"
        /**
         * The string is "storeId", distinct from STORE_ID's "store_id".
         */
        private const val STORE_RMS_ID = "storeId"

        private const val ONLINE_SELLABLE = "onlineSellable"

        private const val PRODUCT_ID = "productID"
        /**
         * Written by buildHit for add-to-cart and begin-checkout, and by the Price, OrderItem and
         * OrderConfirmation properties, so the last writer wins.
         */
        private const val PRICE = "price"
        private const val CURRENCY = "currency"
        private const val WARDROBING_SUM = "wardrobingSum"

        private const val FILTER_ID = "filterId"
        private const val INTERNAL_SEARCH_KEYWORDS = "internalSearchKeywords"
        private const val NUMBER_OF_RESULTS = "numberOfResults"

        private const val CERTIFICATE_ID = "certificate_id"

        private const val EXCLUSIVE_SALE_STATUS = "exclusiveSaleStatus"

        /** AddToCart & BeginCheckout */
        private const val QUANTITY = "quantity"

        /** AddToCart */
        private const val ITEM_ID = "item_id"
        private const val ITEM_NAME = "item_name"
        private const val ITEM_CATEGORY = "item_category"
        /**
         * Only add-to-cart writes this, and it mirrors the positive price.
         */
        private const val VALUE = "value"

        /**
         * Both OrderItem and OrderConfirmation write this key.
         */
        private const val TRANSACTION_ID = "transaction_id"

        private const val ORIGIN = "origin"
        private const val CATEGORY_ID = "category_id"
        private const val CHANNEL_ID = "channel_id"

        /**
         * Shared by OrderItem (its shipping type) and OrderConfirmation (its shipping method).
         */
        private const val SHIPPING_METHOD = "shipping_method"
        private const val STATUS_ID = "status_id"
        /**
         * Written by both OrderItem and OrderConfirmation, so when both are present the one later
         * in the list wins.
         */
        private const val TOTAL_AMOUNT = "total_amount"
        private const val SHIPPING_ADDRESS_STATUS = "shipping_address_status"

        private const val ENTRY_POINT = "entry_point"
        private const val SHIPPING_COST = "shipping_cost"
        private const val SHIPPING_COUNTRY = "shipping_country"
        private const val SHIPPING_STATE = "shipping_state"
        private const val CART_ID = "cart_id"

        private const val ERROR_ID = "error_id"

        private const val CATEGORY_WITH_IMAGE = "category_with_image"

        private const val SEARCH_CONTEXT = "search_context"
        private const val INDEX = "index"
        /**
         * Holds the boolean from NativeShare as given, without converting it to a string.
         * CategoryWithImage, by contrast, is stored as a string.
         */
        private const val NATIVE_SHARE = "native_share"
    }
}
