/*
 * Gson model of a case report V3 response: a data object holding the report's type and id strings.
 */
package com.lanmezo.universal.internal.report.data.entities

import com.google.gson.annotations.SerializedName

data class CaseReportV3Response(
        @field:SerializedName("data")
        val data: Data
) {
    data class Data(
            @field:SerializedName("type")
            val type: String,
            @field:SerializedName("id")
            val id: String
    )
}
