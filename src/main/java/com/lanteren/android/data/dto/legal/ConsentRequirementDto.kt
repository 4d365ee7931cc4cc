package com.lanteren.android.data.dto.legal

import kotlinx.serialization.Serializable

/** A single consent requirement. */
@Serializable
data class ConsentRequirementDto(
    val id: String,
    val title: String,
    val isMandatory: Boolean,
    /** Optional feature this consent relates to. */
    val feature: ConsentFeatureDto? = null,
)
