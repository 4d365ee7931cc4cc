/*
 * Describes the JSON body returned for an agent session, as Gson reads it. The mapper uses only
 * data.id and data.attributes.uploadUrl. type, relationships and the links under them are nullable
 * and are not read by the mapping shown.
 */
package com.lanmezo.analyticsagentsession.datasource.agentsession

import com.google.gson.annotations.SerializedName

internal data class GetAgentSessionResponseEntity(
    @SerializedName("data")
    val data: Data
) {
    /**
     * id and attributes are non-null in Kotlin, but Gson can still leave them null when the keys
     * are missing; the mapper's catch turns that into a mapping exception.
     */
    data class Data(
        @SerializedName("id")
        val id: String,
        @SerializedName("type")
        val type: Type?,
        @SerializedName("attributes")
        val attributes: Attributes,
        @SerializedName("relationships")
        val relationships: Relationships?
    ) {
        data class Attributes(
            @SerializedName("uploadUrl")
            val uploadUrl: String
        )

        data class Relationships(
            @SerializedName("caseReport")
            val caseReport: CaseReport?
        ) {
            data class CaseReport(
                @SerializedName("links")
                val links: Links?
            ) {
                data class Links(
                    @SerializedName("self")
                    val self: String?,
                    @SerializedName("related")
                    val related: String?
                )
            }
        }
    }
}
