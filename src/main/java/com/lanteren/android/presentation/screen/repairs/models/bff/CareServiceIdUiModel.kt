/*
 * Wraps a care service id string in a parcelable inline value class, with companion extensions
 * that convert to and from the domain CareServiceId. EMPTY wraps an empty string and stands in for
 * null through orEmpty.
 */
package com.lanteren.android.presentation.screen.repairs.models.bff

import android.os.Parcelable

import com.lanteren.foundation.model.domain.model.careservices.bff.CareServiceId

import kotlin.jvm.JvmInline

import kotlinx.parcelize.Parcelize

@Parcelize
@JvmInline
value class CareServiceIdUiModel(
    val value: String,
) : Parcelable {

    override fun toString(): String = value

    companion object {
        val EMPTY = CareServiceIdUiModel("")

        /**
         * Equality compares the wrapped string, so any instance holding "" counts as empty, not
         * only EMPTY itself.
         */
        fun CareServiceIdUiModel.isNotEmpty(): Boolean = this != EMPTY

        fun CareServiceIdUiModel?.orEmpty() = this ?: EMPTY

        fun CareServiceIdUiModel.toDomain() = CareServiceId(value = value)

        fun CareServiceId.toUiModel() = CareServiceIdUiModel(value = value)

        fun validateForDomain(id: CareServiceIdUiModel) = id.toDomain()

        fun validateForUiModel(id: CareServiceId) = id.toUiModel()
    }
}
