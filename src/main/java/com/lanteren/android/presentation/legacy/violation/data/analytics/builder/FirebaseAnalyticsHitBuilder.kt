/*
 * Turns a Hit plus its InAppDispatch routing data into an Android Bundle for Firebase Analytics,
 * or null for anomaly hits. buildHit picks a branch by hit type. Most branches start from
 * baseBundle, which sets fixed environment and platform fields, the login status from
 * UserPreferencesRepository, and one or more entries per additional property; eventBundle adds
 * event fields on top of that. Type-specific keys are put after the base, so they replace base
 * entries that share a key. Every top-level string value is then passed through truncate(100), and
 * the companion helper turns ECommerceValues into item bundles.
 */
package com.lanteren.android.presentation.legacy.violation.data.analytics.builder

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.lanteren.android.data.analytics.builder.AnalyticsHitBuilder
import com.lanteren.android.domain.provider.environment.EnvironmentProvider
import com.lanteren.android.domain.repository.UserPreferencesRepository
import com.lanteren.android.presentation.di.BuildConfigDiModule
import com.lanteren.android.presentation.legacy.violation.data.analytics.AnalyticsConstants.Values
import com.lanteren.foundation.model.domain.extensions.truncate
import com.lanteren.foundation.model.domain.model.analytics.AdditionalProperty
import com.lanteren.foundation.model.domain.model.analytics.ECommerceValues
import com.lanteren.foundation.model.domain.model.analytics.Hit
import com.lanteren.foundation.model.domain.model.dispatch.InAppDispatch
import com.lanteren.foundation.model.domain.model.dispatch.hasConventionalRegionCode
import javax.inject.Inject
import org.json.JSONObject

/**
 * Builds analytics hit payloads for Firebase based on the given user event.
 */
