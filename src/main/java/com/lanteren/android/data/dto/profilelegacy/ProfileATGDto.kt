/*
 * Holds a user profile that kotlinx.serialization reads and writes as JSON, with two properties
 * renamed to the wire keys titleCode and branchId.
 */
package com.lanteren.android.data.dto.profilelegacy

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so a payload missing any key still decodes, leaving text fields
 * null and contact flags false.
 */
@Serializable
data class ProfileATGDto(
    val firstName: String? = null,
    val lastName: String? = null,
    val firstName2: String? = null,
    val lastName2: String? = null,
    @SerialName("titleCode")
    val civilityCode: String? = null,
    val email: String? = null,
    val vatCode: String? = null,
    @SerialName("branchId")
    val branchID: String? = null,
    val contactableBymail: Boolean = false,
    val contactableByPhone: Boolean = false,
    val contactableBySms: Boolean = false,
    val contactableByEmail: Boolean = false,
    val identifier: String? = null,
    val login: String? = null,
)
