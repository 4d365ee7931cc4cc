/*
 * Holds every detail of one care service record as a single immutable, parcelable value: its
 * status, amounts, product, shipping address, service items, contact details, store, delivery
 * dates and pay-by-link data.
 */
package com.lanteren.android.presentation.screen.repairs.models

import android.os.Parcelable
import com.lanteren.android.presentation.screen.cyletra.models.RepairStatusUiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel
import com.lanteren.android.presentation.screen.repairs.models.bff.CareServiceIdUiModel
import com.lanteren.android.presentation.screen.repairs.models.bff.CareServiceTransactionIdUiModel
import com.lanteren.foundation.model.domain.model.careservices.CareServiceOrigin
import com.lanteren.foundation.model.domain.model.repair.RepairType
import kotlinx.parcelize.Parcelize

@Parcelize
data class CareServiceDetailUiModel(
    val id: CareServiceIdUiModel,
    val recordType: RepairType,
    val myLVCareStatus: RepairStatusUiModel,
    val createdDate: String,
    val currencyCode: String,
    val repairType: String,
    val totalAmount: Double,
    val totalAmountUpdated: Double?,
    val sku: SkuIdUiModel,
    val productImage: String,
    val careExpertNote: String,
    val shippingAddressId: String,
    val shippingAddressLine1: String,
    val shippingAddressLine2: String,
    val shippingAddressLine3: String,
    val shippingCity: String,
    val shippingZipPostalCode: String,
    val shippingStateProvince: String,
    val shippingCountry: String,
    val appointmentDateTime: String,
    val careServicesItems: List<CareServiceItemUiModel>,
    val trackingNumber: String,
    val origin: CareServiceOrigin,
    val email: String,
    val phoneNumber: String,
    val productDescription: String,
    val deliveryDate: String,
    val updatedDeliveryDate: String,
    val transactionId: CareServiceTransactionIdUiModel?,
    val productName: String,
    val productFamily: String,
    val storeName: String?,
    val storeRetailCode: String?,
    val addressTitle: String,
    val addressFirstName: String,
    val addressLastName: String,
    val confirmAddressExpirationDate: String?,
    val payByLinkUrl: String?,
    val shouldShowPbl: Boolean = false
) : Parcelable
