/*
 * Maps care-service data between domain and UI types in both directions. A domain list becomes UI
 * summaries, each with its id validated through CareServiceIdUiModel and its status mapped using
 * the caller's flag. A detail UI model converts back into a CareServiceUpdate that carries only
 * status, shipping address, appointment time and address names.
 */
package com.lanteren.android.presentation.screen.repairs.models

import com.lanteren.android.presentation.screen.cyletra.models.toRepairStatus
import com.lanteren.android.presentation.screen.cyletra.models.toRepairStatusUiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel.Companion.toUiModel
import com.lanteren.android.presentation.screen.repairs.models.bff.CareServiceIdUiModel
import com.lanteren.foundation.model.domain.model.careservices.CareService
import com.lanteren.foundation.model.domain.model.careservices.CareServiceUpdate
import com.lanteren.foundation.util.parseKotlinInstant

/**
 * The output keeps the input order and size. Unlike the detail mapper, this passes transactionId
 * through unwrapped.
 */
fun List<CareService>.toCareServiceUiModels(useStatusMapping : Boolean) = map {
    CareServiceUiModel(
        id = CareServiceIdUiModel.validateForUiModel(it.id),
        transactionId = it.transactionId,
        storeRetailCode = it.storeRetailCode,
        myLVCareStatus = it.myLVCareStatus.toRepairStatusUiModel(useStatusMapping),
        createdDate = it.createdDate,
        deliveryDate = it.deliveryDate,
        updatedDeliveryDate = it.updatedDeliveryDate,
        lastMyRepairStatusChangedDate = it.lastMyRepairStatusChangedDate,
        productName = it.productName,
        productFamily = it.productFamily,
        sku = it.sku.toUiModel(),
        productSkuUnknown = it.productSkuUnknown,
        productImage = it.productImage,
        repairType = it.repairType,
        trackingNumber = it.trackingNumber,
        isOnGoing = it.isOnGoing,
    )
}

/**
 * Status goes back through toRepairStatus, and the appointment string is parsed with
 * parseKotlinInstant. shippingCountry holds the alpha-2 code that the detail mapper stored, so a
 * code is sent, not a display name.
 */
fun CareServiceDetailUiModel.toCareServiceUpdate(): CareServiceUpdate = CareServiceUpdate(
    myLVCareStatus = myLVCareStatus.toRepairStatus(),
    shippingAddressId = shippingAddressId,
    shippingAddressLine1 = shippingAddressLine1,
    shippingAddressLine2 = shippingAddressLine2,
    shippingAddressLine3 = shippingAddressLine3,
    shippingCity = shippingCity,
    shippingZipPostalCode = shippingZipPostalCode,
    shippingStateProvince = shippingStateProvince,
    shippingCountry = shippingCountry,
    appointmentDateTime = appointmentDateTime.parseKotlinInstant(),
    addressTitle = addressTitle,
    addressFirstName = addressFirstName,
    addressLastName = addressLastName,
)
