/*
 * Carries a care-service update as a kotlinx.serialization JSON body: an assessment status plus
 * optional shipping and billing address fields, an appointment time and two cancellation reasons.
 * Each Kotlin property is mapped to a differently named JSON key through SerialName, so the key
 * strings, not the property names, set the wire format.
 */
package com.lanteren.android.data.dto.careservices

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only assessmentStatus has no default, so decoding fails without it, while any other missing key
 * falls back to an empty string, or null for billingAddressId. Whether those default values are
 * written out when encoding depends on the encodeDefaults setting of the Json instance used.
 */
@Serializable
data class CareServiceUpdateDto(
    @SerialName("assessmentStatus")
    val myLVCareStatus: String,
    @SerialName("addressId")
    val shippingAddressId: String = "",
    @SerialName("address1")
    val shippingAddressLine1: String = "",
    @SerialName("address2")
    val shippingAddressLine2: String = "",
    @SerialName("address3")
    val shippingAddressLine3: String = "",
    @SerialName("city")
    val shippingCity: String = "",
    @SerialName("zipPostalCode")
    val shippingZipPostalCode: String = "",
    @SerialName("stateProvince")
    val shippingStateProvince: String = "",
    @SerialName("country")
    val shippingCountry: String = "",
    @SerialName("billingAddressId")
    val billingAddressId: String? = null,
    @SerialName("billingAddress1")
    val billingAddressLine1: String = "",
    @SerialName("billingAddress2")
    val billingAddressLine2: String = "",
    @SerialName("billingAddress3")
    val billingAddressLine3: String = "",
    @SerialName("billingCity")
    val billingCity: String = "",
    @SerialName("billingPostcode")
    val billingZipPostalCode: String = "",
    @SerialName("billingStateProvince")
    val billingStateProvince: String = "",
    @SerialName("billingCountry")
    val billingCountry: String = "",
    @SerialName("appointementDateTime")
    val appointmentDateTime: String = "",
    @SerialName("addressTitle")
    val shippingAddressTitle: String = "",
    @SerialName("addressFirstName")
    val shippingAddressFirstName: String = "",
    @SerialName("addressLastName")
    val shippingAddressLastName: String = "",
    @SerialName("requestSubmittedCancellationReason")
    val requestSubmittedCancellationReason: String = "",
    @SerialName("preliminaryAssessmentCancellationReason")
    val preliminaryAssessmentCancellationReason: String = ""
)
