/*
 * Holds one order line's display data and its return state: eligibility, whether it is picked for
 * return, the chosen reason and which fields have errors. By default it is unpicked, has no
 * reason, and keeps its error fields in an empty set that preserves insertion order.
 */
package com.lanteren.android.presentation.screen.orders.models

import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel

public data class OrderReturnItemUiModel(
    public val name: String,
    public val sku: SkuIdUiModel,
    public val color: String?,
    public val size: String?,
    public val image: String,
    public val amountWithVat: String,
    public val shippingGroupId: String,
    public val isEligibleForReturn: Boolean,
    public val isSelectedForReturn: Boolean = false,
    public val returnReason: OrderReturnReasonUiModel? = null,
    public val fieldsError: Set<FieldIdentifier> = linkedSetOf()
)
