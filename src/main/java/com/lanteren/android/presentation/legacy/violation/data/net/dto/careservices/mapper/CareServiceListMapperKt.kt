/*
 * Maps a care-service DTO to the domain CareService. Each missing string field becomes an empty
 * string, and missing enums, creation date and amount get fixed fallbacks. The delivery dates,
 * status-change date and currency pass through as they are, nulls included.
 */
package com.lanteren.android.presentation.legacy.violation.data.net.dto.careservices.mapper

import com.lanteren.android.data.dto.careservices.CareServicesDto
import com.lanteren.android.data.dto.careservices.mapper.toRepairStatus
import com.lanteren.android.data.dto.careservices.mapper.toRepairType
import com.lanteren.foundation.model.domain.model.careservices.CareService
import com.lanteren.foundation.model.domain.model.careservices.bff.CareServiceId.Companion.orEmpty
import com.lanteren.foundation.model.domain.model.product.SkuId
import com.lanteren.foundation.model.domain.model.repair.RepairStatus
import com.lanteren.foundation.model.domain.model.repair.RepairType
import java.util.Calendar
import java.util.TimeZone

fun CareServicesDto.toCareService() = CareService(
    id = id.orEmpty(),
    transactionId = transactionId ?: "",
    storeRetailCode = storeRetailCode ?: "",
    myLVCareStatus = myLVCareStatus?.toRepairStatus() ?: RepairStatus.CANCELLED,
    createdDate = createdDate ?: Calendar.getInstance(TimeZone.getDefault()).time,
    deliveryDate = deliveryDate,
    updatedDeliveryDate = updatedDeliveryDate,
    lastMyRepairStatusChangedDate = lastMyRepairStatusChangedDate,
    productName = productName ?: "",
    productFamily = productFamily ?: "",
    sku = SkuId.orEmpty(sku),
    productSkuUnknown = productSkuUnknown ?: "",
    productImage = productImage ?: "",
    repairType = recordType?.toRepairType() ?: RepairType.DISTANT_CARE_SERVICE,
    currencyCode = currencyCode,
    totalAmount = totalAmount?.toDouble() ?: 0.0,
)
