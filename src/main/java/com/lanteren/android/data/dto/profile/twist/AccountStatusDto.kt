/*
 * Account status payload: a required status plus an optional cid, defaulting to null.
 */
package com.lanteren.android.data.dto.profile.twist

import kotlinx.serialization.Serializable

@Serializable
data class AccountStatusDto(
    val status: AccountStatusValueDto,
    val cid: String? = null,
)
