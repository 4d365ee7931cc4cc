/*
 * Describes one purchased item of a transaction for display and for the return flow. It holds
 * prices with and without VAT, images, quantity, options and return eligibility and status. It
 * also carries the user's return selection, the chosen return reason and the set of fields
 * currently flagged as errors. Instances are immutable, so changes produce new copies.
 */
package com.lanteren.android.presentation.screen.orders.models

import android.os.Parcelable
import com.lanteren.android.presentation.model.stringhandling.StringResourceUiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel
import kotlinx.parcelize.Parcelize

/**
 * mainImage defaults to the first image URL, or to an empty string when images is empty.
 * Selection, return reason and field errors start unset.
 */
@Parcelize
data class TransactionItemUiModel(
    val identifier: String,
    val timeline: TimelineUiModel?,
    val priceWithoutVAT: PriceItemUiModel,
    val isExchanged: Boolean,
    val name: String,
    val sku: SkuIdUiModel,
    val images: List<String>,
    val mainImage: String = images.firstOrNull().orEmpty(),
    val price: PriceItemUiModel,
    val quantity: Int,
    val color: String?,
    val size: String?,
    val isReturned: Boolean,
    val eligibleForReturn: Boolean,
    val disclaimer: StringResourceUiModel?,
    val customizations: List<TransactionItemCustomization>?,
    val selectedForReturn: Boolean = false,
    val returnReason: OrderReturnReasonUiModel? = null,
    val fieldsError: Set<FieldIdentifier> = mutableSetOf(),
) : Parcelable {
    companion object {
        /**
         * Copies item with only the customizations replaced. mainImage is passed through instead
         * of being recomputed from images, so a main image that differs from the first image is
         * kept.
         */
        fun withCustomizations(
            item: TransactionItemUiModel,
            customizations: List<TransactionItemCustomization>
        ): TransactionItemUiModel {
            return TransactionItemUiModel(
                identifier = item.identifier,
                timeline = item.timeline,
                priceWithoutVAT = item.priceWithoutVAT,
                isExchanged = item.isExchanged,
                name = item.name,
                sku = item.sku,
                images = item.images,
                mainImage = item.mainImage,
                price = item.price,
                quantity = item.quantity,
                color = item.color,
                size = item.size,
                isReturned = item.isReturned,
                eligibleForReturn = item.eligibleForReturn,
                disclaimer = item.disclaimer,
                customizations = customizations,
                selectedForReturn = item.selectedForReturn,
                returnReason = item.returnReason,
                fieldsError = item.fieldsError,
            )
        }
    }
}
