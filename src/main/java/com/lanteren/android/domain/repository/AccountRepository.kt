package com.lanteren.android.domain.repository

import com.lanteren.foundation.model.domain.model.account.UpdateProfileInfoParam
import com.lanteren.foundation.model.domain.model.account.consent.UserConsents
import com.lanteren.foundation.model.domain.model.authentication.LoginParam
import com.lanteren.foundation.model.domain.model.certificate.CertificateChinaConsentBody
import com.lanteren.foundation.model.domain.model.common.ResultStrategyLazy
import com.lanteren.foundation.model.domain.model.config.AppConfig
import com.lanteren.foundation.model.domain.model.dispatch.InAppDispatch
import com.lanteren.foundation.model.domain.model.profile.ProfilePwdUpdate
import kotlinx.coroutines.flow.Flow

/**
 * Account and profile operations; most report failure through Result instead of throwing.
 */
interface AccountRepository {
    suspend fun sendVerificationEmail(email: String, isBilling: Boolean): Result<Unit>
    suspend fun verifyEmail(email: String, isBilling: Boolean): Result<Unit>
    /**
     * The isEmailUpdate flag selects the status check used during an email change.
     */
    suspend fun fetchAccountStatus(isEmailUpdate: Boolean): Result<Any?>
    suspend fun updateProfileInfo(param: UpdateProfileInfoParam, emailConfirmed: Boolean): Result<Unit>
    /**
     * Deletion and export take the recaptcha result and the pending updated email, so the caller
     * must finish the recaptcha check first.
     */
    suspend fun requestAccountDeletion(recaptchaValidated: Boolean, isEmailUpdate: Boolean, updatedEmail: String): Result<Unit>
    suspend fun requestDataExport(recaptchaValidated: Boolean, isEmailUpdate: Boolean, updatedEmail: String): Result<Unit>
    suspend fun checkEmailExists(email: String): Result<Boolean>
    suspend fun updatePassword(appConfig: AppConfig, updatePassword: ProfilePwdUpdate, recaptchaValidated: Boolean): Result<Unit>
    /**
     * Unlike its siblings, this returns an untyped value and not a Result, so callers must check
     * its type themselves.
     */
    suspend fun loginAccount(dispatchConfig: InAppDispatch, appConfig: AppConfig, loginParam: LoginParam): Any?
    suspend fun updateUserConsents(
        dispatchConfig: InAppDispatch,
        userConsents: UserConsents,
        isTokenRefreshError: Boolean,
        isBilling: Boolean
    ): Result<Unit>

    suspend fun reloadAccount(
        dispatchConfig: InAppDispatch,
        appConfig: AppConfig,
    ): Result<Unit>
    suspend fun fetchProfile(): Result<Any?>
    /**
     * Returns a lazy result strategy; isCoroutineScopeActive tells it whether the calling scope is
     * still running.
     */
    fun getProfileResult(
        dispatchConfig: InAppDispatch,
        isBilling: Boolean,
        isCoroutineScopeActive: Boolean
    ): ResultStrategyLazy<*, *>
    /**
     * Same as getProfileResult, plus forceRefresh to skip any cached value.
     */
    fun getAccountResult(
        dispatchConfig: InAppDispatch,
        isBilling: Boolean,
        isCoroutineScopeActive: Boolean,
        forceRefresh: Boolean
    ): ResultStrategyLazy<*, *>
    suspend fun submitChinaCertificateConsent(consent: CertificateChinaConsentBody): Result<Unit>
    /**
     * Emits profile updates as a stream, in contrast to the one-shot fetchProfile.
     */
    fun listenProfile(): Flow<*>
}
