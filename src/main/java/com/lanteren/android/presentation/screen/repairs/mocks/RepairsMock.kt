/*
 * Builds a fixed RepairsViewState from literal values: four ongoing CareServiceUiModel cards that
 * differ only in status, one delivered history card, a table of sixteen status translations, a
 * selected care-service detail and a list of follow-up steps. Unlike the cards, the selected
 * detail is not written as a UI model. It is a domain CareServiceDetail passed through
 * toCareServiceDetailUiModel, so its final shape depends on that mapper. The follow-up labels copy
 * titles from the translation table, so renaming a translation title leaves the follow-ups
 * unchanged unless they are edited too.
 */
package com.lanteren.android.presentation.screen.repairs.mocks

import com.lanteren.android.presentation.screen.cyletra.models.RepairStatusTranslationUiModel
import com.lanteren.android.presentation.screen.cyletra.models.RepairStatusUiModel
import com.lanteren.android.presentation.screen.options.dispatch.models.inAppDispatchMock
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel
import com.lanteren.android.presentation.screen.repairs.FollowUp
import com.lanteren.android.presentation.screen.repairs.models.CareServiceUiModel
import com.lanteren.android.presentation.screen.repairs.models.RepairsViewState
import com.lanteren.android.presentation.screen.repairs.models.toCareServiceDetailUiModel
import com.lanteren.android.presentation.screen.repairs.models.bff.CareServiceIdUiModel
import com.lanteren.foundation.model.domain.model.careservices.CareServiceDetail
import com.lanteren.foundation.model.domain.model.careservices.CareServiceOrigin
import com.lanteren.foundation.model.domain.model.careservices.bff.CareServiceId
import com.lanteren.foundation.model.domain.model.careservices.bff.CareServiceTransactionId
import com.lanteren.foundation.model.domain.model.product.SkuId
import com.lanteren.foundation.model.domain.model.repair.RepairStatus
import com.lanteren.foundation.model.domain.model.repair.RepairType

import java.time.Instant
import java.util.Date

/**
 * This is a top-level internal val, so Date.from(Instant.now()) for every statusDate runs once, at
 * first access to this file's class, and the dates then stay fixed. inAppDispatchMock is passed by
 * position and must remain the first argument. The ongoing statuses are CONFIRM_ADDRESS,
 * PRELIMINARY_ASSESSMENT, SHIPPING and AWAITING_PAYMENT, and each has an entry in
 * statusTranslation, as does the history card's DELIVERED_TO_CLIENT. followUps pairs a FollowUp
 * marker with a label: three PAST, one CURRENT on Confirm address and one FUTURE. The selected
 * detail's domain status is RECEIVED_AT_ATELIER, with the same DISTANT_CARE_SERVICE type as every
 * card.
 */
