/*
 * Defines the fixed set of typed values that can be attached to an analytics event, one subtype
 * per kind of value, with a few subtypes grouping several fields for orders and cookie consent.
 * Because the interface is sealed, every implementation is listed here, so a `when` over an
 * `AdditionalProperty` can be exhaustive without an `else` branch. Each subtype is a data class,
 * so two instances with the same values compare equal and hash alike.
 */
package com.lanteren.foundation.model.domain.model.analytics

import com.lanteren.foundation.model.domain.model.product.SkuId

/**
 * Adding a subtype here makes every exhaustive `when` over this interface fail to compile until it
 * handles the new case, so callers cannot silently skip it.
 */
sealed interface AdditionalProperty {

    /**
     * A nullable field lets a caller build the property even when the source value is missing.
     * Whoever reads it has to handle the null case itself.
     */
    data class CollectionId(val collectionId: String?) : AdditionalProperty
    data class ArticleId(val articleId: String?) : AdditionalProperty
    data class ModuleId(val moduleId: String?) : AdditionalProperty
    /**
     * The product type is written with its full package name because, inside this interface, the
     * simple name `ProductId` refers to this nested class and would shadow the imported domain
     * type.
     */
    data class ProductId(val productId: com.lanteren.foundation.model.domain.model.product.ProductId?) : AdditionalProperty
    data class Sku(val sku: SkuId) : AdditionalProperty
    data class LevelName(val levelName: String) : AdditionalProperty
    data class EntryPoint(val entryPoint: String) : AdditionalProperty
    data class CategoryId(val categoryId: String) : AdditionalProperty
    data class CategoryWithImage(val hasImage: Boolean) : AdditionalProperty

    data class InternalSearchKeywords(val keywords: String?) : AdditionalProperty
    data class NumberOfResults(val count: String) : AdditionalProperty
    data class FilterId(val filterId: String?) : AdditionalProperty
    data class NumberOfTypedCharacters(val charactersNumber: Int) : AdditionalProperty

    data class LookId(val lookId: String?) : AdditionalProperty
    data class VtoSkus(val vtoSkus: List<SkuId>) : AdditionalProperty
    data class StoreId(val storeId: String) : AdditionalProperty
    data class SearchContext(val searchContext: String) : AdditionalProperty
    data class DigitalPurchaseId(val digitalPurchaseId: String) : AdditionalProperty
    data class RetailPurchaseId(val retailPurchaseId: String) : AdditionalProperty
    data class ContentId(val id: String) : AdditionalProperty
    data class ContentType(val type: String) : AdditionalProperty
    data class MarketingChannelType(val channelType: String) : AdditionalProperty
    data class NativeShare(val isFromNativeShare: String) : AdditionalProperty

    /**
     * When a caller omits them, `quantity` becomes 1 and `shippingAddressStatus` becomes
     * "single_shipment". Every amount here is carried as a String, not a number.
     */
    data class OrderItem(
        val transactionId: String,
        val shippingType: String,
        val statusId: String,
        val totalAmount: String,
        val price: String,
        val sku: String,
        val quantity: Int = 1,
        val shippingAddressStatus: String = "single_shipment",
    ) : AdditionalProperty

    /**
     * `skus`, `prices` and `quantities` are separate lists. Nothing in this class checks that they
     * have the same length or keeps their entries aligned by index.
     */
    data class OrderConfirmation(
        val skus: List<SkuId>,
        val prices: List<Double>,
        val totalAmount: Double,
        val currency: String,
        val quantities: List<Int>,
        val shippingMethod: String,
        val shippingCountry: String,
        val shippingState: String,
        val shippingCost: Int,
        val contentId: String,
        val transactionId: String,
        val cartId: String,
    ) : AdditionalProperty

    data class Origin(val origin: String) : AdditionalProperty
    data class Price(val price: String) : AdditionalProperty
    data class Quantity(val quantity: String) : AdditionalProperty
    data class Index(val index: Int) : AdditionalProperty
    data class BackOrderStatus(val backOrderStatus: Boolean?) : AdditionalProperty
    data class NumberOfAppointments(val count: Int) : AdditionalProperty

    data class TotalDigitalOrders(val totalDigitalOrders: Int) : AdditionalProperty
    data class TotalRetailOrders(val totalRetailOrders: Int) : AdditionalProperty
    data class PrebookAppointmentType(val appointmentType: String) : AdditionalProperty
    data class AppointmentDate(val appointmentDate: String) : AdditionalProperty
    data class PrebookAppointmentDate(val appointmentDate: String) : AdditionalProperty
    data class AppointmentId(val appointmentId: String) : AdditionalProperty
    data class AppointmentSearch(val appointmentSearch: String) : AdditionalProperty
    data class Currency(val currency: String) : AdditionalProperty
    data class ProductSku(val sku: List<SkuId>) : AdditionalProperty

    data class ProductStockStatus(val status: String?) : AdditionalProperty
    data class OnlineSellable(val onlineSellable: String?) : AdditionalProperty
    data class ErrorId(val errorId: String) : AdditionalProperty

    /**
     * Keeps the store code and the store-mode flag in one property, so they are always reported
     * together.
     */
    data class StoreMode(val rmsCode: String, val isStoreMode: Boolean) : AdditionalProperty
    data class StoreModeArticle(val articleIdentifier: String) : AdditionalProperty

    data class CertificateId(val certificateId: String?) : AdditionalProperty

    data class ExclusiveSaleEligible(val eligibility: String) : AdditionalProperty
    data class OrderReturnReasons(val reasons: List<String>) : AdditionalProperty
    data class ChannelId(val channelId: String) : AdditionalProperty

    data class WardrobingSum(val wardrobingSum: Int) : AdditionalProperty
    /**
     * `augmentedReality` defaults to null rather than false. A caller that never sets it is
     * therefore distinct from one that records an explicit false.
     */
    data class CookieConsent(
        val functional: Boolean,
        val analytics: Boolean,
        val customization: Boolean,
        val advertising: Boolean,
        val augmentedReality: Boolean? = null
    ) : AdditionalProperty
}
