/*
 * Declares the account operations: reading and streaming the profile, updating the password and
 * main information, looking up identifiers, handling consents, validating logins and deleting the
 * account. Most calls are suspend and return Result, so failures reach the caller as values.
 * getAccountDetails and getUserConsents are not suspend and return a ResultStrategyLazy instead.
 * Many calls take a useTwist flag to pick a backend path, and InAppDispatch or AppConfig as
 * context, so callers need these values before calling. reloadAccount and resetLoginDetails return
 * Unit and report no failure.
 */
package com.lanteren.android.domain.repository

import com.lanteren.foundation.model.domain.model.account.AccountStatus
import com.lanteren.foundation.model.domain.model.account.UpdateProfileInfoParam
import com.lanteren.foundation.model.domain.model.account.WorldwideId
import com.lanteren.foundation.model.domain.model.account.consent.UserConsents
import com.lanteren.foundation.model.domain.model.authentication.LoginParam
import com.lanteren.foundation.model.domain.model.certificate.CertificateChinaConsentBody
import com.lanteren.foundation.model.domain.model.common.ResultStrategyLazy
import com.lanteren.foundation.model.domain.model.config.AppConfig
import com.lanteren.foundation.model.domain.model.dispatch.InAppDispatch
import com.lanteren.foundation.model.domain.model.profile.Profile
import com.lanteren.foundation.model.domain.model.profile.ProfilePwdUpdate
import kotlinx.coroutines.flow.Flow

interface AccountRepository {
    /**
     * Returns a lazy result strategy over the remote profile and the cached one; a user who is not
     * logged in gets the default profile from both.
     */
    fun getAccountDetails(
        dispatch: InAppDispatch,
        refreshCache: Boolean,
        preserveLatestValue: Boolean,
        isLoggedIn: Boolean,
    ): ResultStrategyLazy<Profile>
    suspend fun deleteAccount(): Result<Unit>
    /**
     * Emits profile updates as a stream, in contrast to the one-shot getAccountDetails.
     */
    fun listenProfile(): Flow<Profile>
    suspend fun updatePassword(appConfig: AppConfig, update: ProfilePwdUpdate, useTwist: Boolean): Result<Unit>
    /**
     * channelCode is nullable here and in getContactId, getAccountId and updateContactId.
     * refreshCache and useTwist tune how the worldwide id is obtained.
     */
    suspend fun getUserWorldwideId(useTwist: Boolean, refreshCache: Boolean, channelCode: String?): Result<WorldwideId>
    suspend fun getContactId(channelCode: String?, forceVerification: Boolean): Result<Profile.ContactId>
    suspend fun getAccountStatus(email: String): Result<AccountStatus>
    /**
     * preserveLatestValue also appears on getAccountDetails and getUserConsents, where it is
     * paired with refreshCache.
     */
    suspend fun getAccountId(useTwist: Boolean, preserveLatestValue: Boolean, channelCode: String?): Result<Profile.AccountId>
    suspend fun reloadAccount(dispatch: InAppDispatch, appConfig: AppConfig)
    suspend fun updateMainInformation(param: UpdateProfileInfoParam, useTwist: Boolean): Result<Unit>
    /**
     * The flag is inverted compared with the useTwist parameters elsewhere: isNotTwist is true for
     * the non-Twist path.
     */
    suspend fun resetLoginDetails(isNotTwist: Boolean)
    suspend fun updateContactId(channelCode: String?, forceVerification: Boolean): Result<Unit>
    /**
     * Result<Boolean> can hold either a failed call or a false answer, and callers must handle
     * both.
     */
    suspend fun validateLogin(sessionContext: InAppDispatch, appConfig: AppConfig, loginParam: LoginParam): Result<Boolean>
    /**
     * The consents patch carries hasVerifiedAge alongside the consents themselves, and like the
     * other writes it is routed by useTwist.
     */
    suspend fun patchUserConsents(
        dispatch: InAppDispatch,
        consents: UserConsents,
        hasVerifiedAge: Boolean,
        useTwist: Boolean
    ): Result<Unit>
    fun getUserConsents(
        dispatch: InAppDispatch,
        refreshCache: Boolean,
        preserveLatestValue: Boolean
    ): ResultStrategyLazy<UserConsents>
    /**
     * The China certificate consent is sent as its own body type from the certificate model
     * package, apart from the other consent calls.
     */
    suspend fun submitChinaCertificateConsent(body: CertificateChinaConsentBody): Result<Unit>
}
