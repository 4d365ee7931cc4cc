/*
 * Enumerates the two origins an order can have, CLASSIC and X_STORE.
 */
package com.lanteren.foundation.model.domain.model.account.orders

enum class OrderOrigin {
    CLASSIC,
    X_STORE
}
