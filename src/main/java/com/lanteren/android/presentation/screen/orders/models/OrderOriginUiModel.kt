package com.lanteren.android.presentation.screen.orders.models

/**
 * Represents the origin of an order
 */
public enum class OrderOriginUiModel {
    /**
     * Indicates that the order originates from the classic flow
     */
    CLASSIC,

    /**
     * Indicates that the order originates from x-store
     */
    X_STORE
}
