/*
 * Defines the JSON body for the agent session request, in the shape
 * data.relationships.caseReport.data with an id and a type. Gson serializes these classes through
 * their @SerializedName keys. The only caller-supplied value is the case report id, passed to
 * create. The two type fields are fixed to AnalyticsSessions and CaseReports and cannot be changed
 * through a constructor.
 */
package com.lanmezo.analyticsagentsession.datasource.agentsession

import com.google.gson.annotations.SerializedName

internal data class GetAgentSessionRequestEntity(
    @SerializedName("data")
    val data: Data
) {

    data class Data(
        @SerializedName("relationships")
        val relationships: Relationships
    ) {
        /**
         * Declared in the class body, not the constructor, so it is left out of equals, hashCode,
         * copy and the generated toString, but Gson still writes it.
         */
        @SerializedName("type")
        val type: Type = Type.AnalyticsSessions

        data class Relationships(
            @SerializedName("caseReport")
            val caseReport: CaseReport
        ) {
            data class CaseReport(
                @SerializedName("data")
                val data: CaseReportData
            ) {
                data class CaseReportData(
                    @SerializedName("id")
                    val id: String
                ) {
                    @SerializedName("type")
                    val type: Type = Type.CaseReports

                    /**
                     * Prints only the id and leaves out the fixed type.
                     */
                    override fun toString(): String = "Data(id=$id)"
                }
            }
        }
    }

    companion object {
        /**
         * Builds the whole nested object from one id; for example, "42" becomes
         * data.relationships.caseReport.data.id = "42".
         */
        fun create(caseReportId: String): GetAgentSessionRequestEntity {
            return GetAgentSessionRequestEntity(
                GetAgentSessionRequestEntity.Data(
                    relationships = GetAgentSessionRequestEntity.Data.Relationships(
                        caseReport = GetAgentSessionRequestEntity.Data.Relationships.CaseReport(
                            data = GetAgentSessionRequestEntity.Data.Relationships.CaseReport.CaseReportData(
                                id = caseReportId
                            )
                        )
                    )
                )
            )
        }
    }
}
