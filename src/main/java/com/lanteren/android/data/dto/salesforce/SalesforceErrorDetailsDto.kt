/*
 * Second wrapper level, whose nullable response leads one step deeper toward the data.
 */
package com.lanteren.android.data.dto.salesforce

import kotlinx.serialization.Serializable

@Serializable
internal data class SalesforceErrorDetailsDto(
    val response: SalesforceErrorResponseDto?,
)
