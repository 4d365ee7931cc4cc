package com.lanteren.foundation.model.domain.model.careservices

/**
 * [CreateCareServiceParam] contains the parameters required to create a new care service.
 * It includes contact details, description, origin, timestamp, and other relevant information.
 */
data class CreateCareServiceParam(
    val phone: String,
    val email: String,
    val description: String,
    val origin: CareServiceOrigin,
    val startTime: String,
    val images: List<String>,
    val appExternalId: String,
    val zipPostalCode: String,
)
