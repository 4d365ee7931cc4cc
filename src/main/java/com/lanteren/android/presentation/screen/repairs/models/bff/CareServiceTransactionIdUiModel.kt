/*
 * Wraps a care-service transaction id string in an inline parcelable class. Companion extensions
 * convert it to and from the domain id, and callers reach them by importing them or through
 * with(CareServiceTransactionIdUiModel).
 */
package com.lanteren.android.presentation.screen.repairs.models.bff

import android.os.Parcelable
import com.lanteren.foundation.model.domain.model.careservices.bff.CareServiceTransactionId
import kotlinx.parcelize.Parcelize

@JvmInline
@Parcelize
value class CareServiceTransactionIdUiModel(val value: String) : Parcelable {
    companion object {
        val EMPTY = CareServiceTransactionIdUiModel("")

        // Falls back to the empty transaction id when none is set
        fun CareServiceTransactionIdUiModel?.orEmpty(): CareServiceTransactionIdUiModel = this ?: EMPTY

        /**
         * Both conversions copy the string unchanged, so a round trip keeps the value.
         */
        fun CareServiceTransactionId.toUiModel() = CareServiceTransactionIdUiModel(value)

        fun CareServiceTransactionIdUiModel.toDomain() = CareServiceTransactionId(value)
    }
}
