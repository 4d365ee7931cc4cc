package com.lanteren.android.data.dto.careservices.mapper

import com.lanteren.android.data.dto.careservices.CareServiceDetailDto
import com.lanteren.android.data.dto.careservices.CareServiceLineDto
import com.lanteren.foundation.model.domain.model.careservices.CareServiceDetail
import com.lanteren.foundation.model.domain.model.careservices.CareServiceItem
import com.lanteren.foundation.model.domain.model.careservices.CareServiceOrigin
import com.lanteren.foundation.model.domain.model.careservices.bff.CareServiceId.Companion.orEmpty
import com.lanteren.foundation.model.domain.model.product.SkuId
import com.lanteren.foundation.model.domain.model.repair.RepairStatus
import com.lanteren.foundation.model.domain.model.repair.RepairType

/**
 * Converts the network record into the domain model. Missing text fields become empty strings and
 * a missing total becomes 0.0. An absent record type defaults to DISTANT_CARE_SERVICE and an
 * absent status to CANCELLED. The billing address is never read from the record; it is copied from
 * the shipping fields. The origin is matched by enum name, so valueOf throws if the domain enum
 * lacks a constant with the same name.
 */
fun CareServiceDetailDto.toCareServiceDetail(): CareServiceDetail {
    return CareServiceDetail(
        id = id.orEmpty(),
        recordType = recordType?.toRepairType() ?: RepairType.DISTANT_CARE_SERVICE,
        myLVCareStatus = myLVCareStatus?.toRepairStatus() ?: RepairStatus.CANCELLED,
        createdDate = createdDate.orEmpty(),
        currencyCode = currencyCode.orEmpty(),
        repairType = typeOfRepair.orEmpty(),
        totalAmount = totalAmount ?: 0.0,
        totalAmountUpdated = totalAmountUpdated,
        sku = SkuId.orEmpty(sku),
        productImage = productImage.orEmpty(),
        careExpertNote = careExpertNote.orEmpty(),
        shippingAddressId = shippingAddressId.orEmpty(),
        shippingAddressLine1 = shippingAddressLine1.orEmpty(),
        shippingAddressLine2 = shippingAddressLine2.orEmpty(),
        shippingAddressLine3 = shippingAddressLine3.orEmpty(),
        shippingCity = shippingCity.orEmpty(),
        shippingZipPostalCode = shippingZipPostalCode.orEmpty(),
        shippingStateProvince = shippingStateProvince.orEmpty(),
        shippingRegionCodeIso31661Alpha2 = shippingCountry.orEmpty(),
        // Billing fields are filled from the shipping address
        billingAddressId = shippingAddressId.orEmpty(),
        billingAddressLine1 = shippingAddressLine1.orEmpty(),
        billingAddressLine2 = shippingAddressLine2.orEmpty(),
        billingAddressLine3 = shippingAddressLine3.orEmpty(),
        billingCity = shippingCity.orEmpty(),
        billingZipPostalCode = shippingZipPostalCode.orEmpty(),
        billingStateProvince = shippingStateProvince.orEmpty(),
        billingCountry = shippingCountry.orEmpty(),
        appointmentDateTime = appointementDateTime.orEmpty(),
        careServicesItems = careServiceLineItem.map { it.toCareServiceItem() },
        trackingNumber = trackingNumber.orEmpty(),
        origin = origin?.let { CareServiceOrigin.valueOf(it.name) } ?: CareServiceOrigin.AppForm,
        email = email.orEmpty(),
        phoneNumber = phoneNumber.orEmpty(),
        productDescription = productDescription.orEmpty(),
        deliveryDate = deliveryDate.orEmpty(),
        updatedDeliveryDate = updatedDeliveryDate.orEmpty(),
        transactionId = transactionId,
        productName = productName.orEmpty(),
        productFamily = productFamily.orEmpty(),
        storeName = storeName.orEmpty(),
        storeRetailCode = storeRetailCode.orEmpty(),
        addressTitle = addressTitle.orEmpty(),
        addressFirstName = addressFirstName.orEmpty(),
        addressLastName = addressLastName.orEmpty(),
        confirmAddressExpirationDate = confirmAddressExpirationDate.orEmpty(),
        payByLinkUrl = payByLinkUrl.orEmpty(),
    )
}

/**
 * Converts one line item, filling missing text with empty strings and a missing initial price or
 * quantity with zero. Quantity is truncated by toInt, so 2.9 becomes 2. The updated price,
 * approved and addedByRepairCenter values are passed through without defaults.
 */
private fun CareServiceLineDto.toCareServiceItem() = CareServiceItem(
    id.orEmpty(),
    instructionName.orEmpty(),
    instructionCode.orEmpty(),
    instructionNameICONiCS.orEmpty(),
    initialPrice ?: 0.0,
    updatedPrice,
    quantity?.toInt() ?: 0,
    approved,
    addedByRepairCenter
)
