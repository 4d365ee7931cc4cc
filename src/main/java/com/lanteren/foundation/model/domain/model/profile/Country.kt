package com.lanteren.foundation.model.domain.model.profile

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Domain model of a Country.
 */
@Serializable
data class Country(
    @SerialName("code")
    val regionCodeIso31661Alpha2: String,
    val name: String,
    val prefix: String?
)
