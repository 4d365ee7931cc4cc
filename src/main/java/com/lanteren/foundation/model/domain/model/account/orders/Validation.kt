package com.lanteren.foundation.model.domain.model.account.orders

/**
 * Order validation status that drives the timeline's first stage.
 */
enum class Validation {
    VALIDATED,
    PENDING,
    CANCELLED
}
