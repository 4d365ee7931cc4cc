/*
 * Innermost level of the nested error JSON, holding a nullable code and sub-details.
 */
package com.lanteren.android.data.dto.salesforce

import kotlinx.serialization.Serializable

@Serializable
internal data class SalesforceErrorDataDto(
    val errorDetails: SalesforceErrorSubDetailsDto?,
    val errorCode: String?,
)
