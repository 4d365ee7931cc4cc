package com.lanteren.android.data.dto.careservices

import com.lanteren.android.data.dto.repair.RepairStatusDto
import com.lanteren.android.data.dto.repair.RepairTypeDto
import com.lanteren.foundation.model.domain.model.careservices.bff.CareServiceId
import com.lanteren.foundation.model.domain.model.careservices.bff.CareServiceTransactionId
import com.lanteren.foundation.model.domain.model.product.SkuId
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Full detail of a single care service (repair) order.
 */
@Serializable
data class CareServiceDetailDto(
    val status: String? = null,
    val responseId: String? = null,
    val transactionDate: String? = null,
    val id: CareServiceId? = null,
    val recordType: RepairTypeDto? = null,
    val transactionId: CareServiceTransactionId? = null,
    @SerialName("myLV_Care_Status") val myLVCareStatus: RepairStatusDto? = null,
    val storeName: String? = null,
    val storeRetailCode: String? = null,
    val createdDate: String? = null,
    @SerialName("myRepair_CreatedDate") val myRepairCreatedDate: String? = null,
    val lastModifiedDate: String? = null,
    @SerialName("last_MyRepair_Status_Changed_Date") val lastMyRepairStatusChangedDate: String? = null,
    val currencyCode: String? = null,
    @SerialName("type_of_Repair") val typeOfRepair: String? = null,
    val totalAmount: Double? = null,
    @SerialName("totalAmount_Updated") val totalAmountUpdated: Double? = null,
    @SerialName("delivery_Date") val deliveryDate: String? = null,
    @SerialName("updated_Delivery_Date") val updatedDeliveryDate: String? = null,
    val sku: SkuId? = null,
    @SerialName("is_Generic_SKU") val isGenericSKU: Boolean,
    @SerialName("product_Name") val productName: String? = null,
    @SerialName("product_Sku_unknown") val productSkuUnknown: String? = null,
    @SerialName("product_Family") val productFamily: String? = null,
    @SerialName("product_Image") val productImage: String? = null,
    @SerialName("is_Not_Repaired") val isNotRepaired: Boolean,
    @SerialName("appointement_DateTime") val appointementDateTime: String? = null,
    val origin: CareServiceOriginDto? = null,
    @SerialName("care_Expert_Note") val careExpertNote: String? = null,
    @SerialName("shipping_Address_Id") val shippingAddressId: String? = null,
    @SerialName("shipping_Address_Line_1") val shippingAddressLine1: String? = null,
    @SerialName("shipping_Address_Line_2") val shippingAddressLine2: String? = null,
    @SerialName("shipping_Address_Line_3") val shippingAddressLine3: String? = null,
    @SerialName("shipping_City") val shippingCity: String? = null,
    @SerialName("shipping_Zip_Postal_Code") val shippingZipPostalCode: String? = null,
    @SerialName("shipping_State_Province") val shippingStateProvince: String? = null,
    @SerialName("shipping_Country") val shippingCountry: String? = null,
    @SerialName("tracking_Number") val trackingNumber: String? = null,
    val carrier: String? = null,
    val careServiceLineItem: List<CareServiceLineDto>,
    val email: String? = null,
    @SerialName("phone") val phoneNumber: String? = null,
    @SerialName("description") val productDescription: String? = null,
    val addressTitle: String? = null,
    val addressFirstName: String? = null,
    val addressLastName: String? = null,
    @SerialName("confirm_Address_Expiration_Date") val confirmAddressExpirationDate: String? = null,
    @SerialName("pbl_Link") val payByLinkUrl: String? = null,
)
