/*
 * Holds a parcelable summary of one care service for the repairs screens, so it can be passed
 * through Android bundles. Dates are stored as epoch milliseconds. The mapper in this package
 * builds it from the domain care-service short.
 */
package com.lanteren.android.presentation.screen.repairs.models.bff

import android.os.Parcelable
import com.lanteren.foundation.model.domain.model.careservices.bff.CareServiceAction
import com.lanteren.foundation.model.domain.model.careservices.bff.CareServiceCategory
import com.lanteren.foundation.model.domain.model.careservices.bff.CareServiceType
import kotlinx.parcelize.Parcelize

/**
 * The mapper never sets the four shouldShow flags, so they stay false unless a caller passes them;
 * the nullable dates stay null when the domain value is absent.
 */
@Parcelize
data class CareServiceShortUiModel(
    val id: CareServiceIdUiModel,
    val displayableId: String,
    val transactionId: CareServiceTransactionIdUiModel?,
    val type: CareServiceType,
    val category: CareServiceCategory,
    val stepTitle: String,
    val action: CareServiceAction?,
    val product: CareServiceProductUiModel?,
    val trackingURL: String?,
    val creationDateInUtcMs: Long,
    val deliveryDateInUtcMs: Long?,
    val updatedDeliveryDateInUtcMs: Long?,
    val restitutionHistoryDateInUtcMs: Long?,
    val shouldShowPbl: Boolean = false,
    val shouldShowTrackShipment: Boolean = false,
    val shouldShowConfirmAddress: Boolean = false,
    val shouldShowAcceptAssessment: Boolean = false,
) : Parcelable
