/*
 * Converts domain reinsurance data into UI models: the section lookup picks the list for a page
 * type and passes each entry through the single-entry mapper, which also converts variations
 * recursively.
 */
package com.lanteren.android.presentation.screen.reinsurance.models

import com.lanteren.foundation.model.domain.model.product.Reinsurance
import com.lanteren.foundation.model.domain.model.product.ReinsurancePageType
import com.lanteren.foundation.model.domain.model.product.ReinsuranceSection

internal fun Reinsurance.toReinsuranceUiModel(): ReinsuranceUiModel {
    return ReinsuranceUiModel(
        type = when (identifier) {
            // Exact, case-sensitive match on the enum identifiers; e.g. "delivery" gives DELIVERY,
            // while any unlisted identifier falls to OTHERS.
            ReinsuranceTypeUiModel.PAYMENT.identifier -> ReinsuranceTypeUiModel.PAYMENT
            ReinsuranceTypeUiModel.DELIVERY.identifier -> ReinsuranceTypeUiModel.DELIVERY
            ReinsuranceTypeUiModel.RETURN_EXCHANGE.identifier -> ReinsuranceTypeUiModel.RETURN_EXCHANGE
            ReinsuranceTypeUiModel.PACKAGING.identifier -> ReinsuranceTypeUiModel.PACKAGING
            ReinsuranceTypeUiModel.COLLECT_IN_STORE.identifier -> ReinsuranceTypeUiModel.COLLECT_IN_STORE
            ReinsuranceTypeUiModel.CONTACT.identifier -> ReinsuranceTypeUiModel.CONTACT
            else -> ReinsuranceTypeUiModel.OTHERS
        },
        title = title,
        subtitle = subtitle,
        text = text,
        images = images,
        variations = variations?.map { it.toReinsuranceUiModel() },
        variationId = variationId,
    )
}

internal fun ReinsuranceSection.getReinsuranceUiModelsByType(
    reinsuranceType: ReinsurancePageType,
): List<ReinsuranceUiModel> {
    // Uses the first key, in the map's iteration order, whose type equals the page type's; no
    // match or a null list gives an empty list.
    return reinsuranceList.keys.firstOrNull { it.type == reinsuranceType.type }
        ?.let { reinsuranceList[it]?.map { reinsurance -> reinsurance.toReinsuranceUiModel() } } ?: emptyList()
}
