/*
 * Groups switches for order return, exchange, VAT, invoice, twist and the ongoing-orders feed
 * redesign, each defaulting to false when omitted.
 */
package com.lanteren.android.presentation.screen.orders.models

public data class OrderFeatureFlags(
    public val isOrderReturnEnabled: Boolean = false,
    public val isOrderExchangeEnabled: Boolean = false,
    public val isVatAvailable: Boolean = false,
    public val isInvoiceEnabled: Boolean = false,
    public val isTwistEnabled: Boolean = false,
    public val isOngoingOrdersFeedRedesign: Boolean = false
)
