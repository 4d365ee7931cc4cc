package com.lanteren.android.data.database.entity.profile

import kotlinx.serialization.Serializable

/**
 * Phone entity.
 * @property nationalValue national value
 * @property type phone number type
 * @property regionCodeIso31661Alpha2 ISO 31661 Alpha2 region code
 */
@Serializable
data class PhoneNumberEntity(
    val nationalValue: String,
    val type: String,
    val regionCodeIso31661Alpha2: String
)
