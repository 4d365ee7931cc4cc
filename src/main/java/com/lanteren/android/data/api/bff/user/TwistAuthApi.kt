/*
 * Retrofit contract for the authentication endpoints: login and registration URL requests carrying
 * a code challenge and state, password reset, social and native login, code and cookie exchange,
 * guest sessions, token refresh and logout. Most calls are suspend functions. The guest and
 * refresh calls return Call objects instead, so they can be run synchronously outside a coroutine.
 * Token-returning endpoints mostly wrap the ApiTokenDto in Response, which leaves error-status
 * handling to the caller instead of throwing.
 */
package com.lanteren.android.data.api.bff.user

import com.lanteren.android.data.dto.authentication.oauth.ApiTokenDto
import com.lanteren.android.data.dto.authentication.oauth.AuthUrlsDto
import com.lanteren.android.data.dto.authentication.oauth.ClientCodeDto
import com.lanteren.android.data.dto.authentication.oauth.CookieExchangeRequestDto
import com.lanteren.android.data.dto.authentication.oauth.ForgetPasswordInitiateDto
import com.lanteren.android.data.dto.authentication.oauth.ForgetPasswordValidationDto
import com.lanteren.android.data.dto.authentication.oauth.NativeLoginDto
import com.lanteren.android.data.dto.authentication.oauth.RefreshTokenDto
import com.lanteren.android.data.dto.authentication.oauth.RefreshTokenGuestDto
import com.lanteren.android.data.dto.authentication.oauth.RegisterInitiateBodyDto
import com.lanteren.android.data.dto.authentication.oauth.RegisterInitiateResponseDto
import com.lanteren.android.data.dto.authentication.oauth.RegisterValidateBodyDto
import com.lanteren.android.data.dto.authentication.social.SocialLoginBodyDto
import com.lanteren.android.data.dto.authentication.social.SocialRegisterBodyDto
import java.util.UUID
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query

interface TwistAuthApi {

    /**
     * The state UUID is sent in its toString form. Because AuthUrlsDto is returned as a plain
     * body, a non-2xx status throws instead of returning.
     */
    @GET("authentication/login")
    suspend fun login(
        @Query("code_challenge") codeChallenge: String,
        @Query("state") state: UUID,
    ): AuthUrlsDto

    /**
     * A null cid drops the query parameter from the URL entirely, since Retrofit skips null query
     * values.
     */
    @GET("authentication/registration")
    suspend fun register(
        @Query("code_challenge") codeChallenge: String,
        @Query("state") state: UUID,
        @Query("cid") cid: String?,
    ): AuthUrlsDto

    /**
     * Both tokens travel as request headers rather than in a body, and neither is nullable, so
     * callers need both values before logging out.
     */
    @POST("authentication/logout")
    suspend fun logout(
        @Header("sfid_access_token") accessTokenSFID: String,
        @Header("slas_access_token") accessTokenSLAS: String,
    )

    @POST("authentication/forgot-password/initiate")
    suspend fun forgetPasswordInitiate(
        @Body login: ForgetPasswordInitiateDto,
    )

    @POST("authentication/forgot-password/validate")
    suspend fun forgetPasswordValidate(
        @Body forgetPasswordValidationDto: ForgetPasswordValidationDto,
    ): Response<ApiTokenDto>

    /**
     * A null guestSlasToken leaves the guest_slas_token header out of the request, here and in
     * socialLogin and nativeLogin. Provider and locale go as query parameters alongside the JSON
     * body.
     */
    @POST("authentication/social/registration")
    suspend fun socialRegister(
        @Header("guest_slas_token") guestSlasToken: String?,
        @Query("provider") provider: String,
        @Query("locale") locale: String,
        @Body body: SocialRegisterBodyDto,
    ): Response<ApiTokenDto>

    @POST("authentication/social/login")
    suspend fun socialLogin(
        @Header("guest_slas_token") guestSlasToken: String?,
        @Query("provider") provider: String,
        @Query("locale") locale: String,
        @Body body: SocialLoginBodyDto,
    ): Response<ApiTokenDto>

    /**
     * Unlike the neighbouring token calls, this returns the DTO directly, so an error status
     * surfaces as an exception.
     */
    @POST("authentication/code-exchange")
    suspend fun authenticateCodeExchange(
        @Body clientCodeDto: ClientCodeDto,
    ): ApiTokenDto

    /**
     * Nothing is sent until the caller executes or enqueues the returned Call. Each Call instance
     * can run only once, so a retry needs clone().
     */
    @POST("authentication/guest")
    fun authenticateGuest(): Call<ApiTokenDto>

    @POST("authentication/cookie-exchange")
    suspend fun cookieExchange(
        @Body cookieExchangeRequestDto: CookieExchangeRequestDto,
    ): Response<ApiTokenDto>

    @PUT("authentication/guest")
    fun refreshTokenGuest(
        @Body refreshTokenGuestDto: RefreshTokenGuestDto,
    ): Call<ApiTokenDto>

    /**
     * Like the guest refresh above, this yields a Call that the caller must run; the PUT body
     * carries the refresh token.
     */
    @PUT("authentication/refresh")
    fun refreshToken(
        @Body refreshTokenDto: RefreshTokenDto,
    ): Call<ApiTokenDto>

    @POST("authentication/login/native")
    suspend fun nativeLogin(
        @Body nativeLoginDto: NativeLoginDto,
        @Header("guest_slas_token") guestSlasToken: String?,
    ): Response<ApiTokenDto>

    /**
     * Initiate and validate are separate requests, and only validate yields an ApiTokenDto.
     */
    @POST("authentication/registration/initiate")
    suspend fun registerInitiate(
        @Body body: RegisterInitiateBodyDto,
    ): Response<RegisterInitiateResponseDto>

    @POST("authentication/registration/validate")
    suspend fun registerValidate(
        @Body body: RegisterValidateBodyDto,
    ): Response<ApiTokenDto>
}
