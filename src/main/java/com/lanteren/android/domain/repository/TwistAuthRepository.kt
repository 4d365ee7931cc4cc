package com.lanteren.android.domain.repository

import com.lanteren.foundation.model.domain.model.authentication.AuthToken
import com.lanteren.foundation.model.domain.model.authentication.oauth.ClientCode
import com.lanteren.foundation.model.domain.model.authentication.oauth.ForgetPasswordValidation
import com.lanteren.foundation.model.domain.model.authentication.oauth.LoginRegistrationCredentials
import com.lanteren.foundation.model.domain.model.authentication.oauth.NativeLogin
import com.lanteren.foundation.model.domain.model.authentication.oauth.RegisterInitiateBody
import com.lanteren.foundation.model.domain.model.authentication.oauth.RegisterValidateBody
import com.lanteren.foundation.model.domain.model.authentication.social.SocialLoginBody
import com.lanteren.foundation.model.domain.model.authentication.social.SocialRegisterBody

/**
 * Every call reports failure through Result rather than throwing.
 */
interface TwistAuthRepository {
    suspend fun refreshSession(): Result<AuthToken.Twist.User>
    suspend fun loginWithNative(loginCredentials: NativeLogin): Result<Unit>
    /**
     * Unlike loginWithNative, this returns response data the caller must handle.
     */
    suspend fun login(loginCredentials: LoginRegistrationCredentials): Result<TwistLoginResponseData>
    suspend fun exchangeClientCode(authorizationCode: ClientCode): Result<Unit>
    suspend fun register(loginCredentials: LoginRegistrationCredentials): Result<Unit>
    suspend fun validateRegistration(registerValidatePayload: RegisterValidateBody): Result<Unit>
    /**
     * The user in the pair is nullable, so a successful social login may return no user.
     */
    suspend fun loginWithSocial(
        socialProvider: String,
        redirectKey: String,
        socialLoginPayload: SocialLoginBody
    ): Result<Pair<TwistLoginResponseData, AuthToken.Twist.User?>>

    suspend fun getSocialLoginUrl(payload: String): Result<String>
    /**
     * Same result shape as loginWithSocial: response data plus an optional user.
     */
    suspend fun registerWithSocial(
        socialProvider: String,
        redirectKey: String,
        socialRegisterPayload: SocialRegisterBody
    ): Result<Pair<TwistLoginResponseData, AuthToken.Twist.User?>>

    suspend fun initiateRegistration(loginCredentials: RegisterInitiateBody): Result<Unit>
    suspend fun validateForgotPassword(loginCredentials: ForgetPasswordValidation): Result<Unit>
    suspend fun saveUser(userData: AuthToken.Twist.User): Result<Unit>
    suspend fun logout(): Result<Unit>
    suspend fun deleteAccount(accountId: String): Result<Unit>
    /**
     * Returns the refreshed token together with its user in one result.
     */
    suspend fun refreshTwistToken(authToken: AuthToken.Twist): Result<Pair<AuthToken.Twist, AuthToken.Twist.User>>
}
