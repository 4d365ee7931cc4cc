/*
 * Holds one care-service record as kotlinx.serialization reads it from a JSON payload. Most
 * properties are nullable with null defaults, so a payload may omit them. Where a JSON key differs
 * from the Kotlin name, @SerialName gives the key. createdDate is turned into a Date by
 * FullDateSerializer, while the other date-like values such as deliveryDate and
 * myRepairCreatedDate stay raw strings for callers to parse.
 */
package com.lanteren.android.data.dto.careservices

import com.lanteren.android.core.platform.serialization.FullDateSerializer
import com.lanteren.android.data.dto.repair.RepairStatusDto
import com.lanteren.android.data.dto.repair.RepairTypeDto
import com.lanteren.foundation.model.domain.model.careservices.bff.CareServiceId
import com.lanteren.foundation.model.domain.model.product.SkuId
import java.util.Date
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The plugin-generated serializer matches keys exactly, so "myLV_Care_Status" fills
 * myLVCareStatus. An absent key takes its default. If is_Generic_SKU or is_Not_Repaired is absent,
 * decoding the record throws a MissingFieldException.
 */
@Serializable
data class CareServicesDto(
    val id: CareServiceId? = null,
    val recordType: RepairTypeDto? = null,
    val transactionId: String? = null,
    @SerialName("myLV_Care_Status")
    val myLVCareStatus: RepairStatusDto? = null,
    val storeName: String? = null,
    val storeRetailCode: String? = null,
    @Serializable(with = FullDateSerializer::class)
    val createdDate: Date? = null,
    @SerialName("myRepair_CreatedDate")
    val myRepairCreatedDate: String? = null,
    val lastModifiedDate: String? = null,
    @SerialName("last_MyRepair_Status_Changed_Date")
    val lastMyRepairStatusChangedDate: String? = null,
    val currencyCode: String? = null,
    @SerialName("type_of_Repair")
    val typeOfRepair: String? = null,
    val totalAmount: Float? = null,
    @SerialName("totalAmount_Updated")
    val totalAmountUpdated: Float? = null,
    @SerialName("delivery_Date")
    val deliveryDate: String? = null,
    @SerialName("updated_Delivery_Date")
    val updatedDeliveryDate: String? = null,
    val sku: SkuId? = null,
    // Required in the payload: has no default value.
    @SerialName("is_Generic_SKU")
    val isGenericSKU: Boolean,
    @SerialName("product_Name")
    val productName: String? = null,
    @SerialName("product_Sku_unknown")
    val productSkuUnknown: String? = null,
    @SerialName("product_Family")
    val productFamily: String? = null,
    @SerialName("product_Image")
    val productImage: String? = null,
    // Required in the payload: has no default value.
    @SerialName("is_Not_Repaired")
    val isNotRepaired: Boolean,
    @SerialName("appointement_DateTime")
    val appointementDateTime: String? = null,
    val origin: String? = null,
)
