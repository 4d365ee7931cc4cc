package com.lanteren.android.data.database.entity.address

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Country entity.
 * @property regionCodeIso31661Alpha2 ISO 31661 Alpha2 code
 * @property name country name
 * @property prefix prefix
 */
@Serializable
data class CountryEntity(
    @SerialName("code")
    val regionCodeIso31661Alpha2: String,
    val name: String,
    val prefix: String? = null
)
