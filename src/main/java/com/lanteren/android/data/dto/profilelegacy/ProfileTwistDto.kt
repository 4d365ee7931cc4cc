/*
 * Describes a serializable profile record of ten optional strings, each defaulting to null, so
 * decoding accepts input that omits any field.
 */
package com.lanteren.android.data.dto.profilelegacy

import kotlinx.serialization.Serializable

@Serializable
data class ProfileTwistDto(
    val login: String? = null,
    val firstName: String? = null,
    val lastName: String? = null,
    val firstName2: String? = null,
    val lastName2: String? = null,
    val civilityCode: String? = null,
    val email: String? = null,
    val vatCode: String? = null,
    val branchID: String? = null,
    val initials: String? = null,
)
