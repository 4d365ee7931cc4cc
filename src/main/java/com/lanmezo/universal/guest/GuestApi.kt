/*
 * Retrofit declaration of the guest's calls: a JSON:API ready notice sent with a bearer token,
 * plus the HTTP agent queue's request and cancel, which carry the AuthV3 token reference header.
 */
package com.lanmezo.universal.guest

import com.lanmezo.universal.api.Headers
import com.lanmezo.universal.api.JsonApi
import okhttp3.HttpUrl
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Url

/** The guest side of the agent queue, as UniversalGuest calls it. */
interface GuestApi {
    @retrofit2.http.Headers(Headers.ContentType.JsonApi, Headers.Accept.JsonApi)
    @POST("calls")
    fun calls(
        @Header(Headers.Authorization.Raw) authorization: Headers.Authorization.Bearer,
        @Body body: JsonApi.Wrapper<Calls>,
    ): Call<JsonApi.Wrapper<Calls>>

    @POST("acd/requests")
    fun requestAgent(
        @Header(Headers.Authorization.AuthV3) authorization: Headers.Authorization.TokenReference,
        @Body body: AgentHttpAcd.Request,
    ): Call<AgentHttpAcd.Result>

    /**
     * Same request as above, but sent to a full URL given at call time instead of acd/requests on
     * the base URL.
     */
    @POST
    fun requestAgent(
        @Header(Headers.Authorization.AuthV3) authorization: Headers.Authorization.TokenReference,
        @Url url: HttpUrl,
        @Body body: AgentHttpAcd.Request,
    ): Call<AgentHttpAcd.Result>

    /**
     * The request id goes in both the path and the Cancel body; the Void call leaves any answer
     * body unread.
     */
    @POST("acd/requests/{id}/cancel")
    fun cancelAgent(
        @Header(Headers.Authorization.AuthV3) authorization: Headers.Authorization.TokenReference,
        @Path("id") id: String,
        @Body body: AgentHttpAcd.Cancel,
    ): Call<Void>

    @POST
    fun cancelAgent(
        @Header(Headers.Authorization.AuthV3) authorization: Headers.Authorization.TokenReference,
        @Url url: HttpUrl,
        @Body body: AgentHttpAcd.Cancel,
    ): Call<Void>
}
