/*
 * Holds one care service record as an immutable data class that combines the repair status and
 * type, product and store details, amounts and delivery dates.
 */
package com.lanteren.foundation.model.domain.model.careservices

import com.lanteren.foundation.model.domain.model.careservices.bff.CareServiceId
import com.lanteren.foundation.model.domain.model.product.SkuId
import com.lanteren.foundation.model.domain.model.repair.RepairStatus
import com.lanteren.foundation.model.domain.model.repair.RepairType
import java.util.Date

/**
 * Only createdDate is a Date; the other dates are nullable strings, as are currencyCode and
 * totalAmount. trackingNumber and isOnGoing have defaults, so callers may omit them. Equality
 * compares every constructor field.
 */
data class CareService(
        val id: CareServiceId,
        val transactionId: String,
        val storeRetailCode: String,
        val myLVCareStatus: RepairStatus,
        val createdDate: Date,
        val deliveryDate: String?,
        val updatedDeliveryDate: String?,
        val lastMyRepairStatusChangedDate: String?,
        val productName: String,
        val productFamily: String,
        val sku: SkuId,
        val currencyCode: String?,
        val totalAmount: Double?,
        val productSkuUnknown: String,
        val productImage: String,
        val repairType : RepairType,
        val trackingNumber: String = "",
        val isOnGoing : Boolean = false
)
