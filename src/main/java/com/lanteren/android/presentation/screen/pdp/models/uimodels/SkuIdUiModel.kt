package com.lanteren.android.presentation.screen.pdp.models.uimodels

import android.os.Parcelable
import com.lanteren.foundation.model.domain.model.product.SkuId
import kotlinx.parcelize.Parcelize

/**
 * The identifier of the product SKU.
 */

@JvmInline
@Parcelize
value class SkuIdUiModel(val id: String) : Parcelable {

    /**
     * Returns the raw id, so string templates and logs show the SKU itself rather than a wrapper
     * form.
     */
    override fun toString(): String {
        return id
    }

    companion object {
        // empty id, used where no SKU is set
        val EMPTY = SkuIdUiModel("")

        /**
         * Lets callers avoid null checks: a null SkuIdUiModel becomes EMPTY, whose id is the empty
         * string.
         */
        fun SkuIdUiModel?.orEmpty(): SkuIdUiModel {
            return this ?: EMPTY
        }

        /**
         * Keeps order and size; an empty list maps to an empty list.
         */
        fun List<SkuIdUiModel>.toDomainList(): List<SkuId> {
            return this.map { skuId ->
                skuId.toDomain()
            }
        }

        fun SkuIdUiModel.toDomain(): SkuId {
            return SkuId(id)
        }

        fun SkuId.toUiModel(): SkuIdUiModel {
            return SkuIdUiModel(id)
        }

        // The domain SKU of a UI (or raw) SKU id, as the use cases take it.
        fun checkId(skuId: SkuIdUiModel): SkuId = skuId.toDomain()

        fun checkId(skuId: String): SkuId = SkuId(skuId)

        fun toSkuId(skuId: SkuIdUiModel): SkuId = skuId.toDomain()

        fun toSkuId(skuId: String): SkuId = SkuId(skuId)

        fun from(skuId: SkuId): SkuIdUiModel = skuId.toUiModel()

        // The UI SKU id of a raw id read from a domain model.
        fun checkUiModelId(skuUiModelId: String): SkuIdUiModel = SkuIdUiModel(skuUiModelId)

        fun checkUiModelId(skuUiModelId: SkuIdUiModel): SkuIdUiModel = skuUiModelId

        // The SKU id, or the empty one when there is none.
        @JvmName("orEmptyOf")
        fun orEmpty(skuId: SkuIdUiModel?): SkuIdUiModel = skuId ?: EMPTY

        fun orEmpty(skuId: String?): SkuIdUiModel = skuId?.let(::SkuIdUiModel) ?: EMPTY
    }
}
