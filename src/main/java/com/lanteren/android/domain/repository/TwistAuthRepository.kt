/*
 * Declares the suspending calls behind Twist sign-in, registration, password reset and token
 * handling, each reporting its outcome through a Kotlin Result. Login and registration return
 * AuthenticationUrls, and code exchange and cookie exchange each produce an AuthToken.Twist.User,
 * the type onLogin accepts. Guest access yields an AuthToken.Twist.Guest instead. Registration and
 * password reset each come as an initiate call and a validate call.
 */
package com.lanteren.android.domain.repository

import com.lanteren.foundation.model.domain.model.authentication.AuthToken
import com.lanteren.foundation.model.domain.model.authentication.oauth.AuthenticationUrls
import com.lanteren.foundation.model.domain.model.authentication.oauth.ClientCode
import com.lanteren.foundation.model.domain.model.authentication.oauth.ForgetPasswordValidation
import com.lanteren.foundation.model.domain.model.authentication.oauth.LoginRegistrationCredentials
import com.lanteren.foundation.model.domain.model.authentication.oauth.NativeLogin
import com.lanteren.foundation.model.domain.model.authentication.oauth.RegisterInitiateBody
import com.lanteren.foundation.model.domain.model.authentication.oauth.RegisterValidateBody
import com.lanteren.foundation.model.domain.model.authentication.social.SocialLoginBody
import com.lanteren.foundation.model.domain.model.authentication.social.SocialRegisterBody

/**
 * Sign-in, registration and token operations against the Twist identity service.
 */
interface TwistAuthRepository {
    suspend fun registration(credential: LoginRegistrationCredentials): Result<AuthenticationUrls>
    /**
     * Converts a ClientCode into a Twist user token that can be handed to onLogin.
     */
    suspend fun authenticateCodeExchange(code: ClientCode): Result<AuthToken.Twist.User>
    suspend fun login(credential: LoginRegistrationCredentials): Result<AuthenticationUrls>
    suspend fun logout(): Result<Unit>
    suspend fun onLogin(user: AuthToken.Twist.User): Result<Unit>
    suspend fun forgetPasswordValidate(data: ForgetPasswordValidation): Result<Unit>
    suspend fun authenticateGuest(): Result<AuthToken.Twist.Guest>
    suspend fun nativeLogin(nativeLogin: NativeLogin): Result<Unit>
    suspend fun registerValidate(data: RegisterValidateBody): Result<Unit>
    suspend fun socialLogin(brand: String, env: String, credentials: SocialLoginBody): Result<Unit>
    suspend fun forgetPasswordInitiate(login: String): Result<Unit>
    suspend fun socialRegister(brand: String, env: String, credentials: SocialRegisterBody): Result<Unit>
    /**
     * Unlike the other registration and reset calls, success carries a String rather than Unit.
     */
    suspend fun registerInitiate(data: RegisterInitiateBody): Result<String>
    /**
     * Takes a plain invoice URL string and yields a Twist user token, a second route to the same
     * result type as code exchange.
     */
    suspend fun cookieExchangeFromCheckout(invoiceUrl: String): Result<AuthToken.Twist.User>
    /**
     * Accepts any AuthToken.Twist, guest or user, and returns the general AuthToken.Twist type, so
     * callers cannot rely on which subtype comes back.
     */
    suspend fun refreshToken(oldToken: AuthToken.Twist): Result<AuthToken.Twist>
}
