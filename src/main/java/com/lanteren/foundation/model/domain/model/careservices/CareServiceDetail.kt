/*
 * Holds the full record of one care service request as an immutable value and derives from it the
 * smaller set of fields used to update that request. The data class keeps raw values, dates
 * included as strings, and the extension function copies status, shipping and billing addresses,
 * appointment and addressee name into a CareServiceUpdate, parsing the appointment string into an
 * instant on the way.
 */
package com.lanteren.foundation.model.domain.model.careservices

import com.lanteren.foundation.model.domain.model.careservices.bff.CareServiceId
import com.lanteren.foundation.model.domain.model.careservices.bff.CareServiceTransactionId
import com.lanteren.foundation.model.domain.model.product.SkuId
import com.lanteren.foundation.model.domain.model.repair.RepairStatus
import com.lanteren.foundation.model.domain.model.repair.RepairType
import com.lanteren.foundation.util.parseKotlinInstant

/**
 * Created, appointment and delivery dates stay as strings here and are parsed only where needed.
 * Only totalAmountUpdated, transactionId, storeName, storeRetailCode, confirmAddressExpirationDate
 * and payByLinkUrl may be null.
 */
data class CareServiceDetail(
    val id: CareServiceId,
    val recordType: RepairType,
    val myLVCareStatus: RepairStatus,
    val createdDate: String,
    val currencyCode: String,
    val repairType: String,
    val totalAmount: Double,
    val totalAmountUpdated: Double?,
    val sku: SkuId,
    val productImage: String,
    val careExpertNote: String,
    val shippingAddressId: String,
    val shippingAddressLine1: String,
    val shippingAddressLine2: String,
    val shippingAddressLine3: String,
    val shippingCity: String,
    val shippingZipPostalCode: String,
    val shippingStateProvince: String,
    val shippingRegionCodeIso31661Alpha2: String,
    val billingAddressId: String,
    val billingAddressLine1: String,
    val billingAddressLine2: String,
    val billingAddressLine3: String,
    val billingCity: String,
    val billingZipPostalCode: String,
    val billingStateProvince: String,
    val billingCountry: String,
    val appointmentDateTime: String,
    val careServicesItems: List<CareServiceItem>,
    val trackingNumber: String,
    val origin: CareServiceOrigin,
    val email: String,
    val phoneNumber: String,
    val productDescription: String,
    val deliveryDate: String,
    val updatedDeliveryDate: String,
    val transactionId: CareServiceTransactionId?,
    val productName: String,
    val productFamily: String,
    val storeName: String?,
    val storeRetailCode: String?,
    val addressTitle: String,
    val addressFirstName: String,
    val addressLastName: String,
    val confirmAddressExpirationDate: String?,
    val payByLinkUrl: String?
)

/**
 * Builds an update from the editable subset only: amounts, items, product data, tracking, email
 * and phone are not carried over. The shipping region code field fills shippingCountry, while
 * billingCountry maps to its namesake. appointmentDateTime is the one field converted, through
 * parseKotlinInstant, so its string must be in a form that function accepts.
 */
fun CareServiceDetail.toCareServiceUpdate() = CareServiceUpdate(
    myLVCareStatus = myLVCareStatus,
    shippingAddressId = shippingAddressId,
    shippingAddressLine1 = shippingAddressLine1,
    shippingAddressLine2 = shippingAddressLine2,
    shippingAddressLine3 = shippingAddressLine3,
    shippingCity = shippingCity,
    shippingZipPostalCode = shippingZipPostalCode,
    shippingStateProvince = shippingStateProvince,
    shippingCountry = shippingRegionCodeIso31661Alpha2,
    billingAddressId = billingAddressId,
    billingAddressLine1 = billingAddressLine1,
    billingAddressLine2 = billingAddressLine2,
    billingAddressLine3 = billingAddressLine3,
    billingCity = billingCity,
    billingZipPostalCode = billingZipPostalCode,
    billingStateProvince = billingStateProvince,
    billingCountry = billingCountry,
    appointmentDateTime = appointmentDateTime.parseKotlinInstant(),
    addressTitle = addressTitle,
    addressFirstName = addressFirstName,
    addressLastName = addressLastName
)
