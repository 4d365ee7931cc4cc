/*
 * Builds careServiceDetailMock, a fully populated non-bff CareServiceDetailUiModel in
 * PRELIMINARY_ASSESSMENT status, which both preliminary-card preview lambdas pass as their
 * careServiceDetail. Unlike in assessmentMock, every nullable field here holds a value, so
 * anything reading these fields gets a non-null value.
 */
package com.lanteren.android.presentation.screen.cyletra.assessment.mocks

import com.lanteren.android.presentation.screen.cyletra.models.RepairStatusUiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel
import com.lanteren.android.presentation.screen.repairs.models.CareServiceDetailUiModel
import com.lanteren.android.presentation.screen.repairs.models.bff.CareServiceIdUiModel
import com.lanteren.android.presentation.screen.repairs.models.bff.CareServiceTransactionIdUiModel
import com.lanteren.foundation.model.domain.model.careservices.CareServiceOrigin
import com.lanteren.foundation.model.domain.model.repair.RepairType

/**
 * Most strings are short labels rather than real data, and several labels differ from the field
 * they sit in, as repairDetail = "repairType" shows, so shown text cannot always be traced back to
 * its field by the label alone. assessmentAmount and totalAmount are both 300.0, and
 * trackingNumbers is empty even though trackingUrl is set.
 */
val careServiceDetailMock = CareServiceDetailUiModel(
        id = CareServiceIdUiModel("id"),
        repairType = RepairType.DISTANT_CARE_SERVICE,
        status = RepairStatusUiModel.PRELIMINARY_ASSESSMENT,
        updatedDate = "createdDate",
        currencyCode = "currencyCode",
        repairDetail = "repairType",
        assessmentAmount = 300.0,
        totalAmount = 300.0,
        productId = SkuIdUiModel("sku"),
        productImage = "productImage",
        repairSummary = "careExpertNote",
        shippingAddressId = "shippingAddressId",
        shippingAddressLine1 = "shippingAddressLine1",
        shippingAddressLine2 = "shippingAddressLine2",
        shippingAddressLine3 = "shippingAddressLine3",
        shippingCity = "shippingCity",
        shippingZipPostalCode = "shippingZipPostalCode",
        shippingStateProvince = "shippingStateProvince",
        shippingCountry = "shippingCountry",
        appointmentDateTime = "appointmentDateTime",
        trackingNumbers = listOf(),
        trackingUrl = "trackingNumber",
        origin = CareServiceOrigin.VideoCall,
        customerEmail = "email",
        customerPhone = "phoneNumber",
        productDescription = "productDescription",
        originalDeliveryDate = "deliveryDate",
        updatedDeliveryDate = "updatedDeliveryDate",
        transactionId = CareServiceTransactionIdUiModel("transactionId"),
        productName = "productName",
        productFamily = "productFamily",
        storeName = "storeName",
        countryCode = "U51",
        title = "addressTitle",
        firstName = "addressFirstName",
        lastName = "addressLastName",
        confirmAddressExpirationDate = "confirmAddressExpirationDate",
        payByLinkUrl = "payByLinkUrl"
)
