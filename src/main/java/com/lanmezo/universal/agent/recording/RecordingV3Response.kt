/*
 * Gson-mapped model of a response whose data object carries a type, an id and attributes, where
 * the attributes hold a url and an integer mode.
 */
package com.lanmezo.universal.agent.recording

import com.google.gson.annotations.SerializedName

data class RecordingV3Response(
    @SerializedName("data")
    val data: Data
) {

    data class Data(
        @SerializedName("type")
        val type: String,
        @SerializedName("id")
        val id: String,
        @SerializedName("attributes")
        val attributes: Attributes
    ) {

        /**
         * Both fields are non-null types in Kotlin.
         */
        data class Attributes(
            @SerializedName("url")
            val url: String,
            @SerializedName("mode")
            val mode: Int
        )
    }
}
