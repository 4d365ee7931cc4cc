/*
 * Five named values with no fields; their declaration order fixes each ordinal.
 */
package com.lanteren.foundation.model.domain.model.careservices.bff

enum class CareServiceAction {
    Cancellable,
    ConfirmEstimate,
    ConfirmAddress,
    AwaitingPayment,
    TrackMyShipment
}
