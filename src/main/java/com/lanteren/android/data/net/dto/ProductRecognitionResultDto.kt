/*
 * Describes the JSON reply of product recognition so Gson can read it into Kotlin objects. Each
 * tag is one candidate with a score, name and coordinates, plus nested candidate lists for color,
 * model, SKU, texture and SKU scenarios. Every property is nullable and defaults to null, as are
 * the elements of most lists, so an absent key leaves null and callers must check each level.
 */
package com.lanteren.android.data.net.dto

import com.google.gson.annotations.SerializedName

data class ProductRecognitionResultDto(
    val tags: List<TagsItem?>? = null
) {
    /**
     * Apart from sku_scenarios, property names carry no SerializedName, so Gson maps each one to a
     * JSON key through its field naming policy.
     */
    data class TagsItem(
        val score: Double? = null,
        val color: List<ColorItem?>? = null,
        val name: String? = null,
        val model: Model? = null,
        @SerializedName("sku_scenarios")
        val skuScenarios: SkuScenarios? = null,
        val sku: List<SkuItem?>? = null,
        val texturesbag: List<TexturesbagItem?>? = null,
        val coords: List<Double>? = null
    ) {
        data class SkuItem(
            val score: Double? = null,
            val name: String? = null
        )
        data class Model(
            val score: Double? = null,
            val name: String? = null
        )
        data class TexturesbagItem(
            val score: Double? = null,
            val name: String? = null
        )
        /**
         * Unlike the other candidate shapes, a color also carries a hexa string beside its score
         * and name.
         */
        data class ColorItem(
            val score: Double? = null,
            val hexa: String? = null,
            val name: String? = null
        )
        /**
         * Seven keys share one item shape. The SerializedName values keep the exact wire spellings such as
         * "TMC", which differ in case from the Kotlin property names.
         */
        data class SkuScenarios(
            @SerializedName("campaign")
            val campaign: List<MTCItem?>? = null,
            @SerializedName("TMC")
            val tMC: List<MTCItem?>? = null,
            @SerializedName("CMT")
            val cMT: List<MTCItem?>? = null,
            @SerializedName("MTC")
            val mTC: List<MTCItem?>? = null,
            @SerializedName("CTM")
            val cTM: List<MTCItem?>? = null,
            @SerializedName("MCT")
            val mCT: List<MTCItem?>? = null,
            @SerializedName("TCM")
            val tCM: List<MTCItem?>? = null
        ) {
            data class MTCItem(
                val score: Double? = null,
                val name: String? = null
            )
        }
    }
}
