/*
 * Converts a domain CareServiceDetail into a CareServiceDetailUiModel and renders that model's
 * shipping address as text. The mapper copies most fields one to one, wraps the id and transaction
 * id in their UI id types, and maps the status with a caller-chosen flag. The product image comes
 * from the caller, not from the domain object. Two formatters then build the address from the
 * model. The multi-line one turns the country code into a name through AddressHelper. The compact
 * one keeps the raw code. Both skip empty parts.
 */
package com.lanteren.android.presentation.screen.repairs.models

import android.content.Context
import com.lanteren.android.presentation.screen.account.addressbook.AddressHelper
import com.lanteren.android.presentation.screen.cyletra.models.toRepairStatusUiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel.Companion.toUiModel
import com.lanteren.android.presentation.screen.repairs.models.bff.CareServiceIdUiModel
import com.lanteren.android.presentation.screen.repairs.models.bff.CareServiceTransactionIdUiModel
import com.lanteren.foundation.model.domain.model.careservices.CareServiceDetail
import kotlinx.serialization.json.Json

/**
 * useStatusMapping is passed straight to toRepairStatusUiModel. shippingCountry is filled from
 * shippingRegionCodeIso31661Alpha2, so the formatters below receive an ISO 3166-1 alpha-2 code. A
 * null transactionId stays null.
 */
fun CareServiceDetail.toCareServiceDetailUiModel(
    productImage: String,
    useStatusMapping : Boolean
) = CareServiceDetailUiModel(
    id = CareServiceIdUiModel.validateForUiModel(id),
    recordType = recordType,
    myLVCareStatus = myLVCareStatus.toRepairStatusUiModel(useStatusMapping),
    createdDate = createdDate,
    currencyCode = currencyCode,
    repairType = repairType,
    totalAmount = totalAmount,
    totalAmountUpdated = totalAmountUpdated,
    sku = sku.toUiModel(),
    productImage = productImage,
    careExpertNote = careExpertNote,
    shippingAddressId = shippingAddressId,
    shippingAddressLine1 = shippingAddressLine1,
    shippingAddressLine2 = shippingAddressLine2,
    shippingAddressLine3 = shippingAddressLine3,
    shippingCity = shippingCity,
    shippingZipPostalCode = shippingZipPostalCode,
    shippingStateProvince = shippingStateProvince,
    shippingCountry = shippingRegionCodeIso31661Alpha2,
    appointmentDateTime = appointmentDateTime,
    careServicesItems = careServicesItems.map {
        // Each item is copied field by field in list order, and an empty list maps to an empty
        // list.
        CareServiceItemUiModel(
            id = it.id,
            instructionName = it.instructionName,
            instructionCode = it.instructionCode,
            instructionNameICONiCS = it.instructionNameICONiCS,
            initialPrice = it.initialPrice,
            updatedPrice = it.updatedPrice,
            quantity = it.quantity,
            approved = it.approved,
            addedByRepairCenter = it.addedByRepairCenter,
        )
    },
    trackingNumber = trackingNumber,
    origin = origin,
    email = email,
    phoneNumber = phoneNumber,
    productDescription = productDescription,
    deliveryDate = deliveryDate,
    updatedDeliveryDate = updatedDeliveryDate,
    transactionId = transactionId?.let { with(CareServiceTransactionIdUiModel) { it.toUiModel() } },
    productName = productName,
    productFamily = productFamily,
    storeName = storeName,
    storeRetailCode = storeRetailCode,
    addressTitle = addressTitle,
    addressFirstName = addressFirstName,
    addressLastName = addressLastName,
    confirmAddressExpirationDate = confirmAddressExpirationDate,
    payByLinkUrl = payByLinkUrl,
)

/**
 * Builds a multi-line address. For example, line1 "10 Main St", city "Lyon", zip "69001", country
 * "FR" and the other fields empty give "10 Main St\nLyon 69001\n" followed by the country name and
 * a trailing space.
 */
fun CareServiceDetailUiModel.formatShippingAddress(
    context: Context,
    json: Json
): String {
    // Empty fields are skipped, so a model with every address field empty returns "". If line1 is
    // empty but line2 is set, the result starts with a newline.
    var shippingAddressString = ""
    if (shippingAddressLine1.isNotEmpty())
        shippingAddressString += shippingAddressLine1

    if (shippingAddressLine2.isNotEmpty())
        shippingAddressString += "\n$shippingAddressLine2"

    if (shippingAddressLine3.isNotEmpty())
        shippingAddressString += "\n$shippingAddressLine3"

    if (shippingCity.isNotEmpty())
        shippingAddressString += "\n$shippingCity"

    // State and zip stay on the city's line, giving "City, State Zip".
    if (shippingStateProvince.isNotEmpty())
        shippingAddressString += ", $shippingStateProvince"

    if (shippingZipPostalCode.isNotEmpty())
        shippingAddressString += " $shippingZipPostalCode"

    // This is the only step that uses context and json; countryName resolves the stored code to a
    // display name.
    if (shippingCountry.isNotEmpty())
        shippingAddressString += "\n${AddressHelper.countryName(context, json, shippingCountry)} "

    return shippingAddressString

}

/**
 * Compact variant that joins the street lines with ", " and appends the raw country code. The city
 * still starts on a new line, so "10 Main St", "Apt 2", "Lyon", "69001", "FR" give "10 Main St,
 * Apt 2\nLyon 69001, FR".
 */
fun CareServiceDetailUiModel.formatShippingAddressOneLine(): String {
    var shippingAddressString = ""
    if (shippingAddressLine1.isNotEmpty())
        shippingAddressString += shippingAddressLine1

    if (shippingAddressLine2.isNotEmpty())
        shippingAddressString += ", $shippingAddressLine2"

    if (shippingAddressLine3.isNotEmpty())
        shippingAddressString += ", $shippingAddressLine3"

    if (shippingCity.isNotEmpty())
        shippingAddressString += "\n$shippingCity"

    if (shippingStateProvince.isNotEmpty())
        shippingAddressString += ", $shippingStateProvince"

    if (shippingZipPostalCode.isNotEmpty())
        shippingAddressString += " $shippingZipPostalCode"

    if (shippingCountry.isNotEmpty())
        shippingAddressString += ", $shippingCountry"

    return shippingAddressString

}
