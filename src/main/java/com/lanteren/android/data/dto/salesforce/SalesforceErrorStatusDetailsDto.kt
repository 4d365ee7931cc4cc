/*
 * Serializable wrapper carrying one nullable status code id string.
 */
package com.lanteren.android.data.dto.salesforce

import kotlinx.serialization.Serializable

@Serializable
data class SalesforceErrorStatusDetailsDto(
    val statusCodeId: String?
)
