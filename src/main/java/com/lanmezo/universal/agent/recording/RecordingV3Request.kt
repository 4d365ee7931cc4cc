/*
 * Models the body of a request that creates a recording session, as nested data classes that Gson
 * maps to JSON keys through @SerializedName. The outer object wraps one Data, which carries a
 * resource type, two optional string attributes and up to five optional relationships. Each
 * relationship class wraps a ResourceIdentifier. Its one-argument constructor takes only an id and
 * supplies the matching type string, so CaseReport("42") is written as
 * {"data":{"id":"42","type":"caseReports"}}. A caller builds Attributes and Relationships first,
 * then puts them into Data and the request.
 */
package com.lanmezo.universal.agent.recording

import com.google.gson.annotations.SerializedName

data class RecordingV3Request(
    @SerializedName("data")
    val data: Data
) {
    /**
     * The type defaults to "recordingSessions", so callers pass only attributes and relationships,
     * and Gson writes the field like any other.
     */
    data class Data(
        @SerializedName("type")
        val type: String = "recordingSessions",

        @SerializedName("attributes")
        val attributes: Attributes,

        @SerializedName("relationships")
        val relationships: Relationships
    ) {

        /**
         * Both attributes are nullable strings, so a request may leave out the reference or the
         * realtime value.
         */
        data class Attributes(
            @SerializedName("reference")
            val reference: String?,

            @SerializedName("realtime")
            val realtime: String?
        )

        /**
         * Every relationship is nullable, so a request can link any subset of the five related
         * resources, including none.
         */
        data class Relationships(
            @SerializedName("caseReport")
            val caseReport: CaseReport?,

            @SerializedName("usecase")
            val usecase: UseCase?,

            @SerializedName("acdProduct")
            val acdProduct: AcdProduct?,

            @SerializedName("acdLanguage")
            val acdLanguage: AcdLanguage?,
            @SerializedName("acdLocation")
            val acdLocation: AcdLocations?
        ) {
            data class CaseReport(
                @SerializedName("data")
                val data: ResourceIdentifier
            ) {
                /**
                 * This constructor fixes the type to "caseReports". For example, CaseReport("7")
                 * holds ResourceIdentifier(id="7", type="caseReports").
                 */
                constructor(id: String) : this(
                    ResourceIdentifier(
                        id = id,
                        type = "caseReports"
                    )
                )
            }

            data class UseCase(
                @SerializedName("data")
                val data: ResourceIdentifier
            ) {
                constructor(id: String) : this(
                    ResourceIdentifier(
                        id = id,
                        type = "usecases"
                    )
                )
            }

            data class AcdProduct(
                @SerializedName("data")
                val data: ResourceIdentifier
            ) {
                constructor(id: String) : this(
                    ResourceIdentifier(
                        id = id,
                        type = "acdProducts"
                    )
                )
            }

            data class AcdLanguage(
                @SerializedName("data")
                val data: ResourceIdentifier
            ) {
                constructor(id: String) : this(
                    ResourceIdentifier(
                        id = id,
                        type = "acdLanguages"
                    )
                )
            }

            data class AcdLocations(
                @SerializedName("data")
                val data: ResourceIdentifier
            ) {
                constructor(id: String) : this(
                    ResourceIdentifier(
                        id = id, type = "acdLocations"
                    )
                )
            }


            /**
             * All five relationship kinds share this class. They differ only in the type string,
             * and the id is stored as given.
             */
            data class ResourceIdentifier(
                @SerializedName("id")
                val id: String,

                @SerializedName("type")
                val type: String
            ) {
                // Printed under the payload's name "Data"
                override fun toString(): String = "Data(id=$id, type=$type)"
            }
        }
    }
}
