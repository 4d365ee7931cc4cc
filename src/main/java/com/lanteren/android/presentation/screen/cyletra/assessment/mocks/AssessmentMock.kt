/*
 * Builds one fixed AssessmentViewState, assessmentMock, around the non-bff
 * CareServiceDetailUiModel in PAYMENT_CONFIRMED status, with almost every field left blank. Like
 * the other top-level mocks, it is created once and shared by all readers.
 */
package com.lanteren.android.presentation.screen.cyletra.assessment.mocks

import com.lanteren.android.presentation.screen.cyletra.models.AssessmentViewState
import com.lanteren.android.presentation.screen.cyletra.models.RepairStatusUiModel
import com.lanteren.android.presentation.screen.options.dispatch.models.inAppDispatchMock
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel
import com.lanteren.android.presentation.screen.repairs.models.CareServiceDetailUiModel
import com.lanteren.android.presentation.screen.repairs.models.bff.CareServiceIdUiModel
import com.lanteren.foundation.model.domain.model.careservices.CareServiceOrigin
import com.lanteren.foundation.model.domain.model.repair.RepairType

/**
 * Every CareServiceDetailUiModel argument is named, so parameter order does not matter here, but
 * any new constructor parameter without a default must still be added to this call. Blank values
 * follow one pattern: strings are empty, amounts are 0.0, lists are empty, and the nullable
 * transactionId, storeName, countryCode and confirmAddressExpirationDate are null. Only id,
 * repairType, status, updatedDate and origin carry meaning.
 */
val assessmentMock = AssessmentViewState(
    inAppDispatch = inAppDispatchMock,
    isTechnicalIssue = false,
    careServiceDetail = CareServiceDetailUiModel(
        id = CareServiceIdUiModel.EMPTY,
        repairType = RepairType.DISTANT_CARE_SERVICE,
        status = RepairStatusUiModel.PAYMENT_CONFIRMED,
        updatedDate = "12 septembre 2012",
        currencyCode = "",
        repairDetail = "",
        assessmentAmount = 0.0,
        totalAmount = 0.0,
        productId = SkuIdUiModel.EMPTY,
        productImage = "",
        repairSummary = "",
        shippingAddressId = "",
        shippingAddressLine1 = "",
        shippingAddressLine2 = "",
        shippingAddressLine3 = "",
        shippingCity = "",
        shippingZipPostalCode = "",
        shippingStateProvince = "",
        shippingCountry = "",
        appointmentDateTime = "",
        trackingNumbers = emptyList(),
        trackingUrl = "",
        origin = CareServiceOrigin.CSC_CALL,
        customerEmail = "",
        customerPhone = "",
        productDescription = "",
        originalDeliveryDate = "",
        updatedDeliveryDate = "",
        transactionId = null,
        productName = "",
        productFamily = "",
        storeName = null,
        countryCode = null,
        title = "",
        firstName = "",
        lastName = "",
        confirmAddressExpirationDate = null,
        payByLinkUrl = "",
    ),
    currency = "",
)