internal val repairsMock = RepairsViewState(
    inAppDispatchMock,
    isLoading = false,
    careServices = listOf(
        CareServiceUiModel(
            id = CareServiceIdUiModel("1"),
            shortId = "12345",
            storeCode = "J31",
            status = RepairStatusUiModel.CONFIRM_ADDRESS,
            statusDate = Date.from(Instant.now()),
            creationDate = "2022-12-20",
            lastUpdateDate = "2022-12-20",
            estimatedDate = "2022-12-20",
            title = "Repairs",
            productName = "Sac",
            sku = SkuIdUiModel("M41414"),
            productReference = "M41414",
            image = "",
            type = RepairType.DISTANT_CARE_SERVICE,
            action = "",
            recentlyUpdated = true,
        ),
        CareServiceUiModel(
            id = CareServiceIdUiModel("1"),
            shortId = "12345",
            storeCode = "J31",
            status = RepairStatusUiModel.PRELIMINARY_ASSESSMENT,
            statusDate = Date.from(Instant.now()),
            creationDate = "2022-12-20",
            lastUpdateDate = "2022-12-20",
            estimatedDate = "2022-12-20",
            title = "Repairs",
            productName = "Sac",
            sku = SkuIdUiModel("M41414"),
            productReference = "M41414",
            image = "",
            type = RepairType.DISTANT_CARE_SERVICE,
            action = "",
            recentlyUpdated = true,
        ),
        CareServiceUiModel(
            id = CareServiceIdUiModel("1"),
            shortId = "12345",
            storeCode = "J31",
            status = RepairStatusUiModel.SHIPPING,
            statusDate = Date.from(Instant.now()),
            creationDate = "2022-12-20",
            lastUpdateDate = "2022-12-20",
            estimatedDate = "2022-12-20",
            title = "Repairs",
            productName = "Sac",
            sku = SkuIdUiModel("M41414"),
            productReference = "M41414",
            image = "",
            type = RepairType.DISTANT_CARE_SERVICE,
            action = "",
            recentlyUpdated = true,
        ),
        CareServiceUiModel(
            id = CareServiceIdUiModel("1"),
            shortId = "12345",
            storeCode = "J31",
            status = RepairStatusUiModel.AWAITING_PAYMENT,
            statusDate = Date.from(Instant.now()),
            creationDate = "2022-12-20",
            lastUpdateDate = "2022-12-20",
            estimatedDate = "2022-12-20",
            title = "Repairs",
            productName = "Sac",
            sku = SkuIdUiModel("M41414"),
            productReference = "M41414",
            image = "",
            type = RepairType.DISTANT_CARE_SERVICE,
            action = "",
            recentlyUpdated = true,
        ),
    ),
    history = listOf(
        CareServiceUiModel(
            id = CareServiceIdUiModel("1"),
            shortId = "12345",
            storeCode = "J31",
            status = RepairStatusUiModel.DELIVERED_TO_CLIENT,
            statusDate = Date.from(Instant.now()),
            creationDate = "2022-12-20",
            lastUpdateDate = "2022-12-20",
            estimatedDate = "2022-12-20",
            title = "Repairs",
            productName = "Sac",
            sku = SkuIdUiModel("M41414"),
            productReference = "M41414",
            image = "",
            type = RepairType.DISTANT_CARE_SERVICE,
            action = "",
            recentlyUpdated = false,
        ),
    ),
    statusTranslation = listOf(
        RepairStatusTranslationUiModel(RepairStatusUiModel.REQUEST_SUBMITTED, "Request submitted", "Request submitted"),
        RepairStatusTranslationUiModel.create(RepairStatusUiModel.PRELIMINARY_ASSESSMENT, "Preliminary assessment", "Preliminary assessment"),
        RepairStatusTranslationUiModel.create(RepairStatusUiModel.SHIPPING_TO_ATELIER, "Shipping to atelier", "Shipping to atelier"),
        RepairStatusTranslationUiModel.create(RepairStatusUiModel.PRELIMINARY_ASSESSMENT_ACC, "Preliminary assessment acc", "Preliminary assessment acc"),
        RepairStatusTranslationUiModel.create(RepairStatusUiModel.SHIPPING_TO_ATELIER, "Shipping to atelier", "Shipping to atelier"),
        RepairStatusTranslationUiModel.create(RepairStatusUiModel.RECEIVED_AT_ATELIER, "Received at atelier", "Received at atelier"),
        RepairStatusTranslationUiModel.create(RepairStatusUiModel.SHIPPED_FROM_EHUB, "Shipping to Maison Atelier in France", "Shipping to Maison Atelier in France"),
        RepairStatusTranslationUiModel.create(RepairStatusUiModel.UNDER_ASSESSMENT, "Under assessment", "Under assessment"),
        RepairStatusTranslationUiModel.create(RepairStatusUiModel.REPAIR_IN_PROGRESS, "Repair in progress", "Repair in progress"),
        RepairStatusTranslationUiModel.create(RepairStatusUiModel.AWAITING_PAYMENT, "Awaiting payment", "Awaiting payment"),
        RepairStatusTranslationUiModel.create(RepairStatusUiModel.PAYMENT_INITIATED, "Payment initiated", "Payment initiated"),
        RepairStatusTranslationUiModel.create(RepairStatusUiModel.PAYMENT_CONTACT, "Payment contact", "Payment contact"),
        RepairStatusTranslationUiModel.create(RepairStatusUiModel.CONFIRM_ADDRESS, "Confirm address", "Confirm address"),
        RepairStatusTranslationUiModel.create(RepairStatusUiModel.SHIPPING, "Shipping", "Shipping"),
        RepairStatusTranslationUiModel.create(RepairStatusUiModel.SHIPPING_IN_PREPARATION, "Shipping in preparation", "Shipping in preparation"),
        RepairStatusTranslationUiModel.create(RepairStatusUiModel.DELIVERED_TO_CLIENT, "Delivered to client", "Delivered to client"),
    ),
    selectedCareService = CareServiceDetail(
        id = CareServiceId("1"),
        type = RepairType.DISTANT_CARE_SERVICE,
        status = RepairStatus.RECEIVED_AT_ATELIER,
        statusLabel = "String",
        amount = 100.0,
        assessmentAmount = 99.5,
        sku = SkuId("M41414"),
        assessmentInternalNotes = "",
        purchaseDate = "",
        internalNotes = "Notes",
        shipmentDate = "",
        statusComment = "",
        deliveryTraceId = "",
        dispatchNumber = "",
        assessmentDate = "",
        userEmail = "",
        userPhone = "",
        offersOnline = "",
        deliveryDate = "",
        estimatedRepairAmountMmc = "",
        userAddress = "",
        expectedDateAtelier = "",
        expectedDateShop = "",
        assessmentNotes = "",
        extendedWarrantyStartDate = "",
        warrantyStartDate = "",
        warranty = "",
        assessmentOptions = emptyList(),
        assessmentTime = "",
        origin = CareServiceOrigin.VideoCall,
        callEmail = "test@gmail.com",
        callPhone = "+33650999999",
        addressDescription = "Description",
        estimatedRepairAmount = "",
        estimatedRepairAmountCurrency = "",
        transactionId = CareServiceTransactionId("1111"),
        productName = "Product Name",
        familyDesignation = "Family",
        assessmentLocalisationPlace = "Paris",
        offerDesignation = "",
        assessmentLocalisationEntityId = "J31",
        addressTitle = "AddressTitle",
        userFirstName = "John",
        userLastName = "Doe",
        productImg = "",
        userCivality = "",
        appointmentBooked = null,
    ).toCareServiceDetailUiModel("", false),
    followUps = listOf(
        FollowUp.PAST to "Request submitted",
        FollowUp.PAST to "Shipping to atelier",
        FollowUp.PAST to "Shipping in preparation",
        FollowUp.CURRENT to "Confirm address",
        FollowUp.FUTURE to "Delivered to client",
    ),
)
