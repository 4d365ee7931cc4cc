/*
 * Declares the Retrofit calls that change a proposition and upload the guest's signature for it,
 * both addressed by the proposition id in the path and authorised through a token reference
 * header.
 */
package com.lanmezo.universal.internal.proposition

import com.lanmezo.universal.api.Headers
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path

/** The agent's propositions: state changes (accept, cancel) and the guest's signature. */
internal interface PropositionApi {
    /**
     * The body is sent as given, so its media type and content come from the caller.
     */
    @PATCH("propositions/{id}")
    fun patch(
        @Header(Headers.Authorization.AuthV3) authorization: Headers.Authorization.TokenReference,
        @Path("id") id: String,
        @Body body: RequestBody,
    ): Call<Void>

    /**
     * The signature goes as one multipart part, and the Void response carries no parsed body.
     */
    @Multipart
    @POST("propositions/{id}/signature")
    fun sign(
        @Header(Headers.Authorization.AuthV3) authorization: Headers.Authorization.TokenReference,
        @Path("id") id: String,
        @Part file: MultipartBody.Part,
    ): Call<Void>
}
