/*
 * Converts the domain care-service short and its product into parcelable UI models. Plain fields
 * are copied as they are, while ids, the product and dates are converted.
 */
package com.lanteren.android.presentation.screen.repairs.models.bff

import com.lanteren.android.presentation.model.common.toAssetImageUiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel
import com.lanteren.foundation.model.domain.model.careservices.bff.CareServiceProduct
import com.lanteren.foundation.model.domain.model.careservices.bff.CareServiceShort

/**
 * The id is passed through CareServiceIdUiModel.validateForUiModel, and the transaction id and
 * product are mapped only when present, otherwise null. Each date becomes epoch milliseconds; for
 * example, an instant one second after the epoch gives 1000.
 */
fun CareServiceShort.toCareServiceShortUiModel(): CareServiceShortUiModel = with(this) {
    CareServiceShortUiModel(
        id = CareServiceIdUiModel.validateForUiModel(id),
        displayableId = displayableId,
        transactionId = with(CareServiceTransactionIdUiModel) { transactionId?.toUiModel() },
        type = type,
        category = category,
        stepTitle = stepTitle,
        action = action,
        product = product?.toProductUiModel(),
        trackingURL = trackingURL,
        creationDateInUtcMs = creationDate.toEpochMilliseconds(),
        deliveryDateInUtcMs = deliveryDate?.toEpochMilliseconds(),
        updatedDeliveryDateInUtcMs = updatedDeliveryDate?.toEpochMilliseconds(),
        restitutionHistoryDateInUtcMs = restitutionHistoryDate?.toEpochMilliseconds(),
    )
}

/**
 * The sku is converted by SkuIdUiModel's toUiModel extension, which with brings into scope; a
 * missing image stays null.
 */
fun CareServiceProduct.toProductUiModel(): CareServiceProductUiModel = with(this) {
    CareServiceProductUiModel(
        sku = with(SkuIdUiModel) { sku.toUiModel() },
        name = name,
        image = image?.toAssetImageUiModel(),
    )
}
