/*
 * Outermost error shape; the code sits under details, then response, then data.
 */
package com.lanteren.android.data.dto.salesforce

import kotlinx.serialization.Serializable

@Serializable
internal data class SalesforceErrorDto(
    val details: SalesforceErrorDetailsDto?,
)
