/*
 * Holds one care service line decoded with kotlinx.serialization, mapping the JSON keys with
 * underscores to camel-case properties; properties without @SerialName use their own names as
 * keys.
 */
package com.lanteren.android.data.dto.careservices

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * approved and addedByRepairCenter have no default values, so decoding fails when either key is
 * missing.
 */
@Serializable
data class CareServiceLineDto(
    @SerialName("id")
    val id: String? = null,

    @SerialName("instruction_Name")
    val instructionName: String? = null,

    val instructionCode: String? = null,

    @SerialName("instruction_Name_ICONiCS")
    val instructionNameICONiCS: String? = null,

    @SerialName("initial_Price")
    val initialPrice: Double? = null,

    @SerialName("updated_Price")
    val updatedPrice: Double? = null,

    val quantity: Double? = null,

    val approved: Boolean,

    @SerialName("addedBy_repairCenter")
    val addedByRepairCenter: Boolean
)
