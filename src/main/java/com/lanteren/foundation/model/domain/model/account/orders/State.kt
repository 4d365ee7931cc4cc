/*
 * Marks a step as past, current or future, declared in that order.
 */
package com.lanteren.foundation.model.domain.model.account.orders

enum class State {
    PAST,
    CURRENT,
    FUTURE
}
