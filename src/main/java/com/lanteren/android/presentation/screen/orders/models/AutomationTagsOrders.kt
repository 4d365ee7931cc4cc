/*
 * Groups fixed test-tag strings for order screen elements into nested enums, one enum per kind of
 * element. UI code and automated tests can then refer to the same identifiers through enum entries
 * instead of repeating literals. Each entry carries one tag for each part of its element, such as
 * a row's container, title and value.
 */
package com.lanteren.android.presentation.screen.orders.models

class AutomationTagsOrders {
    enum class OrderHeaderType(val labelTag: String, val titleTag: String) {
        DELIVERY_DATE("MyOrder_EstimatedDeliveryDateItem_text", "MyOrder_EstimatedDeliveryDateItemTitle_text")
    }

    /**
     * Each row tags its container view separately from its title text and its value text.
     */
    enum class OrderDetailRowType(val viewTag: String, val titleTag: String, val valueTag: String){
        PRODUCT_NAME("MyOrder_ProductNameItem_view", "MyOrder_ProductNameText_text", "MyOrder_OrderedProductNameText_text"),
        SHIPPING_ADDRESS("MyOrder_ShippingAddressItem_view", "MyOrder_ShippingAddressText_text", "MyOrder_OrderedProductShippingAddress_text"),
        SHIPPING_METHOD("MyOrder_ShippingMethodItem_view", "MyOrder_ShippingMethodText_text", "MyOrder_OrderedProductShippingMethod_text"),
        ORDER_DATE("MyOrder_OrderDateItem_view", "MyOrder_OrderDateText_text", "MyOrder_OrderedProductDate_text")
    }

    enum class ProductDetailRowType(val titleTag: String, val valueTag: String) {
        PRICE("MyOrder_PriceText_text", "MyOrder_OrderedProductPrice_text"),
        REFERENCE("MyOrder_ReferenceText_text", "MyOrder_OrderedProductSKU_text"),
        SIZE("MyOrder_SizeText_text", "MyOrder_OrderedProductSize_text"),
        COLOR("MyOrder_ColorText_text", "MyOrder_OrderedProductColor_text"),
        PERSONALIZATION("personalization_propretyName_text", "personalization_propretyValue_view"),
    }

    /**
     * Each shortcut pairs a tag for its tappable button with a tag for its label text.
     */
    enum class ShortcutType(val buttonTag: String, val textTag: String) {
        RETURN_OR_EXCHANGE("shortcut_returnOrExchange_button", "shortcut_returnOrExchange_text"),
        DOWNLOAD_INVOICE("shortcut_downloadInvoice_button", "shortcut_downloadInvoice_text"),
        RETURN("shortcut_return_button", "shorcut_return_text"),
        TRACK_ORDER("shortcut_trackTheOrder_button", "shorcut_trackTheOrder_text")
    }
}
