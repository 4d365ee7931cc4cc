/*
 * Holds one repair request as the repairs screens show it: its status, product details, dates and
 * the flags that decide which follow-up actions appear. @Parcelize generates the Parcelable code,
 * so an instance can be placed in a Bundle and passed between screens.
 */
package com.lanteren.android.presentation.screen.repairs.models

import android.os.Parcelable
import com.lanteren.android.presentation.screen.cyletra.models.RepairStatusUiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel
import com.lanteren.android.presentation.screen.repairs.models.bff.CareServiceIdUiModel
import com.lanteren.foundation.model.domain.model.repair.RepairType
import kotlinx.parcelize.Parcelize
import java.util.Date

/**
 * Parcelize writes every constructor property, so any new property must itself be parcelable or
 * serializable. The tracking number defaults to empty and the action flags default to false, so a
 * caller that omits them leaves those actions off.
 */
@Parcelize
data class CareServiceUiModel(
    val id: CareServiceIdUiModel,
    val transactionId: String,
    val storeRetailCode: String,
    val myLVCareStatus: RepairStatusUiModel,
    val createdDate: Date,
    val deliveryDate: String?,
    val updatedDeliveryDate: String?,
    val lastMyRepairStatusChangedDate: String?,
    val productName: String,
    val productFamily: String,
    val sku: SkuIdUiModel,
    val productSkuUnknown: String,
    val productImage: String,
    val repairType: RepairType,
    val trackingNumber: String = "",
    val isOnGoing: Boolean = false,
    val shouldShowPbl: Boolean = false,
    val shouldShowTrackShipment: Boolean = false,
    val shouldShowConfirmAddress: Boolean = false,
    val shouldShowAcceptAssessment: Boolean = false,
) : Parcelable
