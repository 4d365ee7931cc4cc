/*
 * Calls the store welcome endpoint, and the Response<Unit> return lets callers read the status
 * instead of catching HTTP errors.
 */
package com.lanteren.android.data.api.bff.catalog

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

interface StoreModeCatalogApi {

    @GET("stores/{rmsCode}/welcome/{token}")
    suspend fun checkStoreModeValidity(
        @Path("rmsCode") rmsCode: String,
        @Path("token") token: String
    ): Response<Unit>
}
