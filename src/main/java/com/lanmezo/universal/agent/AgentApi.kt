/*
 * Retrofit declaration of the agent server's endpoints, covering registration and token refresh,
 * the agent's identity and consent, usecases, pin codes, temporary tokens, prospects, notification
 * tests, recordings and push tokens. Most calls send and expect JSON:API wrappers with the JsonApi
 * content and accept headers; the v3 recording and push-notification calls use plain bodies.
 * Authorization comes in three forms: a Bearer header object, an AuthV3 header string, or none at
 * all for the registration, token and prospect calls.
 */
package com.lanmezo.universal.agent

import com.lanmezo.universal.agent.pushnotification.UpdatePushNotificationRequest
import com.lanmezo.universal.agent.recording.RecordingV3Request
import com.lanmezo.universal.agent.recording.RecordingV3Response
import com.lanmezo.universal.agent.registration.AccessTokensRequest
import com.lanmezo.universal.agent.registration.AccessTokensResponse
import com.lanmezo.universal.agent.registration.NewRegistrationRequest
import com.lanmezo.universal.agent.registration.NewRegistrationResponse
import com.lanmezo.universal.agent.registration.OldRegistration
import com.lanmezo.universal.api.Headers
import com.lanmezo.universal.api.JsonApi
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path

/** The agent's server API (JSON:API bodies), as UniversalAgent calls it. */
internal interface AgentApi {
    /**
     * The older registration: the same wrapper type goes out and comes back.
     */
    @retrofit2.http.Headers(Headers.ContentType.JsonApi, Headers.Accept.JsonApi)
    @POST("authorization-tokens")
    fun createAuthorizationToken(@Body body: JsonApi.Wrapper<OldRegistration>): Call<JsonApi.Wrapper<OldRegistration>>

    /**
     * The v3 registration, with distinct request and response types; deleteNewToken below deletes
     * this session by its refresh token in the path.
     */
    @retrofit2.http.Headers(Headers.ContentType.JsonApi, Headers.Accept.JsonApi)
    @POST("v3/sessions")
    fun createSession(@Body body: JsonApi.Wrapper<NewRegistrationRequest>): Call<JsonApi.Wrapper<NewRegistrationResponse>>

    /**
     * Exchanges a refresh token for new tokens with no Authorization header; its
     * AccessTokensResponse is the type Agent.updateTokens takes.
     */
    @retrofit2.http.Headers(Headers.ContentType.JsonApi, Headers.Accept.JsonApi)
    @POST("v3/access-tokens")
    fun refreshToken(@Body body: JsonApi.Wrapper<AccessTokensRequest>): Call<JsonApi.Wrapper<AccessTokensResponse>>

    /**
     * GET and PATCH share the agents/me path: refresh reads the identity, and updateIdentity sends
     * a changed one and gets the result back.
     */
    @retrofit2.http.Headers(Headers.Accept.JsonApi)
    @GET("agents/me")
    fun refresh(@Header(Headers.Authorization.Raw) authorization: Headers.Authorization.Bearer): Call<JsonApi.Wrapper<Identity>>

    @retrofit2.http.Headers(Headers.ContentType.JsonApi, Headers.Accept.JsonApi)
    @PATCH("agents/me")
    fun updateIdentity(
        @Header(Headers.Authorization.Raw) authorization: Headers.Authorization.Bearer,
        @Body body: JsonApi.Wrapper<Identity>,
    ): Call<JsonApi.Wrapper<Identity>>

    /**
     * The consent comes back wrapped as an Identity, like agents/me.
     */
    @retrofit2.http.Headers(Headers.Accept.JsonApi)
    @GET("agents/me/consent")
    fun getConsent(@Header(Headers.Authorization.Raw) authorization: Headers.Authorization.Bearer): Call<JsonApi.Wrapper<Identity>>

    @retrofit2.http.Headers(Headers.Accept.JsonApi)
    @GET("usecases/{id}")
    fun getUsecase(
        @Header(Headers.Authorization.Raw) authorization: Headers.Authorization.Bearer,
        @Path("id") id: String,
    ): Call<JsonApi.Wrapper<Usecase>>

