/*
 * Serializable wrapper holding a required status-details object whose status code id may be null.
 */
package com.lanteren.android.data.dto.salesforce

import kotlinx.serialization.Serializable

@Serializable
data class SalesforceErrorSubDetailsDto(
    val statusDetails: SalesforceErrorStatusDetailsDto
)
