package com.lanteren.foundation.model.domain.model.appointment

/**
 * Represents the context when attempting a prebook call.
 */
enum class PrebookContext {
    /**
     * Tells a prebook call whether it serves an online store appointment or a care service.
     */
    ONLINE_STORE_APPOINTMENT,
    CARE_SERVICE,
}
