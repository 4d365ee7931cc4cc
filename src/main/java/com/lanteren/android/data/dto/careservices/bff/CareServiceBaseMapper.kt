/*
 * Maps status strings from the BFF onto domain care-service enums. Unknown category and type
 * strings fall back to defaults, while an unknown or null action string gives no action.
 */
package com.lanteren.android.data.dto.careservices.bff

import com.lanteren.foundation.model.domain.model.careservices.bff.CareServiceAction
import com.lanteren.foundation.model.domain.model.careservices.bff.CareServiceCategory
import com.lanteren.foundation.model.domain.model.careservices.bff.CareServiceType

/**
 * Matching is exact and case-sensitive, so any value other than "onGoing" ends as History. For
 * example, "OnGoing" maps to History.
 */
internal fun String.toCareServiceCategory() =
    when (this) {
        "onGoing" -> CareServiceCategory.OnGoing
        "history" -> CareServiceCategory.History
        else -> CareServiceCategory.History
    }

/**
 * Every string other than "distant" becomes InStore. For example, "remote" maps to InStore.
 */
internal fun String.toCareServiceType() =
    when (this) {
        "distant" -> CareServiceType.Distant
        "inStore" -> CareServiceType.InStore
        else -> CareServiceType.InStore
    }

/**
 * The receiver may be null, and the result is a nullable CareServiceAction, so callers must handle
 * a missing action.
 */
internal fun String?.toCareServiceAction() =
    when (this) {
        "cancellable" -> CareServiceAction.Cancellable
        "confirmAddress" -> CareServiceAction.ConfirmAddress
        "confirmEstimate" -> CareServiceAction.ConfirmEstimate
        "trackMyShipment" -> CareServiceAction.TrackMyShipment
        "awaitingPayment" -> CareServiceAction.AwaitingPayment
        else -> null
    }
