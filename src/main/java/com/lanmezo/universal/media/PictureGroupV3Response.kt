/*
 * Gson model for a body shaped as data, then type and attributes, then uploadUrl and uploadToken.
 * @SerializedName fixes each JSON key independently of the Kotlin property names.
 */
package com.lanmezo.universal.media

import com.google.gson.annotations.SerializedName

internal data class PictureGroupV3Response(
    @SerializedName("data")
    val data: Data
) {
    data class Data(
        @SerializedName("type")
        val type: String,
        @SerializedName("attributes")
        val attributes: Attributes
    ) {
        data class Attributes(
            @SerializedName("uploadUrl")
            val uploadUrl: String,
            @SerializedName("uploadToken")
            val uploadToken: String
        )
    }
}