class FirebaseAnalyticsHitBuilder @Inject constructor(
    private val userPreferencesRepository: UserPreferencesRepository,
    private val environmentProvider: EnvironmentProvider
) : AnalyticsHitBuilder<Bundle> {

    /**
     * Builds a firebase hit payload depending on the given
     * event type, feeding it with the right information for analytics
     * purposes.
     *
     * [AdditionalProperty]s are used to provide context-sensitive values
     * to the hit payload, to know about dynamic inputs that must be interpreted
     * differently depending on their contexts.
     *
     * @param dispatch the in-app routing information.
     * @param hit the user action.
     */
    override fun buildHit(
        dispatch: InAppDispatch,
        hit: Hit
    ): Bundle? {
        // The when takes the first matching branch, so the two EventHit subtypes must stay above
        // the generic Hit.EventHit branch; placed below it, add-to-cart and begin-checkout hits
        // would lose their e-commerce fields. An AnomalyHit yields null, which skips the
        // truncation pass and is returned as no payload.
        val hitBundle: Bundle? = when (hit) {
            is Hit.ABTestHit -> baseBundle(dispatch, hit).apply {
                // A test hit gets the experience key and variant on top of the base fields only,
                // with no event fields.
                putString("experience_id", hit.campaignKey)
                putString("variant_id", hit.variantId)
            }

            is Hit.AnomalyHit -> null

            is Hit.EventHit.AddToCartEventHit -> baseBundle(dispatch, hit).apply {
                // The items list always holds exactly one entry built from the hit's
                // ECommerceValues by productBundle, so item-level price and quantity follow that
                // helper's positive-only rules.
                putParcelableArrayList(
                    FirebaseAnalytics.Param.ITEMS,
                    arrayListOf(hit.eCommerceValues.productBundle())
                )
                // Currency is written only when present and non-blank.
                // FirebaseAnalytics.Param.CURRENCY is "currency", the same key a Currency
                // additional property uses, so a null or blank value leaves that property's entry
                // in place.
                hit.eCommerceValues.currency?.run {
                    if (isNotBlank()) {
                        putString(FirebaseAnalytics.Param.CURRENCY, this)
                    }
                }
                // A null, zero or negative price leaves out the value parameter instead of sending
                // 0; for example, a price of 0.0 produces no "value" key.
                hit.eCommerceValues.price?.takeIf { price -> price > 0.0 }?.let { price ->
                    putDouble(FirebaseAnalytics.Param.VALUE, price)
                }
            }

            is Hit.EventHit.BeginCheckoutEventHit -> eventBundle(dispatch, hit).apply {
                // Product data is sent both as flat strings and as the items list below. These
                // keys are put after eventBundle, so they replace same-named entries from
                // additional properties, such as backOrderStatus, price, quantity or currency.
                putString("productSku", hit.joinedProductSkuList)
                putString(FirebaseAnalytics.Param.CURRENCY, hit.currency)
                // A null backOrderStatus is reported as backOrder_no, the same as false; only true
                // gives backOrder_yes.
                putString("backOrderStatus", if (hit.backOrderStatus == true) "backOrder_yes" else "backOrder_no")
                putString(FirebaseAnalytics.Param.QUANTITY, hit.quantity)
                putString(FirebaseAnalytics.Param.PRICE, hit.price)

                // An empty product list leaves out the items key instead of sending an empty
                // array.
                if (hit.productList.isNotEmpty()) {
                    val bundleList = hit.productList.map { it.productBundle() }
                    putParcelableArrayList(FirebaseAnalytics.Param.ITEMS, ArrayList(bundleList))
                }
            }

            is Hit.EventHit -> eventBundle(dispatch = dispatch, hit = hit)

            is Hit.ScreenHit -> baseBundle(dispatch, hit).apply {
                // Screen hits carry both the screen name and the page name plus the page type, and
                // orientation is always sent as portrait.
                putString("screen_name", hit.screenName)
                putString("page_name", hit.pageName)
                // The language value comes from the dispatch's analytics language tag.
                putString("environmentLanguage", dispatch.languageTagForAnalyticsAsString)
                putString("screenOrientation", "portrait")
                putString("page_type", hit.pageType)
                // The invoicing country is added only for dispatches that pass
                // hasConventionalRegionCode, and it is lowercased, so a region code value of FR is
                // sent as fr.
                if (dispatch.hasConventionalRegionCode()) {
                    putString("invoicingCountryForSite", dispatch.dispatchRegionCode.value.lowercase())
                }
            }

            is Hit.ViewItemPDPHit -> baseBundle(dispatch, hit).apply {
                putString(FirebaseAnalytics.Param.ITEM_ID, hit.sku.id)
                putString(FirebaseAnalytics.Param.ITEM_NAME, hit.itemName)
                putString(FirebaseAnalytics.Param.ITEM_CATEGORY, hit.category)
                // Unlike the add-to-cart branch, value is put here as a Float, and only when it is
                // strictly positive; currency is added only when it is non-null and non-blank.
                if (hit.price > 0F) {
                    putFloat(FirebaseAnalytics.Param.VALUE, hit.price)
                }
                if (!hit.currency.isNullOrBlank()) {
                    putString(FirebaseAnalytics.Param.CURRENCY, hit.currency)
                }
            }

            is Hit.ViewSearchResultHit -> baseBundle(dispatch, hit).apply {
                // Only the search term is added; like any other top-level string, it is later
                // truncated.
                putString(FirebaseAnalytics.Param.SEARCH_TERM, hit.searchTerm)
            }

            is Hit.WebViewHit -> baseBundle(dispatch, hit).apply {
                // jsonParams must be a JSON object string. JSONObject throws JSONException on
                // malformed input, and no handler wraps it here, so bad input makes buildHit throw
                // instead of returning null.
                val paramsJson = JSONObject(hit.jsonParams)
                if (paramsJson.has("currency")) {
                    putString(FirebaseAnalytics.Param.CURRENCY, paramsJson.getString("currency"))
                }
                if (paramsJson.has("value")) {
                    putDouble(FirebaseAnalytics.Param.VALUE, paramsJson.getString("value").toDouble())
                }
                if (paramsJson.has("transaction_id")) {
                    putString(FirebaseAnalytics.Param.TRANSACTION_ID, paramsJson.getString("transaction_id"))
                }
                if (paramsJson.has("page_url")) {
                    putString("page_url", paramsJson.getString("page_url"))
                }
                if (paramsJson.has("payment_type")) {
                    putString(FirebaseAnalytics.Param.PAYMENT_TYPE, paramsJson.getString("payment_type"))
                }
                // Each item is copied field by field. item_id and item_name are required, and
                // getString throws if either is missing; price, currency and quantity are
                // optional.
                if (paramsJson.has("items")) {
                    val itemsJsonArray = paramsJson.getJSONArray("items")
                    val itemsList = mutableListOf<Bundle>()
                    for (i in 0 until itemsJsonArray.length()) {
                        val itemJson = itemsJsonArray.getJSONObject(i)
                        itemsList.add(
                            Bundle().apply {
                                putString(FirebaseAnalytics.Param.ITEM_ID, itemJson.getString("item_id"))
                                putString(FirebaseAnalytics.Param.ITEM_NAME, itemJson.getString("item_name"))
                                if (itemJson.has("price")) {
                                    putDouble(FirebaseAnalytics.Param.PRICE, itemJson.getString("price").toDouble())
                                }
                                if (itemJson.has("currency")) {
                                    putString(FirebaseAnalytics.Param.CURRENCY, itemJson.getString("currency"))
                                }
                                if (itemJson.has("quantity")) {
                                    // Quantity is parsed with toInt, so "2" works, but a
                                    // fractional value such as 2.0 throws NumberFormatException.
                                    putInt(FirebaseAnalytics.Param.QUANTITY, itemJson.getString("quantity").toInt())
                                }
                            }
                        )
                    }
                    // Items are stored as a Parcelable array, not the ArrayList the other branches
                    // use. The truncation pass skips them because Bundle.getString returns null
                    // for non-string values, so strings inside items keep their full length.
                    putParcelableArray("items", itemsList.toTypedArray())
                }
            }
        }?.also { bundle ->
            bundle.keySet().forEach { extra ->
                bundle.getString(extra)?.let { value ->
                    bundle.putString(extra, value.truncate(100))
                }
            }
        }

        // At this point every top-level string value has been run through truncate(100). Ints,
        // doubles, floats and nested item bundles keep their values.
        return hitBundle
    }

    /**
     * Layers the generic event fields onto baseBundle for plain event hits and as the start of
     * begin-checkout hits; eventScreen is sent under the key actionPosition.
     */
    private fun eventBundle(
        dispatch: InAppDispatch,
        hit: Hit.EventHit
    ): Bundle {
        return baseBundle(dispatch, hit).apply {
            putString("event_category", hit.eventCategory)
            putString("event_label", hit.eventLabel)
            putString("actionPosition", hit.eventScreen)
            putString("event_action", hit.eventAction)
            putString("page_type", hit.pageType)
        }
    }

    /**
     * Starts every non-null payload with fixed identifiers, the dispatch's version value and the
     * login state. Additional properties are collected in a separate Bundle and merged last with
     * putAll, which replaces existing entries, so a property key equal to a base key would
     * override the base value.
     */
    private fun baseBundle(
        dispatch: InAppDispatch,
        hit: Hit
    ): Bundle {
        return Bundle().apply {
            // The environment and platform identifiers are fixed strings; within this method, only
            // environmentVersion and userLogStatus vary.
            putString("environmentId", "LVPassApp")
            // Both are still read, but the environment type is always reported as production.
            BuildConfigDiModule.buildConfigProvider
            environmentProvider.environment
            putString("environmentType", "prd")
            putString("environmentVersion", dispatch.environmentVersionAnalyticValue)

            putString("platform_name", "LV_APP")
            putString("platform_type", "APP")

            // Login state depends only on the stored user id: null or blank gives not_logged_user,
            // and anything else gives logged_user.
            putString(
                "userLogStatus",
                if (userPreferencesRepository.getUserId().isNullOrBlank()) {
                    "not_logged_user"
                } else {
                    "logged_user"
                }
            )

            // Properties are applied in list order, and several write the same key (price, SKU,
            // quantity, currency, transaction_id, article_id, contentId, productSku, total_amount,
            // shipping_method). A later property replaces an earlier one's value and can even
            // change its type, for example quantity as Int from OrderItem versus String from
            // Quantity.
            Bundle().apply {
                hit.additionalProperties.forEach { property ->
                    when (property) {
                        is AdditionalProperty.CookieConsent -> {
                            // Values.buildConsentString combines the five consent flags into one
                            // string value.
                            putString(
                                "cookie_consent",
                                Values.buildConsentString(
                                    activateFunctionalConsent = property.functional,
                                    activateAnalyticsConsent = property.analytics,
                                    activateCustomizationConsent = property.customization,
                                    activateAdvertisingConsent = property.advertising,
                                    activateAugmentedRealityConsent = property.augmentedReality
                                )
                            )
                        }

                        is AdditionalProperty.BackOrderStatus -> {
                            // Same mapping as the begin-checkout branch: only true gives
                            // backOrder_yes, while false and null both give backOrder_no.
                            putString("backOrderStatus", if (property.backOrderStatus == true) "backOrder_yes" else "backOrder_no")
                        }

                        is AdditionalProperty.CategoryId -> {
                            putString("category_id", property.categoryId)
                        }

                        is AdditionalProperty.CategoryWithImage -> {
                            // The boolean is sent as text, true or false.
                            putString("category_with_image", property.hasImage.toString())
                        }

                        is AdditionalProperty.CertificateId -> {
                            putString("certificate_id", property.certificateId)
                        }

                        is AdditionalProperty.ChannelId -> {
                            putString("channel_id", property.channelId)
                        }

                        is AdditionalProperty.CollectionId -> {
                            putString("collection_id", property.collectionId)
                        }

                        is AdditionalProperty.ArticleId -> {
                            putString("article_id", property.articleId)
                        }

                        is AdditionalProperty.AppointmentDate -> {
                            putString("my_appointment_date", property.appointmentDate)
                        }

                        is AdditionalProperty.AppointmentId -> {
                            putString("appointment_id", property.appointmentId)
                        }

                        is AdditionalProperty.AppointmentSearch -> {
                            putString("my_appointment_search", property.appointmentSearch)
                        }

                        is AdditionalProperty.PrebookAppointmentDate -> {
                            putString("my_prebook_appointment_date", property.appointmentDate)
                        }

                        is AdditionalProperty.PrebookAppointmentType -> {
                            putString("my_prebook_appointment_type", property.appointmentType)
                        }

                        is AdditionalProperty.Currency -> {
                            putString("currency", property.currency)
                        }

                        is AdditionalProperty.ContentId -> {
                            putString("contentId", property.id)
                        }

                        is AdditionalProperty.ContentType -> {
                            putString("contentType", property.type)
                        }

                        is AdditionalProperty.ExclusiveSaleEligible -> {
                            putString("exclusiveSaleStatus", property.eligibility)
                        }

                        is AdditionalProperty.InternalSearchKeywords -> {
                            putString("internalSearchKeywords", property.keywords)
                        }

                        is AdditionalProperty.FilterId -> {
                            putString("filterId", property.filterId)
                        }

                        is AdditionalProperty.ErrorId -> {
                            putString("error_id", property.errorId)
                        }

                        is AdditionalProperty.Index -> {
                            // Index, appointment count, typed-character count and order totals are
                            // stored as Ints, so the final truncation pass does not touch them.
                            putInt("index", property.index)
                        }

                        is AdditionalProperty.LookId -> {
                            putString("look_id", property.lookId)
                        }

                        is AdditionalProperty.LevelName -> {
                            putString("level_name", property.levelName)
                        }

                        is AdditionalProperty.ModuleId -> {
                            putString("module_id", property.moduleId)
                        }

                        is AdditionalProperty.MarketingChannelType -> {
                            putString("marketing_channel_type", property.channelType)
                        }

                        is AdditionalProperty.NativeShare -> {
                            putString("native_share", property.isFromNativeShare)
                        }

                        is AdditionalProperty.NumberOfAppointments -> {
                            putInt("myAppointmentNumberOfResults", property.count)
                        }

                        is AdditionalProperty.NumberOfResults -> {
                            // Unlike NumberOfAppointments, the result count is sent as a String.
                            putString("numberOfResults", property.count)
                        }

                        is AdditionalProperty.NumberOfTypedCharacters -> {
                            putInt("number_characters_typed", property.charactersNumber)
                        }

                        is AdditionalProperty.OnlineSellable -> {
                            putString("onlineSellable", property.onlineSellable)
                        }

                        is AdditionalProperty.OrderItem -> {
                            // An order item writes eight keys at once; several of them overlap
                            // with keys that Quantity, Price, Sku and OrderConfirmation write, so
                            // the last one applied wins.
                            putString("shipping_address_status", property.shippingAddressStatus)
                            putInt("quantity", property.quantity)
                            putString("SKU", property.sku)
                            putString("price", property.price)
                            putString("status_id", property.statusId)
                            putString("transaction_id", property.transactionId)
                            putString("total_amount", property.totalAmount)
                            putString("shipping_method", property.shippingType)
                        }

                        is AdditionalProperty.OrderReturnReasons -> {
                            // Reasons are joined with commas; an empty list gives an empty string
                            // and does not remove the key.
                            putString("reason_key", property.reasons.joinToString(","))
                        }

                        is AdditionalProperty.Origin -> {
                            putString("origin", property.origin)
                        }

                        is AdditionalProperty.DigitalPurchaseId -> {
                            putString("digitalPurchaseId", property.digitalPurchaseId)
                        }

                        is AdditionalProperty.RetailPurchaseId -> {
                            putString("retailPurchaseId", property.retailPurchaseId)
                        }

                        is AdditionalProperty.EntryPoint -> {
                            putString("entry_point", property.entryPoint)
                        }

                        is AdditionalProperty.Price -> {
                            putString("price", property.price)
                        }

                        is AdditionalProperty.ProductId -> {
                            // A null productId puts a null value under productID instead of
                            // skipping the key.
                            putString("productID", property.productId?.id)
                        }

                        is AdditionalProperty.ProductSku -> {
                            // SKU ids are split into groups of ten, and each group is joined with
                            // commas; the first group uses the plain key, and later groups are
                            // prefixed by their index. For 23 SKUs this gives productSku (10 ids),
                            // 1productSku (10) and 2productSku (3); an empty list writes no key.
                            property.sku.chunked(size = 10).forEachIndexed { index, chunk ->
                                putString(
                                    "${if (index > 0) index else ""}productSku",
                                    chunk.joinToString(",") { sku -> sku.id }
                                )
                            }
                        }

                        is AdditionalProperty.ProductStockStatus -> {
                            putString("productStockStatus", property.status)
                        }

                        is AdditionalProperty.Quantity -> {
                            putString("quantity", property.quantity)
                        }

                        is AdditionalProperty.Sku -> {
                            putString("SKU", property.sku.id)
                        }

                        is AdditionalProperty.StoreId -> {
                            putString("store_id", property.storeId)
                        }

                        is AdditionalProperty.StoreModeArticle -> {
                            putString("article_id", property.articleIdentifier)
                        }

                        is AdditionalProperty.StoreMode -> {
                            // Store mode writes storeId, a different key from the store_id that
                            // StoreId writes, so both can appear in one payload.
                            putString("storeId", property.rmsCode)
                            putString("store_mode", property.isStoreMode.toString())
                        }

                        is AdditionalProperty.TotalDigitalOrders -> {
                            putInt("totalDigitalOrders", property.totalDigitalOrders)
                        }

                        is AdditionalProperty.TotalRetailOrders -> {
                            putInt("totalRetailOrders", property.totalRetailOrders)
                        }

                        is AdditionalProperty.WardrobingSum -> {
                            putInt("wardrobingSum", property.wardrobingSum)
                        }

                        is AdditionalProperty.VtoSkus -> {
                            // Uses the same ten-per-key chunking as ProductSku, producing vtoSku,
                            // 1vtoSku and so on.
                            property.vtoSkus.chunked(size = 10).forEachIndexed { index, chunk ->
                                putString(
                                    "${if (index > 0) index else ""}vtoSku",
                                    chunk.joinToString(",") { sku -> sku.id }
                                )
                            }
                        }

                        is AdditionalProperty.SearchContext -> {
                            putString("search_context", property.searchContext)
                        }

                        is AdditionalProperty.OrderConfirmation -> {
                            // SKUs, prices and quantities are chunked independently, so lists of
                            // different lengths give different numbers of keys; for example, 12
                            // prices but 3 quantities give price and 1price, but only quantity.
                            property.skus.chunked(size = 10).forEachIndexed { index, chunk ->
                                putString(
                                    "${if (index > 0) index else ""}productSku",
                                    chunk.joinToString(",") { sku -> sku.id }
                                )
                            }

                            property.prices.chunked(size = 10).forEachIndexed { index, chunk ->
                                putString(
                                    "${if (index > 0) index else ""}price",
                                    chunk.joinToString(",")
                                )
                            }

                            property.quantities.chunked(size = 10).forEachIndexed { index, chunk ->
                                putString(
                                    "${if (index > 0) index else ""}quantity",
                                    chunk.joinToString(",")
                                )
                            }

                            // Total amount is a Double and shipping cost an Int, and they replace
                            // a String total_amount that an earlier OrderItem may have written.
                            putDouble("total_amount", property.totalAmount)
                            putString("currency", property.currency)
                            putString("shipping_method", property.shippingMethod)
                            putString("shipping_country", property.shippingCountry)
                            putString("shipping_state", property.shippingState)
                            putInt("shipping_cost", property.shippingCost)
                            putString("contentId", property.contentId)
                            putString("transaction_id", property.transactionId)
                            putString("cart_id", property.cartId)
                        }
                    }
                }
            }.also { bundle ->
                putAll(bundle)
            }
        }
    }

    /**
     * Holds the item-bundle mapper shared by the add-to-cart and begin-checkout branches.
     */
    private companion object {

        /**
         * Maps one ECommerceValues to a Firebase item. Id, name and category are always put, even
         * when null, while price and quantity appear only when strictly positive, so a zero or
         * null quantity leaves that key out.
         */
        private fun ECommerceValues.productBundle(): Bundle {
            return Bundle().apply {
                putString(FirebaseAnalytics.Param.ITEM_ID, sku?.id)
                putString(FirebaseAnalytics.Param.ITEM_NAME, productName)
                putString(FirebaseAnalytics.Param.ITEM_CATEGORY, category)

                price?.takeIf { price ->
                    price > 0.0
                }?.let { price ->
                    putDouble(FirebaseAnalytics.Param.PRICE, price.toDouble())
                }

                quantity?.takeIf { quantity ->
                    quantity > 0.0
                }?.let { quantity ->
                    putDouble(FirebaseAnalytics.Param.QUANTITY, quantity)
                }
            }
        }
    }
}
