package com.lanteren.android.data.dto.careservices.mapper

import com.lanteren.android.data.dto.careservices.CareServiceUpdateDto
import com.lanteren.foundation.model.domain.model.careservices.CareServiceUpdate
import com.lanteren.foundation.model.domain.model.repair.RepairStatus

/**
 * The status is sent as its lowercase enum name, for example REQUEST_SUBMITTED becomes
 * "request_submitted". An empty billing address id is sent as null, while a missing appointment
 * time is sent as an empty string.
 */
fun CareServiceUpdate.toCareServiceUpdateDto() = CareServiceUpdateDto(
    myLVCareStatus = myLVCareStatus.name.lowercase(),
    shippingAddressId = shippingAddressId,
    shippingAddressLine1 = shippingAddressLine1,
    shippingAddressLine2 = shippingAddressLine2,
    shippingAddressLine3 = shippingAddressLine3,
    shippingCity = shippingCity,
    shippingZipPostalCode = shippingZipPostalCode,
    shippingStateProvince = shippingStateProvince,
    shippingCountry = shippingCountry,
    billingAddressId = billingAddressId.ifEmpty { null },
    billingAddressLine1 = billingAddressLine1,
    billingAddressLine2 = billingAddressLine2,
    billingAddressLine3 = billingAddressLine3,
    billingCity = billingCity,
    billingZipPostalCode = billingZipPostalCode,
    billingStateProvince = billingStateProvince,
    billingCountry = billingCountry,
    appointmentDateTime = appointmentDateTime?.toString() ?: "",
    shippingAddressTitle = addressTitle,
    shippingAddressFirstName = addressFirstName,
    shippingAddressLastName = addressLastName,
    requestSubmittedCancellationReason = cancellationReasonId.takeIf { previousMyLVCareStatus == RepairStatus.REQUEST_SUBMITTED }
        .orEmpty(),
    preliminaryAssessmentCancellationReason = cancellationReasonId.takeIf {
        // A cancellation reason is routed by the previous status. It goes in requestSubmittedCancellationReason after
        // REQUEST_SUBMITTED and in
        // preliminaryAssessmentCancellationReason after
        // PRELIMINARY_ASSESSMENT. The other field, or both fields from any other status, is sent
        // as an empty string.
        previousMyLVCareStatus == RepairStatus.PRELIMINARY_ASSESSMENT
    }.orEmpty(),
)