    /**
     * Pin codes are created, read, resent with PATCH and deleted; after creation, each call keys
     * the code by its id in the path.
     */
    @retrofit2.http.Headers(Headers.ContentType.JsonApi, Headers.Accept.JsonApi)
    @POST("pincodes")
    fun createPincode(
        @Header(Headers.Authorization.Raw) authorization: Headers.Authorization.Bearer,
        @Body body: JsonApi.Wrapper<Pincode>,
    ): Call<JsonApi.Wrapper<Pincode>>

    @retrofit2.http.Headers(Headers.Accept.JsonApi)
    @GET("pincodes/{id}")
    fun getPincode(
        @Header(Headers.Authorization.Raw) authorization: Headers.Authorization.Bearer,
        @Path("id") id: String,
    ): Call<JsonApi.Wrapper<Pincode>>

    @retrofit2.http.Headers(Headers.ContentType.JsonApi, Headers.Accept.JsonApi)
    @PATCH("pincodes/{id}")
    fun resendPincode(
        @Header(Headers.Authorization.Raw) authorization: Headers.Authorization.Bearer,
        @Path("id") id: String,
        @Body body: JsonApi.Wrapper<Pincode>,
    ): Call<JsonApi.Wrapper<Pincode>>

    /**
     * No Headers annotation and a Void result: no JSON:API content type is declared and the answer
     * body is not read.
     */
    @DELETE("pincodes/{id}")
    fun deletePincode(
        @Header(Headers.Authorization.Raw) authorization: Headers.Authorization.Bearer,
        @Path("id") id: String,
    ): Call<Void>

    /**
     * Temporary tokens are created and resent without any Authorization header.
     */
    @retrofit2.http.Headers(Headers.ContentType.JsonApi, Headers.Accept.JsonApi)
    @POST("temporary-tokens")
    fun createTemporaryToken(@Body body: JsonApi.Wrapper<TemporaryToken>): Call<JsonApi.Wrapper<TemporaryToken>>

    @retrofit2.http.Headers(Headers.ContentType.JsonApi, Headers.Accept.JsonApi)
    @PATCH("temporary-tokens/{id}")
    fun resendTemporaryToken(
        @Path("id") id: String,
        @Body body: JsonApi.Wrapper<TemporaryToken>,
    ): Call<JsonApi.Wrapper<TemporaryToken>>

    @retrofit2.http.Headers(Headers.ContentType.JsonApi, Headers.Accept.JsonApi)
    @POST("prospects")
    fun createProspect(@Body body: JsonApi.Wrapper<Lead>): Call<JsonApi.Wrapper<Lead>>

    /**
     * AuthV3 takes a plain String value, unlike the Bearer objects used by the older endpoints.
     */
    @retrofit2.http.Headers(Headers.ContentType.JsonApi, Headers.Accept.JsonApi)
    @POST("v3/agents/me/notification-tests")
    fun createNotificationTest(
        @Header(Headers.Authorization.AuthV3) authorization: String,
        @Body body: JsonApi.Wrapper<AgentPushNotificationTests>,
    ): Call<JsonApi.Wrapper<AgentPushNotificationTestsResponse>>

    /**
     * No Headers annotation, so neither the JSON:API content type nor the accept header is
     * declared for these plain bodies.
     */
    @POST("v3/recordings")
    fun startRecording(
        @Header(Headers.Authorization.AuthV3) authorization: String,
        @Body body: RecordingV3Request,
    ): Call<RecordingV3Response>

    @PATCH("v3/agents/me/push-notification")
    fun updatePushNotificationToken(
        @Header(Headers.Authorization.AuthV3) authorization: String,
        @Body body: UpdatePushNotificationRequest,
    ): Call<Void>

    /**
     * Both deletions take the token itself in the path and send no Authorization header.
     */
    @DELETE("authorization-tokens/{token}")
    fun deleteAuthorizationToken(@Path("token") token: String): Call<Void>

    @DELETE("v3/sessions/{refreshToken}")
    fun deleteNewToken(@Path("refreshToken") refreshToken: String): Call<Void>
}
