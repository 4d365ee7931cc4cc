/*
 * Fetches legal consents for a context string sent as the context query parameter.
 */
package com.lanteren.android.data.api.bff.publication

import com.lanteren.android.data.dto.legal.LegalConsentDto
import retrofit2.http.GET
import retrofit2.http.Query

interface LegalConsentApi {
    @GET("legal-consents")
    suspend fun getLegalConsent(@Query("context") context: String): LegalConsentDto
}
