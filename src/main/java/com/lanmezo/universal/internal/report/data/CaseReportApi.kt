/*
 * Declares the Retrofit call that posts a batch of case report events and returns the parsed
 * response.
 */
package com.lanmezo.universal.internal.report.data

import com.lanmezo.universal.api.Headers
import com.lanmezo.universal.internal.report.data.entities.CaseReportV3Request
import com.lanmezo.universal.internal.report.data.entities.CaseReportV3Response
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

/** The case report events endpoint (API v3). */
interface CaseReportApi {
    /**
     * The caller supplies the whole authorization header value as a string.
     */
    @POST("v3/case-report-events-arrays")
    fun updateCaseReport(
        @Header(Headers.Authorization.AuthV3) authorization: String,
        @Body body: CaseReportV3Request,
    ): Call<CaseReportV3Response>
}
