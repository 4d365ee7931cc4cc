/*
 * Third wrapper level, whose nullable data field carries the error code itself.
 */
package com.lanteren.android.data.dto.salesforce

import kotlinx.serialization.Serializable

@Serializable
internal data class SalesforceErrorResponseDto(
    val data: SalesforceErrorDataDto?,
)
