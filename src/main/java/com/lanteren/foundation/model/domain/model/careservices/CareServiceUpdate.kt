package com.lanteren.foundation.model.domain.model.careservices

import com.lanteren.foundation.model.domain.model.repair.RepairStatus
import kotlinx.datetime.Instant

/**
 * [CareServiceUpdate] contains the details of an update to a care service.
 * It includes the current status, previous status, and various address details.
 */
data class CareServiceUpdate(
    val myLVCareStatus: RepairStatus,
    val previousMyLVCareStatus: RepairStatus? = null,
    val shippingAddressId: String = "",
    val shippingAddressLine1: String = "",
    val shippingAddressLine2: String = "",
    val shippingAddressLine3: String = "",
    val shippingCity: String = "",
    val shippingZipPostalCode: String = "",
    val shippingStateProvince: String = "",
    val shippingCountry: String = "",
    val billingAddressId: String = "",
    val billingAddressLine1: String = "",
    val billingAddressLine2: String = "",
    val billingAddressLine3: String = "",
    val billingCity: String = "",
    val billingZipPostalCode: String = "",
    val billingStateProvince: String = "",
    val billingCountry: String = "",
    val appointmentDateTime: Instant? = null,
    val addressTitle: String = "",
    val addressFirstName: String = "",
    val addressLastName: String = "",
    val cancellationReasonId: String? = null,
)
