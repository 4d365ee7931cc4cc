/*
 * Lists the states a repair can be in. Each constant is a bare name with no attached value, so
 * displayed text comes from elsewhere, such as RepairStatusTranslation.
 */
package com.lanteren.foundation.model.domain.model.repair

enum class RepairStatus {
    /**
     * Constants are in alphabetical order, so adding one can shift the ordinal of later entries.
     */
    AWAITING_PAYMENT,
    CANCELLED,
    CONFIRM_ADDRESS,
    DELIVERED_TO_CLIENT,
    DROPPED_IN_STORE,
    DROPPED_IN_STORE_WITH_STORE_NAME,
    EXPERTISE,
    HISTORY,
    HOME_DELIVERY,
    PAYMENT_CONFIRMED,
    PAYMENT_CONTACT,
    PAYMENT_INITIATED,
    PRELIMINARY_ASSESSMENT,
    PRELIMINARY_ASSESSMENT_ACC,
    PRELIMINARY_ASSESSMENT_DEC,
    READY_FOR_PICK_UP,
    READY_FOR_PICK_UP_WITH_STORE_NAME,
    RECEIVED_AT_ATELIER,
    REPAIR_IN_PROGRESS,
    REQUEST_SUBMITTED,
    RESTORATION,
    RESTORATION_NOT_PERFORMED,
    ROUTING_TO_WORKSHOP,
    SHIPPED_FROM_EHUB,
    SHIPPING,
    SHIPPING_IN_PREPARATION,
    SHIPPING_TO_ATELIER,
    UNDER_ASSESSMENT
}
